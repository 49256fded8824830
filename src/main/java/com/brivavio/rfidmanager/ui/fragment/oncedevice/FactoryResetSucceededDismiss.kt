/*
 * Positive-button listener that only dismisses the dialog passed to onClick, if that dialog is not
 * null.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.content.DialogInterface

class FactoryResetSucceededDismiss : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
