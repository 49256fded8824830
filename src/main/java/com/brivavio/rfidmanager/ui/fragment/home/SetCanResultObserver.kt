/*
 * Shows the outcome of a CAN-parameter write as an alert dialog in the owner's fragment activity,
 * keyed on whether the observed code equals Rfid_R101.SUCCESS. Each dialog has one OK button whose
 * shared listener just dismisses it.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class SetCanResultObserver (
    private val owner: ParamObserverRunnable
) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Null counts as failure, and the early return keeps the success dialog from following a
        // failure dialog.
        if (integer == null || integer != Rfid_R101.SUCCESS) {
            val builder5 = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder5.setTitle(R.string.tips)
            builder5.setMessage(R.string.failed_set_CAN_parameters)
            builder5.setPositiveButton(R.string.okk, SetCanFailedDismiss)
            builder5.create().show()
            return
        }
        val builder4 = AlertDialog.Builder(
            owner.fragment.activity)
        builder4.setTitle(R.string.tips)
        builder4.setMessage(R.string.CAN_parameters_succeeded)
        builder4.setPositiveButton(R.string.okk, SetCanSucceededDismiss)
        builder4.create().show()
    }
}
