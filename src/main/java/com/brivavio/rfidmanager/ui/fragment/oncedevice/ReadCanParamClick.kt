/*
 * Click listener that only calls RfidReaderData.readCanParamer(); the clicked view is not used.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.view.View

import com.brivavio.rfidmanager.util.RfidReaderData

class ReadCanParamClick : View.OnClickListener {
    override fun onClick(view: View) {
        RfidReaderData.readCanParamer()
    }
}
