/*
 * Writes the hardware version, firmware version and reader type of the first ReaderVersionParam
 * into text fields; a null or empty list changes nothing.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import androidx.lifecycle.Observer
import com.brivavio.uhfreader.protocol.bean.ReaderVersionParam

class HardwareVersionObserver(val owner: InitVmRunnable) :
    Observer<ArrayList<ReaderVersionParam>> {

    override fun onChanged(data: ArrayList<ReaderVersionParam>?) {
        if (data != null && data.size > 0) {
            owner.fragment.v.etHardwareVersion.setText(data[0].hardVer)
            owner.fragment.v.etFirmwareVersion.setText(data[0].firmVer)
            owner.fragment.v.etReaderType.setText(data[0].readerType.toString())
        }
    }

}
