/*
 * Click listener that only calls RfidReaderData.readInvParamer(); the clicked view is not used.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.view.View

import com.brivavio.rfidmanager.util.RfidReaderData

class ReadInvParamClick : View.OnClickListener {
    override fun onClick(view: View) {
        RfidReaderData.readInvParamer()
    }
}
