/*
 * Shows the basic reader settings from the first ReaderBasicParam of an observed list on the
 * single-device screen. Byte fields are converted to decimal text and then written into text
 * fields, used as spinner positions, or compared with "0" and "1" to set a checkbox and radio
 * buttons. The IP address, subnet mask and gateway are each built from four byte parts, and the
 * MAC address from six hex parts. All of this runs inside one try block, so a failure stops at the
 * failing field, keeps the fields already set and reports the exception in a toast.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

class BasicParamObserver(private val owner: InitVmRunnable) :
    Observer<ArrayList<ReaderBasicParam>> {

    override fun onChanged(data: ArrayList<ReaderBasicParam>?) {
        // A null or empty list changes nothing; entries after the first are ignored.
        if (data != null && data.size > 0) {

            try {
                // Power is shown as decimal text, not as a spinner position.
                owner.fragment.v.etTransmissionPower.setText(
                    ByteUtil.hexToDecimal(
                        data[0].power
                    )
                )

                //波特率
                owner.fragment.v.spRs232Rs485BaudRate.setSelection(
                    ByteUtil.hexToDecimal(
                        data[0].baudRate
                    ).toInt()
                )

                // Region, like baud rate and read times, uses its decimal value directly as the
                // spinner position, so spinner entry n stands for code n.
                owner.fragment.v.spSetArea.setSelection(
                    ByteUtil.hexToDecimal(
                        data[0].region
                    ).toInt()
                )

                // Read duration is not used as a position: its decimal text is passed with the
                // card_reading_duration string array to vm.selectListFromItem, and that call's
                // result becomes the selection.
                owner.fragment.v.spCardReadingDuration.setSelection(
                    owner.fragment.vm.selectListFromItem(
                        ByteUtil.hexToDecimal(
                            data[0].readDuration
                        ), owner.fragment.resources.getStringArray(R.array.card_reading_duration)
                    )
                )

                owner.fragment.v.spTimeIntervalBetween.setSelection(
                    ByteUtil.hexToDecimal(
                        data[0].readTimes
                    ).toInt()
                )

                owner.fragment.v.cbEnableBuzzer.also {
                    // Checked only when the value reads "1"; any other value unchecks the buzzer
                    // box.
                    it.isChecked = ByteUtil.hexToDecimal(data[0].enableBuzzer) == "1"
                }

                // workMode 0 selects automatic and 1 selects command; any other value leaves both
                // unchecked.
                owner.fragment.v.rbAutomatic.isChecked =
                    ByteUtil.hexToDecimal(data[0].workMode) == "0"
                owner.fragment.v.rbCommand.isChecked =
                    ByteUtil.hexToDecimal(data[0].workMode) == "1"

                // The four IP bytes become dotted decimal text, built the same way as the mask and
                // gateway below.
                val ipAddress = StringBuffer(ByteUtil.hexToDecimal(data[0].IP1))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].IP2))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].IP3))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].IP4))
                    .toString()


                owner.fragment.v.etReadWriteDeviceAddress.setText(ipAddress)

                //实际上port是使用两个字节传输，所以我们肯定是两个字节的十进制相加
                val port = (ByteUtil.byteToInt(data[0].port1) shl 8) + (ByteUtil.hexToDecimal(
                    data[0].port2
                ).toInt())

                owner.fragment.v.etReadWriteDevicePort.setText("$port")


                val mask = StringBuffer(ByteUtil.hexToDecimal(data[0].mask1))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].mask2))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].mask3))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].mask4))
                    .toString()


                owner.fragment.v.etReaderSubnetMask.setText(mask)

                val gateway = StringBuffer(ByteUtil.hexToDecimal(data[0].gateway1))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].gateway2))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].gateway3))
                    .append(".")
                    .append(ByteUtil.hexToDecimal(data[0].gateway4))
                    .toString()

                owner.fragment.v.etReadergateway.setText(gateway)

                // The six MAC bytes are written as hex and joined with no separators between them.
                val macAddr = StringBuffer(ByteUtil.byte2Hex(data[0].MAC1))
                    .append(ByteUtil.byte2Hex(data[0].MAC2))
                    .append(ByteUtil.byte2Hex(data[0].MAC3))
                    .append(ByteUtil.byte2Hex(data[0].MAC4))
                    .append(ByteUtil.byte2Hex(data[0].MAC5))
                    .append(ByteUtil.byte2Hex(data[0].MAC6))
                    .toString()

                owner.fragment.v.etReaderMacAddress.setText(macAddr)

            } catch (e: Exception) {
                // A NumberFormatException from any toInt() above, or any other exception in the
                // block, ends the update here.
                ToastUtils.showShort("读写器解析异常$e")
                LogUtils.e()
            }

        }
    }


}
