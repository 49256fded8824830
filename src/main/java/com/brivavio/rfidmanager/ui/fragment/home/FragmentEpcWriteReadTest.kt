/*
 * Drives a UHF RFID test screen. Its buttons start single or continuous inventory, start a
 * filtered inventory, and read, write, lock or kill a tag picked from a spinner, all through
 * RfidReaderData. Results come back later through shared observable values (tagData, readTagData
 * and the result values), which initVM observes. Tag rows fill the recycler adapter, and the EPC
 * strings fill one ArrayAdapter shared by three spinners. The view model holds the tag list, the
 * EPC list and a counter, and starting inventory or pressing clear resets all three together.
 * Buttons that continuous search or the filter turn off are turned back on only by the stop
 * button.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.App
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.base.BaseFragment
import com.brivavio.rfidmanager.databinding.FragmentEpcWriteReadTestBinding
import com.brivavio.rfidmanager.ui.adapter.EpcAdapter
import com.brivavio.rfidmanager.ui.viewmodel.EpcWriteReadTestViewModel
import com.brivavio.rfidmanager.util.basicParam
import com.brivavio.rfidmanager.util.readTagData
import com.brivavio.rfidmanager.util.resultGetTagData
import com.brivavio.rfidmanager.util.resultKillTag
import com.brivavio.rfidmanager.util.resultProtectTag
import com.brivavio.rfidmanager.util.resultReadTag
import com.brivavio.rfidmanager.util.resultWriteTag
import com.brivavio.rfidmanager.util.tagData
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

//单次、盘存
class FragmentEpcWriteReadTest :
    BaseFragment<EpcWriteReadTestViewModel, FragmentEpcWriteReadTestBinding>() {
    /**
     * Recycler adapter for the tag list. initData binds it to rvTaglist, and it is refilled from
     * vm.listData whenever tags arrive or are cleared.
     */
    val adapter = EpcAdapter(R.layout.layout_epc)

    /**
     * Spinner adapter over vm.epcData, shared by the read/write, protect and kill spinners. A new
     * instance replaces it on every tagData update and on clear, so it stays null until one of
     * those runs.
     */
    var dropDownAdapter: ArrayAdapter<String>? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {

    }

    override fun initClick() {
        v.btnSingleCard.setOnClickListener {
            // Single inventory is sent with no parameter checks, unlike the continuous search
            // below.
            RfidReaderData.inventoryOnce()
        }
        //连续寻卡
        v.btnSearchingForCard.setOnClickListener {
            // Continuous search needs reader parameters. With none loaded a dialog is shown, and
            // with an empty list nothing happens at all.
            if (basicParam.value != null) {
                val data: ArrayList<ReaderBasicParam> =
                    basicParam.value as ArrayList<ReaderBasicParam>
                if (data.size > 0) {
                    val readerBasicParam = data[0]
                    // workMode is converted from hex to a decimal string. Only "1" starts the
                    // search; any other mode shows the dialog below instead.
                    val workModel = ByteUtil.hexToDecimal(readerBasicParam.workMode)
                    if (workModel == "1") {
                        val result = RfidReaderData.inventoryStart()
                        // Buttons, counters and the timer are reset only when the start call
                        // returns SUCCESS. On failure the UI is left as it was and only a log line
                        // is written.
                        if (result == RfidReaderData.SUCCESS) {
                            v.btnSingleCard.isEnabled = false
                            v.btnScreeningOfLabel.isEnabled = false
                            v.btnSearchingForCard.isEnabled = false
                            //清空 UI 数据
                            vm.listData.clear()
                            vm.number = 0
                            vm.epcData.clear()
                            v.tagNumber.text = "0"
                            v.tvTheTotalNumber.text = "0"
                            v.timer.base = SystemClock.elapsedRealtime()
                            //计时器清零
                            val hour: Long =
                                (SystemClock.elapsedRealtime() - v.timer.base) / 1000 / 60
                            // Because base was set to the current time just before, hour works out
                            // to 0, so the format becomes "00:%s", a fixed zero-hour prefix in
                            // front of the chronometer's own text.
                            v.timer.format = "0$hour:%s"
                            v.timer.start()
                            LogUtils.e("发送连续寻卡成功")
                        } else {
                            LogUtils.e("发送连续寻卡失败")
                        }
                    } else {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.set_command_mode)
                        builder.setPositiveButton(R.string.okk) { dialog, _ ->
                            dialog.dismiss()
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.tips)
                builder.setMessage(R.string.failed_get_parameters)
                builder.setPositiveButton(R.string.okk) { dialog, _ ->
                    dialog.dismiss()
                }
                val dialog = builder.create()
                dialog.show()
            }
        }
        //点击停止寻卡
        v.btnStopForCard.setOnClickListener {
            // Turns back on every button that continuous search or the filter turned off, then
            // stops the timer and the reader inventory.
            v.btnSingleCard.isEnabled = true
            v.btnScreeningOfLabel.isEnabled = true
            v.btnSearchingForCard.isEnabled = true
            v.timer.stop()
            RfidReaderData.inventoryStop()
            v.timer.stop()
        }
        //点击清空标签
        v.btnClearTag.setOnClickListener {
            // Clears the view model's tag list, counter and EPC list together. It then rebuilds
            // the spinner adapter over the now-empty EPC list, so all three spinners show nothing.
            vm.listData.clear()
            vm.number = 0
            vm.epcData.clear()
            adapter.setList(vm.listData)
            adapter.notifyDataSetChanged()
            //数据源
            dropDownAdapter = ArrayAdapter(
                App.instance,
                R.layout.my_simple_spinner_dropdown_item,
                vm.epcData
            )
            //下拉适配器
            v.spSelectATab.adapter = dropDownAdapter
            //下拉适配器
            v.spSetprotecttag.adapter = dropDownAdapter
            //下拉适配器
            v.spSelectATabDestroy.adapter = dropDownAdapter
            dropDownAdapter!!.notifyDataSetChanged()
            v.tvTagdata.text = ""
            v.tagNumber.text = "0"
            v.tvTheTotalNumber.text = "0"
            // Setting base again restarts the shown time from zero. A running timer is not stopped
            // here and keeps counting.
            v.timer.base = SystemClock.elapsedRealtime()
        }
        //点击清空数据
        v.btnClearData.setOnClickListener {
            // Clears only the read result and the write input; the tag list and spinners are kept.
            v.tvTagdata.text = ""
            v.etBeWrittenData.setText("")
        }
        //点击刷新数据
        v.btnReresh.setOnClickListener {
            // Only redraws the recycler from its current list; no reader call is made.
            adapter.notifyDataSetChanged()
        }
        //过滤标签
        v.btnScreeningOfLabel.setOnClickListener {
            // The checks run in order and stop at the first one that fails. Each emptiness check
            // comes before the toInt call on the same field.
            if (TextUtils.isEmpty(v.etEpc.text.toString())) {
                ToastUtils.showShort(R.string.ente_selected_data)
            } else if (TextUtils.isEmpty(v.etOffset.text.toString())) {
                ToastUtils.showShort(R.string.data_start_address_not_empty)
            } else if (TextUtils.isEmpty(v.etLen.text.toString())) {
                ToastUtils.showShort(R.string.data_length_not_empty)
            } else if (v.etLen.text.toString().toInt() < 1) {
                ToastUtils.showShort(R.string.data_length_greater_than_1)
            } else if (v.etEpc.text.toString().length % 2 != 0) {
                ToastUtils.showShort(R.string.selected_data_should_even)
            } else if (v.etEpc.text.toString().length / 2 < v.etLen.text.toString().toInt()) {
                ToastUtils.showShort(R.string.data_lengeh_less_than_selected_length)
            } else {
                val selectdata = v.etEpc.text.toString()
                val dataStartingAddress = v.etOffset.text.toString().toInt() //数据 起始地址  关键字段 选中数据的起始地址
                val dataLength = v.etLen.text.toString().toInt() //数据长度
                // The first argument is half the length of the selected data, the same value that
                // is then copied into the read/write length field.
                RfidReaderData.inventorySelectStart(
                    selectdata.length / 2,
                    selectdata,
                    dataStartingAddress,
                    dataLength
                )
                //数据长度
                v.etLengthOfTheData.text = Editable.Factory.getInstance()
                    .newEditable((selectdata.length / 2).toString())
                // Single and continuous search stay off after a filter start; only the stop button
                // turns them back on.
                v.btnSingleCard.isEnabled = false
                v.btnSearchingForCard.isEnabled = false
            }
        }
        //点击读取标签数据
        v.btnReadTheData.setOnClickListener {
            // A tag must exist, the start address must be present and even, the length must be
            // present, at least 1 and even, and a password must be entered. For example, address 2
            // with length 4 passes, while address 3 or length 3 is refused.
            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etDataStartingAddress.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_data_start_address)
            } else if (v.etDataStartingAddress.text.toString().toInt() % 2 != 0) {
                ToastUtils.showShort(R.string.data_start_address_should_even)
            } else if (v.etLengthOfTheData.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.data_length_not_empty)
            } else if (v.etLengthOfTheData.text.toString().toInt() < 1) {
                ToastUtils.showShort(R.string.data_length_greater_than_1)
            } else if (v.etLengthOfTheData.text.toString().toInt() % 2 != 0) {
                ToastUtils.showShort(R.string.data_length_should_even)
            } else if (v.etAccessToThePassword.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else {
                if (vm.epcData.size > 0) {
                    // The EPC is taken from the read/write spinner's selected item, not from the
                    // recycler list.
                    val epc = v.spSelectATab.selectedItem.toString()
                    val accessPassword = v.etAccessToThePassword.text.toString()
                    // Area codes are password 0, EPC 1, TID 2 and user 3. The checks are separate
                    // ifs, so if several buttons were checked the last one wins; with none checked
                    // the area stays 1.
                    var area = 1
                    if (v.rbPassword.isChecked) {
                        area = 0
                    }
                    if (v.rbEpc.isChecked) {
                        area = 1
                    }
                    if (v.rbTid.isChecked) {
                        area = 2
                    }
                    if (v.rbUser.isChecked) {
                        area = 3
                    }
                    val offset = v.etDataStartingAddress.text.toString().toInt()

                    val count = v.etLengthOfTheData.text.toString().toInt()
                    // Passes half the EPC's length, then the EPC, password, area, offset and
                    // count. The initVM observers show readTagData in tvTagdata and raise a dialog
                    // when resultReadTag is FAILED.
                    RfidReaderData.readTagData(
                        epc.length / 2,
                        epc,
                        accessPassword,
                        area,
                        offset,
                        count
                    )
                } else {
                    ToastUtils.showShort(R.string.label_data_empty)
                }
            }
        }
        //点击写入标签数据
        v.btnWriteTheData.setOnClickListener {
            // Uses the same checks as reading, plus write data that is non-empty and has at least
            // twice the length in characters. Length 4 needs 8 or more characters, and longer
            // input is passed on whole.
            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etDataStartingAddress.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_data_start_address)
            } else if (v.etDataStartingAddress.text.toString().toInt() % 2 != 0) {
                ToastUtils.showShort(R.string.data_start_address_should_even)
            } else if (v.etLengthOfTheData.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.data_length_not_empty)
            } else if (v.etLengthOfTheData.text.toString().toInt() < 1) {
                ToastUtils.showShort(R.string.data_length_greater_than_1)
            } else if (v.etLengthOfTheData.text.toString().toInt() % 2 != 0) {
                ToastUtils.showShort(R.string.data_length_should_even)
            } else if (v.etAccessToThePassword.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else if (v.etBeWrittenData.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_data_written)
            } else if (v.etBeWrittenData.text.toString().length < v.etLengthOfTheData.text.toString()
                    .toInt() * 2
            ) {
                ToastUtils.showShort(R.string.fill_in_completely)
            } else {
                val epc = v.spSelectATab.selectedItem.toString()
                val code = v.etAccessToThePassword.text.toString()
                // Uses the same area codes as reading, but an else-if chain picks them, so the
                // first checked button wins; with none checked the area stays 1.
                var area = 1
                if (v.rbPassword.isChecked) {
                    area = 0
                } else if (v.rbEpc.isChecked) {
                    area = 1
                } else if (v.rbTid.isChecked) {
                    area = 2
                } else if (v.rbUser.isChecked) {
                    area = 3
                }
                val offset: Int = v.etDataStartingAddress.text.toString().toInt()

                val count: Int = v.etLengthOfTheData.text.toString().toInt()

                val data: String = v.etBeWrittenData.text.toString()

                // Both the count and the whole data string are passed. The resultWriteTag observer
                // shows success for any value other than FAILED.
                RfidReaderData.writeTagData(
                    epc.length / 2,
                    epc,
                    code,
                    area,
                    offset,
                    count,
                    data
                )
            }
        }
        //点击标签设置防护
        v.btnSetprotect.setOnClickListener {
            // Locking checks only that tags exist and that a protect password is entered. The EPC
            // comes from the protect spinner.
            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etPasswordprotect.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else {
                val epc = v.spSetprotecttag.selectedItem.toString()
                val code: String = v.etPasswordprotect.text.toString()
                // Lock codes are the area code 0 to 3 for any-write, plus 10 for
                // password-protected write (10 to 13). One write option is always checked (the
                // layout checks any-write in their radio group); if no area is checked it stays 1.
                var area = 1
                if (v.rbPasswordProtect.isChecked) {
                    if (v.rbAnyWritten.isChecked) {
                        area = 0
                    } else if (v.rbWriteInPassword.isChecked) {
                        area = 10
                    }
                } else if (v.rbEpcProtect.isChecked) {
                    if (v.rbAnyWritten.isChecked) {
                        area = 1
                    } else if (v.rbWriteInPassword.isChecked) {
                        area = 11
                    }
                } else if (v.rbTidProtect.isChecked) {
                    if (v.rbAnyWritten.isChecked) {
                        area = 2
                    } else if (v.rbWriteInPassword.isChecked) {
                        area = 12
                    }
                } else if (v.rbUserProtect.isChecked) {
                    if (v.rbAnyWritten.isChecked) {
                        area = 3
                    } else if (v.rbWriteInPassword.isChecked) {
                        area = 13
                    }
                }
                // The first argument is half the EPC's length; a 24-character EPC gives 12.
                RfidReaderData.lockTag(epc.length / 2, epc, code, area)
            }
        }
        //点击销毁标签
        v.btnDestructionOfTheLabel.setOnClickListener {
            // Killing uses the destroy spinner and its own password field, with the same two
            // checks as locking.
            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etDestructionOfThePassword.text.toString().isEmpty()) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else {
                val epc = v.spSelectATabDestroy.selectedItem.toString()
                val code: String = v.etDestructionOfThePassword.text.toString()
                RfidReaderData.killTag(epc.length / 2, epc, code)
            }
        }
    }

    override fun initData() {
        // Binds the recycler to the shared adapter with a linear layout; initVM fills it later.
        v.rvTaglist.adapter = adapter
        v.rvTaglist.layoutManager = LinearLayoutManager(activity)
    }


    override fun initVM() {
        // Each tagData emission is handed to vm.setListData. The recycler and both counters are
        // then refreshed from vm.listData.
        tagData.observe(this) {
            vm.setListData(it)
            adapter.setList(vm.listData)
            adapter.notifyDataSetChanged()
            // tagNumber shows the number of list entries, and tvTheTotalNumber shows the sum of
            // their count fields. Entries with counts 3 and 5 show 2 and 8.
            v.tagNumber.text = vm.listData.size.toString()
            var num = 0
            for (bean in vm.listData) {
                num += bean.count
            }
            v.tvTheTotalNumber.text = num.toString()
            //数据源
            dropDownAdapter = ArrayAdapter(
                App.instance,
                R.layout.my_simple_spinner_dropdown_item,
                vm.epcData
            )
            //下拉适配器
            v.spSelectATab.adapter = dropDownAdapter
            //下拉适配器
            v.spSetprotecttag.adapter = dropDownAdapter
            //下拉适配器
            v.spSelectATabDestroy.adapter = dropDownAdapter
        }

        // Only a FAILED result shows a dialog here; other values are ignored.
        resultGetTagData.observe(this) {
            if (it == RfidReaderData.FAILED) {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.single_card_search_failed)
                dialog.create().show()
            }
        }
        readTagData.observe(this) {

            // Read data replaces the text in tvTagdata as it arrives.
            v.tvTagdata.text = it

        }

        resultReadTag.observe(this) {
            if (it == RfidReaderData.FAILED) {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.failed_read_tag)
                dialog.create().show()
            }
        }

        // Any value other than FAILED counts as success. The protect and kill observers below
        // follow the same rule.
        resultWriteTag.observe(this) {
            if (it == RfidReaderData.FAILED) {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.failed_write_tag)
                dialog.create().show()
            } else {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.label_writing_succeeded)
                dialog.create().show()
            }
        }

        // Both failure and success show a message-only dialog built without buttons.
        resultProtectTag.observe(this) {
            if (it == RfidReaderData.FAILED) {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.failed_set_label_protection)
                dialog.create().show()
            } else {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.label_protection_set_successfully)
                dialog.create().show()
            }
        }

        resultKillTag.observe(this) {
            if (it == RfidReaderData.FAILED) {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.failed_destroy_tag)
                dialog.create().show()
            } else {
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage(R.string.Successful_destroyed_tag)
                dialog.create().show()
            }
        }
    }
}
