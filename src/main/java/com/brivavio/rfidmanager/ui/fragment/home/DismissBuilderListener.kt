/*
 * Dialog button listener that builds a fresh dialog from the held builder and dismisses it; the
 * clicked dialog argument is unused.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import android.content.DialogInterface

class DismissBuilderListener (
    private val builder: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        builder.create().dismiss()
    }
}
