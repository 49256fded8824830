/*
 * Dialog button listener that calls RfidReaderData.setFactoryParameter first, then builds a dialog
 * from the held builder and dismisses it.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import android.content.DialogInterface

import com.brivavio.rfidmanager.util.RfidReaderData

class SetFactoryDialogListener (
    private val builder: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        RfidReaderData.setFactoryParameter()
        builder.create().dismiss()
    }
}
