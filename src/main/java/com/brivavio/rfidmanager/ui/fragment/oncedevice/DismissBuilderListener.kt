/*
 * Button listener that builds a new dialog from the held builder and dismisses that one; the
 * clicked dialog argument is not used.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog
import android.content.DialogInterface

/**
 * The builder is kept so that onClick can call create() on it.
 */
class DismissBuilderListener(private val builder: AlertDialog.Builder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        builder.create().dismiss()
    }

}
