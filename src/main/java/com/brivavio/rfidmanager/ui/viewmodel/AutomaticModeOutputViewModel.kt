/*
 * Gathers the tags the reader reports in automatic mode into a list with no repeats and publishes
 * that list. turnOnAutoMode starts or stops the mode on the saved handle. The reader's callback
 * reports the outcome and streams each tag into setListData. A tag with a new ids value gets the
 * next sequence number; a repeated one only raises its count and refreshes its rssi.
 */
package com.brivavio.rfidmanager.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.brivavio.rfidmanager.base.BaseViewModel
import com.brivavio.rfidmanager.bean.TagEpcBean
import com.brivavio.rfidmanager.util.resultAutoGetTagData
import com.brivavio.rfidmanager.util.workModeStatus
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.bean.TagEpc
import com.brivavio.uhfreader.protocol.interfaces.OnReaderAutoResultListener

class AutomaticModeOutputViewModel : BaseViewModel() {
    /**
     * 存储获取到的标签信息数据
     */
    var listData = ArrayList<TagEpcBean>()

    /**
     * 标签列表数据
     */
    var listTag = MutableLiveData<ArrayList<TagEpcBean>>()

    /**
     * 回调状态
     */
    var openAutoMode = MutableLiveData<Int>()
    /**
     * The sequence number of the last new tag. It starts at 0, so the first tag becomes 1 and the
     * third distinct tag becomes 3.
     */
    var number = 0

    /**
     * 将扫描到的数据存储到集合中
     */
    fun setListData(epc: TagEpc) {
        // judgeExist scans the list, so each call costs time in proportion to the number of
        // distinct tags seen.
        val point = judgeExist(epc.ids)
        if (point != -1) {
            listData[point].count++
            listData[point].rssi = epc.rssi
        } else {
            number++
            listData.add(TagEpcBean(number, epc.ids, epc.len, epc.rssi, epc.count))
        }
        // The same listData instance is posted every time, so observers receive the list as
        // mutated in place. postValue may be called from any thread, including the reader
        // callback.
        listTag.postValue(listData)
    }

    /**
     * 判断是否存在集合标签集合里
     */
    private fun judgeExist(id: String): Int {
        // With duplicates the last match would win, but setListData never adds an ids value that
        // is already present.
        var p = -1
        var index = 0
        for (tagEpcBean in listData) {
            if (tagEpcBean.ids == id) {
                p = index
            }
            index++
        }
        return p
    }

    fun turnOnAutoMode(onOrOff: Boolean) {
        // The reader handle is stored under "fd". A negative value skips the call, so nothing is
        // posted and the state stays unchanged.
        val mfd = SPUtils.getInstance().getInt("fd")
        if (mfd >= 0) {
            UHFReader_VC.turnOnAutoMode(mfd, onOrOff, 0, object : OnReaderAutoResultListener {
                override fun getReaderResultParam(resultCode: Int, iIsActive: Boolean) {
                    // Only on success does the recorded work mode follow the requested state.
                    if (resultCode == Rfid_R101.SUCCESS) {
                        workModeStatus = onOrOff
                        if (onOrOff) {
                            openAutoMode.postValue(1)
                        } else {
                            openAutoMode.postValue(0)
                        }
                    } else {
                        // On failure, -1 goes to the shared tag-data result, not to openAutoMode,
                        // and workModeStatus keeps its previous value.
                        resultAutoGetTagData.postValue(-1)
                    }
                }

                override fun onEpcData(epc: TagEpc?) {
                    // Null tag callbacks are ignored.
                    epc?.let { setListData(it) }
                }

            })
        }
    }
}
