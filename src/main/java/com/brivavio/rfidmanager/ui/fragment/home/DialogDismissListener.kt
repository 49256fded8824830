/*
 * Stateless dialog button listener that dismisses its dialog and does nothing when the dialog is
 * null.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.content.DialogInterface

object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
