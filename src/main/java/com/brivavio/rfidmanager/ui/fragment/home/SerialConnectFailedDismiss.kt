/*
 * Stateless OK-button listener that dismisses the clicked dialog; null is skipped.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.content.DialogInterface

object SerialConnectFailedDismiss : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
