/*
 * Observes an Int result code and shows an alert on the activity of the parent's fragment: the CAN
 * success message when the code equals Rfid_R101.SUCCESS, otherwise the CAN failure message. Each
 * alert has one OK button, whose listener only dismisses that alert.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog

import androidx.lifecycle.Observer

import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

class GetCanResultObserver(private val parent: InitVmRunnable) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // A null value counts as failure, as does any code other than SUCCESS.
        if (null != integer && integer == Rfid_R101.SUCCESS) {
            val builder = AlertDialog.Builder(parent.fragment.activity)
            builder.setTitle(R.string.tips).setMessage(R.string.acquire_CAN_successfully)
            builder.setPositiveButton(R.string.okk, GetCanSucceededDismiss())
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            // A fresh builder is made for each alert, so this branch shares no state with the
            // success branch.
            val builder = AlertDialog.Builder(parent.fragment.activity)
            builder.setTitle(R.string.tips).setMessage(R.string.failed_CAN_parameters)
            builder.setPositiveButton(R.string.okk, GetCanFailedDismiss())
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
}
