/*
 * Binds one DeviceBean to a list row. The row shows the device id, IP, port, net id, and a status
 * text chosen from the status code.
 */
package com.brivavio.rfidmanager.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.bean.DeviceBean

class DeviceAdapter(layout: Int) : BaseQuickAdapter<DeviceBean, BaseViewHolder>(layout) {
    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        // A devId of 0 hides the id field. The else branch must set VISIBLE again, because a
        // recycled row may still carry GONE from an earlier item.
        if (item.devId == 0) {
            holder.getView<TextView>(R.id.device_id).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.device_id).visibility = View.VISIBLE
            holder.setText(R.id.device_id, item.devId.toString())
        }
        holder.setText(R.id.tv_net_ip, item.ip)
        holder.setText(R.id.port_no, item.port.toString())
        holder.setText(R.id.net_id, item.net_id.toString())
        // Only the codes -1, 0, 1 and 2 set a status text. Any other value leaves whatever text
        // the recycled row showed before.
        when (item.status) {
            -1 -> {
                holder.setText(R.id.tv_status, R.string.not_connected)
            }
            0 -> {
                holder.setText(R.id.tv_status, R.string.connection_failed)
            }
            1 -> {
                holder.setText(R.id.tv_status, R.string.connected)
            }
            2 -> {
                holder.setText(R.id.tv_status, R.string.disconnect)
            }
        }
    }
}
