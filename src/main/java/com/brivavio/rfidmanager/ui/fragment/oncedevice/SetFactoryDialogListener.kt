/*
 * Dialog button listener that calls RfidReaderData.setFactoryParameter() first, then creates a
 * dialog from the held builder and dismisses that new dialog rather than the one clicked.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog
import android.content.DialogInterface

import com.brivavio.rfidmanager.util.RfidReaderData

class SetFactoryDialogListener(private val builder: AlertDialog.Builder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        RfidReaderData.setFactoryParameter()
        builder.create().dismiss()
    }
}
