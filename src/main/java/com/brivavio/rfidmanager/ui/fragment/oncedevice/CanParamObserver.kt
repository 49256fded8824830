/*
 * Copies the CAN id as text onto the single-device screen, and uses the CAN baud rate code
 * directly as the spinner position.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import androidx.lifecycle.Observer
import com.brivavio.uhfreader.protocol.bean.ReaderCanBean

class CanParamObserver(private val owner: InitVmRunnable) : Observer<ReaderCanBean> {
    override fun onChanged(bean: ReaderCanBean) {
        owner.fragment.v.etCanId.setText(bean.canId.toString())
        owner.fragment.v.spCanBaudRate.setSelection(bean.canBaudRate)
    }

}
