/*
 * Turns an integer result code for a CAN-parameter read into an alert dialog shown in the owner's
 * fragment activity. Only a value equal to Rfid_R101.SUCCESS counts as success; the dialog gets a
 * single OK button wired to a stateless dismiss listener.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class GetCanResultObserver (
    private val owner: ParamObserverRunnable
) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Null is checked first and treated as failure, so an empty emission never shows the
        // success message.
        if (integer == null || integer != Rfid_R101.SUCCESS) {
            val builder11 = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder11.setTitle(R.string.tips)
            builder11.setMessage(R.string.failed_CAN_parameters)
            builder11.setPositiveButton(R.string.okk, GetCanFailedDismiss)
            builder11.create().show()
            // Returning here keeps the success dialog from also appearing after a failure.
            return
        }
        val builder6 = AlertDialog.Builder(
            owner.fragment.activity
        )
        builder6.setTitle(R.string.tips)
        builder6.setMessage(R.string.acquire_CAN_successfully)
        builder6.setPositiveButton(R.string.okk, GetCanSucceededDismiss)
        builder6.create().show()
    }
}
