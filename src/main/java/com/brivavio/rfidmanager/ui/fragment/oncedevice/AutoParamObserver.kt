/*
 * Fills the automatic-mode part of the single-device screen from the first ReaderAutoParam in an
 * observed list. Each byte field is turned into an int and compared with fixed codes to tick radio
 * buttons and the antenna checkbox. The host IP and port are rebuilt as text for their edit
 * fields. A null or empty list changes nothing, and entries after the first are ignored.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import androidx.lifecycle.Observer
import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

class AutoParamObserver(val owner: InitVmRunnable) : Observer<ArrayList<ReaderAutoParam>> {
    override fun onChanged(data: ArrayList<ReaderAutoParam>?) {
        if (data != null && data.size > 0) {
            // Each button in a group gets its own comparison, so a code outside the handled
            // values, such as autoMode 2, leaves every button of that group unchecked.
            owner.fragment.v.rbContinuous.isChecked = ByteUtil.byteToInt(data[0].autoMode) == 0
            owner.fragment.v.rbTrigger.isChecked = ByteUtil.byteToInt(data[0].autoMode) == 1
            owner.fragment.v.rbSimplify.isChecked = ByteUtil.byteToInt(data[0].outputManner) == 0
            owner.fragment.v.rbStandard.isChecked = ByteUtil.byteToInt(data[0].outputManner) == 1
            owner.fragment.v.rbRs232.isChecked = ByteUtil.byteToInt(data[0].outInterface) == 0
            owner.fragment.v.rbCan.isChecked = ByteUtil.byteToInt(data[0].outInterface) == 1
            owner.fragment.v.rbTcpIp.isChecked = ByteUtil.byteToInt(data[0].outInterface) == 2
            owner.fragment.v.rbLowLevel.isChecked = ByteUtil.byteToInt(data[0].triggerMode) == 0
            owner.fragment.v.rbHighLevel.isChecked = ByteUtil.byteToInt(data[0].triggerMode) == 1
            // Antenna 1 is ticked only when the byte reads exactly 1.
            owner.fragment.v.cbAnt1.isChecked = ByteUtil.byteToInt(data[0].antenna) == 1

            val ipAddress = StringBuffer(ByteUtil.hexToDecimal(data[0].hostIP1))
                .append(".")
                .append(ByteUtil.hexToDecimal(data[0].hostIP2))
                .append(".")
                .append(ByteUtil.hexToDecimal(data[0].hostIP3))
                .append(".")
                .append(ByteUtil.hexToDecimal(data[0].hostIP4))
                .toString()


            owner.fragment.v.etHostAddress.setText(ipAddress)

            // port1 is the high byte and port2 the low one, e.g. port1 31 and port2 converted to
            // "144" give 31*256+144 = 8080.
            val port = (ByteUtil.byteToInt(data[0].port1) shl 8) + (ByteUtil.hexToDecimal(
                data[0].port2
            ).toInt())

            owner.fragment.v.etHostPort.setText("$port")
        }
    }

}
