/*
 * Sets the GPIO, direction and level spinners from the first GpioParam in the list; a null or
 * empty list changes nothing.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import androidx.lifecycle.Observer
import com.brivavio.uhfreader.protocol.bean.GpioParam

class GpioParamObserver(private val owner: InitVmRunnable) : Observer<ArrayList<GpioParam>> {
    override fun onChanged(data: ArrayList<GpioParam>?) {
        if (data != null && data.size > 0) {
            // GPIO numbers start at 1 and spinner positions at 0, so GPIO 1 selects position 0.
            owner.fragment.v.spGpio.setSelection(data[0].gpio - 1)
            owner.fragment.v.spLevelDirection.setSelection(data[0].direction)
            owner.fragment.v.spLevelHighLow.setSelection(data[0].level)
        }
    }

}
