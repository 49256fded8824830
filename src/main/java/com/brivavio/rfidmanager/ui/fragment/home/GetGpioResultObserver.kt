/*
 * Reports the integer result code of a GPIO read as an alert dialog in the owner's fragment
 * activity. A code equal to Rfid_R101.SUCCESS shows the success text; each dialog's OK button only
 * dismisses it.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class GetGpioResultObserver (
private val owner: ParamObserverRunnable
) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Null and every non-SUCCESS code take the failure branch, which returns early so only one
        // dialog is shown.
        if (integer == null || integer != Rfid_R101.SUCCESS) {
            val builder8 = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder8.setTitle(R.string.tips)
            builder8.setMessage(R.string.failed_get_GPIO)
            builder8.setPositiveButton(R.string.okk, GetGpioFailedDismiss)
            builder8.create().show()
            return
        }
        val builder7 = AlertDialog.Builder(
            owner.fragment.activity
        )
        builder7.setTitle(R.string.tips)
        builder7.setMessage(R.string.success_get_GPIO)
        builder7.setPositiveButton(R.string.okk, GetGpioSucceededDismiss)
        builder7.create().show()
    }
}
