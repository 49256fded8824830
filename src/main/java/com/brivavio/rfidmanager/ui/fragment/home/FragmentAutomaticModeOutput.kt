/*
 * Runs the reader's automatic output mode and lists the tags it reports. The start and stop
 * buttons call turnOnAutoMode on the view model. The view model's openAutoMode result then decides
 * which of the two buttons is enabled. Tag updates arrive through listTag, and the adapter is
 * refilled from the view model's listData each time. When the screen opens, if the first basic
 * reader parameter reports work mode 1, a dialog is shown whose confirm button posts
 * EventMessage(1) on the default EventBus.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.base.BaseFragment
import com.brivavio.rfidmanager.databinding.FragmentAutomaticModeOutputBinding
import com.brivavio.rfidmanager.event.EventMessage
import com.brivavio.rfidmanager.ui.adapter.EpcAdapter
import com.brivavio.rfidmanager.ui.viewmodel.AutomaticModeOutputViewModel
import com.brivavio.rfidmanager.bean.TagEpcBean
import com.brivavio.rfidmanager.util.basicParam
import com.brivavio.uhfreader.protocol.util.ByteUtil
import org.greenrobot.eventbus.EventBus

class FragmentAutomaticModeOutput : BaseFragment<AutomaticModeOutputViewModel, FragmentAutomaticModeOutputBinding>() {
    val adapter = EpcAdapter(R.layout.layout_epc)

    override fun initVM() {

        // Observers are only registered when the fragment is attached to an activity. If activity
        // is null, neither list updates nor mode results reach this screen.
        activity?.runOnUiThread {
            // 标签列表数据更新通知
            vm.listTag.observe(
                this,
                Observer<ArrayList<TagEpcBean>> {
                    // The adapter is refilled from vm.listData, not from the observed value, and
                    // then redrawn in full.
                    adapter.setList(vm.listData)
                    adapter.notifyDataSetChanged()
                })
            // 开启自动模式返回
            vm.openAutoMode.observe(
                this,
                Observer<Int> {
                    // A result of 0 enables start and disables stop, and 1 does the reverse. Null
                    // or any other value leaves both buttons unchanged.
                    if (it != null&&it==0) {
                        v.btnStartAutomatically.isEnabled=true
                        v.btnStop.isEnabled=false
                    }else if(it != null&&it==1){
                        v.btnStartAutomatically.isEnabled=false
                        v.btnStop.isEnabled=true
                    }
                })
        }
    }

    override fun initView() {
    }

    override fun initClick() {

        // 自动输出开始
        v.btnStartAutomatically.setOnClickListener {
            // Clears the shown and the collected tags before starting so counts from an earlier
            // run are not mixed in, and numbering starts from 1 again.
            vm.listData.clear()
            vm.number = 0
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            vm.turnOnAutoMode(true)
        }
        // 自动输出停止
        v.btnStop.setOnClickListener {
            vm.turnOnAutoMode(false)
        }
    }

    override fun initData() {
        v.rvTaglist.adapter = adapter
        v.rvTaglist.layoutManager = LinearLayoutManager(activity)
        // If there is no parameter list yet, or it is empty, no dialog is shown.
        val readerParam = basicParam.value
        if (readerParam != null && readerParam.size > 0) {
            // 为"自动输出"
            if (ByteUtil.hexToDecimal(readerParam[0].workMode) == "1") {
                val dlgAlert = AlertDialog.Builder(activity)
                dlgAlert.setTitle(R.string.set_auto_mode)
                // 确认
                dlgAlert.setPositiveButton(R.string.okk) { dialog, which ->
                    EventBus.getDefault().post(EventMessage(1))
                    dlgAlert.create().dismiss()

                }
                dlgAlert.show()
            }
        }
    }

    override fun onStop() {
        super.onStop()

    }
}
