/*
 * Singleton click listener that closes the dialog whose button was pressed.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.content.DialogInterface

object SetInvFailedDismiss : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

}
