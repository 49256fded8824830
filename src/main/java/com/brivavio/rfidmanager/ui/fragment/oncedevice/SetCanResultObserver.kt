/*
 * Observes an Int result code and shows an alert on the activity of the parent's fragment, with
 * the CAN-set success text when the code equals Rfid_R101.SUCCESS and the CAN-set failure text
 * otherwise. Each alert gets one OK button whose listener only dismisses it.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class SetCanResultObserver(private val parent: InitVmRunnable) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Null and every code other than SUCCESS take the failure branch.
        if (null != integer && integer == Rfid_R101.SUCCESS) {
            val builder = AlertDialog.Builder(parent.fragment.activity)
            builder.setTitle(R.string.tips).setMessage(R.string.CAN_parameters_succeeded)
            builder.setPositiveButton(R.string.okk, SetCanSucceededDismiss())
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            val builder = AlertDialog.Builder(parent.fragment.activity)
            builder.setTitle(R.string.tips).setMessage(R.string.failed_set_CAN_parameters)
            builder.setPositiveButton(R.string.okk, SetCanFailedDismiss())
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
}
