/*
 * Turns the result code of setting inventory parameters into an alert dialog on the fragment's
 * activity. It reports success only when the code equals Rfid_R101.SUCCESS.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.brivavio.rfidmanager.R
import com.brivavio.uhfreader.protocol.Rfid_R101

internal class ResultSetInvParamObserver(private val owner: ParamObserverRunnable) :
    Observer<Int?> {
    override fun onChanged(integer: Int?) {
        // A null code counts as failure, as does any value other than SUCCESS.
        if (integer == null || integer != Rfid_R101.SUCCESS) {
            val builder = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder.setTitle(R.string.tips)
            builder.setMessage(R.string.failed_set_inventory_parameters)
            // The OK button only dismisses the dialog, and no retry is offered.
            builder.setPositiveButton(R.string.okk, DismissClickListener)
            val dialog = builder.create()
            dialog.show()
        } else {
            val builder = AlertDialog.Builder(
                owner.fragment.activity
            )
            builder.setTitle(R.string.tips)
            builder.setMessage(R.string.successful_set_inventory_parameters)
            builder.setPositiveButton(R.string.okk, DialogDismissListener)
            val dialog = builder.create()
            dialog.show()
        }
    }
}
