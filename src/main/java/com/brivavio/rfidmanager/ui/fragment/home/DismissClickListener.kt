/*
 * Closes the dialog whose button was pressed, whatever the button index; a null dialog is ignored.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
