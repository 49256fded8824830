package com.brivavio.rfidmanager.ui.fragment.home

import android.content.DialogInterface

object FragmentParameterSetInitVM1Observer12Dismiss1:DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        // Shared singleton, so it holds no state and only closes the dialog.
        di?.dismiss()
    }
}
