/*
 * Shows the outcome of a parameter write as an alert dialog in the owner's fragment activity,
 * keyed on whether the observed code equals Rfid_R101.SUCCESS. Each dialog has one OK button bound
 * to a stateless dismiss listener.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class SetParamResultObserver (
    private val owner: ParamObserverRunnable
) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Null counts as failure, and returning here keeps the success dialog from also showing.
        if (integer == null || integer != Rfid_R101.SUCCESS) {
            val builder = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder.setTitle(R.string.tips)
            builder.setMessage(R.string.failed_set_parameters)
            builder.setPositiveButton(R.string.okk, SetParamFailedDismiss)
            builder.create().show()
            return
        }
        val builder = AlertDialog.Builder(
            owner.fragment.activity
        )
        builder.setTitle(R.string.tips)
        builder.setMessage(R.string.successful_set_parameters)
        builder.setPositiveButton(R.string.okk, SetParamSucceededDismiss)
        builder.create().show()
    }

}
