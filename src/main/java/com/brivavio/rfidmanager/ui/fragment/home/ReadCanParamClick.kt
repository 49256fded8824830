/*
 * Click listener that calls RfidReaderData.readCanParamer on every click, ignoring which view
 * fired.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.view.View

import com.brivavio.rfidmanager.util.RfidReaderData

object ReadCanParamClick : View.OnClickListener {
    override fun onClick(view: View?) {
        RfidReaderData.readCanParamer()
    }
}
