/*
 * Collects PEPC records, keyed by the hex string of their id bytes. A new id gets the next number,
 * is added to listData, and its hex is appended to epcData, so epcData lists ids in first-seen
 * order alongside listData. A repeated id only raises its count and updates its rssi.
 */
package com.brivavio.rfidmanager.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brivavio.rfidmanager.base.BaseViewModel
import com.brivavio.rfidmanager.bean.TagEpcBean
import com.brivavio.uhfreader.protocol.bean.PEPC
import com.brivavio.uhfreader.protocol.util.ByteUtil

class EpcWriteReadTestViewModel : BaseViewModel() {
    var number: Int = 0
    var listData = ArrayList<TagEpcBean>()
    var epcData = ArrayList<String>()

    var dataTag = MutableLiveData<String>()
    /**
     * Returns the last index whose ids equals id, or -1 if none matches.
     */
    fun judgeExist(id: String): Int {
        var p = -1
        var index = 0
        listData.forEach {
            if (it.ids == id) {
                p = index
            }
            index++
        }
        return p
    }

    /**
     * 将扫描到的数据存储到集合中
     */
    fun setListData(pepc: PEPC?) {
        pepc?.let {
            val id = ByteUtil.byteArrToHex(it.id)
            val point = judgeExist(id)
            if (point != -1) {
                listData[point].count++
                listData[point].rssi = it.rssi
            } else {
                number++
                epcData.add(id)
                listData.add(TagEpcBean(number, id, it.len, it.rssi, it.count))
            }
        }
    }

}
