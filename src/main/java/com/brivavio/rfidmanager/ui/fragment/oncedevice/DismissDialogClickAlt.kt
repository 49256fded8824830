package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.content.DialogInterface

/**
 * Behaves exactly like DismissDialogClick, closing the dialog and ignoring a null one.
 */
object DismissDialogClickAlt : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

}
