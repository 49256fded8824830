/*
 * Fills one tag row from a TagEpcBean, showing its serial number, ids text, length, RSSI and read
 * count.
 */
package com.brivavio.rfidmanager.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.bean.TagEpcBean

class EpcAdapter(layout: Int) : BaseQuickAdapter<TagEpcBean, BaseViewHolder>(layout) {
    override fun convert(holder: BaseViewHolder, item: TagEpcBean) {
        // Numeric fields go through toString, because the Int overload of setText would be taken
        // as a string resource id.
        holder.setText(R.id.the_serial_number, item.serialnumber.toString())
        holder.setText(R.id.id, item.ids)
        holder.setText(R.id.length, item.len.toString())
        holder.setText(R.id.rssi, item.rssi.toString())
        holder.setText(R.id.reads, item.count.toString())
    }
}
