/*
 * Single shared OK-button listener that dismisses the dialog it was clicked in, if any.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.content.DialogInterface

object GetParamFailedDismiss : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
