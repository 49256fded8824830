/*
 * Stateless OK-button listener that dismisses the clicked dialog; a null dialog is skipped.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.content.DialogInterface

object GetCanFailedDismiss:DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
