/*
 * A single shared listener that closes the dialog whose button was clicked, whatever the button.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
