package com.brivavio.rfidmanager.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.bean.TagEpcBean

class EpcAdapter(layout: Int) : BaseQuickAdapter<TagEpcBean, BaseViewHolder>(layout) {
    /**
     * Every field is converted with toString, so a null field shows as the text "null" rather than
     * leaving the view empty.
     */
    override fun convert(holder: BaseViewHolder, item: TagEpcBean) {
        holder.setText(R.id.the_serial_number, item.serialnumber.toString())
        holder.setText(R.id.id, item.ids.toString())
        holder.setText(R.id.length, item.len.toString())
        holder.setText(R.id.rssi, item.rssi.toString())
        holder.setText(R.id.reads, item.count.toString())
    }
}
