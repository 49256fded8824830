/*
 * Reports the integer result code of a GPIO write as an alert dialog in the owner's fragment
 * activity. Only Rfid_R101.SUCCESS shows the success text; each dialog's single OK button uses a
 * stateless dismiss listener.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class SetGpioResultObserver (
    private val owner: ParamObserverRunnable
):Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Null and every other code show the failure message, and the return stops the success
        // dialog from also appearing.
        if (integer == null || integer != Rfid_R101.SUCCESS) {
            val builder10 = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder10.setTitle(R.string.tips)
            builder10.setMessage(R.string.failed_set_GPIO)
            builder10.setPositiveButton(R.string.okk, SetGpioFailedDismiss)
            builder10.create().show()
            return
        }
        val builder9 = AlertDialog.Builder(
            owner.fragment.activity
        )
        builder9.setTitle(R.string.tips)
        builder9.setMessage(R.string.success_set_GPIO)
        builder9.setPositiveButton(R.string.okk, SetGpioSucceededDismiss)
        builder9.create().show()
    }
}
