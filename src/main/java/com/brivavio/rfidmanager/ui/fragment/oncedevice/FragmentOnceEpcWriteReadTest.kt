/*
 * Drives an RFID reader test screen: single, continuous and mask-filtered inventory, plus reading,
 * writing, locking and killing one chosen tag. The click handlers check the form fields and then
 * call RfidReaderData. The reader's answers do not come back from those calls; they arrive through
 * shared LiveData values (tagData, resultGetTagData, readTagData and the result* values), which
 * initVM observes to update the tag list, the counters and the dialogs. The EPC strings gathered
 * in vm.epcData feed the three tag spinners, so the read, write, lock and kill actions only work
 * after an inventory has reported at least one tag. initData attaches the list adapter, and initVM
 * must register the observers before any results can appear.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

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
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.rfidmanager.util.basicParam
import com.brivavio.rfidmanager.util.readTagData
import com.brivavio.rfidmanager.util.resultGetTagData
import com.brivavio.rfidmanager.util.resultKillTag
import com.brivavio.rfidmanager.util.resultProtectTag
import com.brivavio.rfidmanager.util.resultReadTag
import com.brivavio.rfidmanager.util.resultWriteTag
import com.brivavio.rfidmanager.util.tagData
import com.brivavio.uhfreader.protocol.util.ByteUtil

//epc读写
class FragmentOnceEpcWriteReadTest : BaseFragment<EpcWriteReadTestViewModel, FragmentEpcWriteReadTestBinding>() {

    /**
     * Recycler adapter for the inventoried tags. initData attaches it to rvTaglist, and both the
     * tagData observer and the clear button reload it from vm.listData.
     */
    val adapter = EpcAdapter(R.layout.layout_epc)

    /**
     * Spinner adapter shared by the three tag selectors. It is rebuilt over vm.epcData whenever
     * tags arrive or the list is cleared, and it stays null until one of those happens.
     */
    var dropDownAdapter: ArrayAdapter<String>? = null

    override fun initView() {
    }

    override fun initClick() {

        v.btnSingleCard.setOnClickListener {

            // Runs one inventory round. Its outcome arrives later through resultGetTagData and
            // tagData, not as a return value here.
            RfidReaderData.inventoryOnce()

        }

        v.btnSearchingForCard.setOnClickListener() {

            // Here basicParam is the shared LiveData. Inside the if, a local with the same name
            // shadows it with the list's first element.
            val dataBasicParam = basicParam.value

            // A basic parameter list that has not been loaded yet, or is empty, does nothing.
            if (dataBasicParam != null && dataBasicParam.size > 0) {

                val basicParam = basicParam.value?.get(0)

                if (basicParam != null) {

                    // Continuous inventory only starts when the first entry's workMode, converted
                    // by ByteUtil.hexToDecimal, equals "1". Any other value shows a dialog with
                    // the set_command_mode message instead.
                    if (ByteUtil.hexToDecimal(basicParam.workMode) == "1") {

                        if (RfidReaderData.inventoryStart() == RfidReaderData.SUCCESS) {
                            // The single, filter and continuous buttons stay disabled until the
                            // stop button enables them again. The lists and counters are reset so
                            // that the new run counts from zero.
                            v.btnSingleCard.isEnabled = false
                            v.btnScreeningOfLabel.isEnabled = false
                            v.btnSearchingForCard.isEnabled = false
                            vm.listData.clear()
                            vm.number = 0
                            vm.epcData.clear()
                            v.tagNumber.text = "0"
                            v.tvTheTotalNumber.text = "0"
                            v.timer.base = SystemClock.elapsedRealtime()
                            // Base was set on the line above, so the difference is close to zero,
                            // hour is 0 and the format becomes "00:%s".
                            val hour = (SystemClock.elapsedRealtime() - v.timer.base) / 1000 / 60
                            v.timer.format = "0" + hour + ":%s"
                            v.timer.start()
                            LogUtils.e("发送连续寻卡成功")
                        } else {
                            LogUtils.e("发送连续寻卡失败")
                        }
                    } else {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.set_command_mode)
                        builder.setPositiveButton(R.string.okk) { dialogInterface, _ ->
                            dialogInterface?.dismiss()
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
            }

        }

        v.btnStopForCard.setOnClickListener {
            // Undoes the button disabling done when continuous or filtered inventory started. The
            // timer is stopped both before and after the reader's stop call.
            v.btnSingleCard.isEnabled = true
            v.btnScreeningOfLabel.isEnabled = true
            v.btnSearchingForCard.isEnabled = true
            v.timer.stop()
            RfidReaderData.inventoryStop()
            v.timer.stop()
        }

        v.btnClearTag.setOnClickListener {
            // Empties the view model's tag list, count and EPC strings, then rebuilds the list and
            // spinner adapters over that empty data. Until new tags arrive, the read, write, lock
            // and kill handlers refuse to run.
            vm.listData.clear()
            vm.number = 0
            vm.epcData.clear()
            adapter.setList(vm.listData)
            adapter.notifyDataSetChanged()
            dropDownAdapter = ArrayAdapter(App.instance,
                    R.layout.my_simple_spinner_dropdown_item,
                    vm.epcData)

            v.spSelectATab.adapter = dropDownAdapter
            v.spSetprotecttag.adapter = dropDownAdapter
            v.spSelectATabDestroy.adapter = dropDownAdapter
            dropDownAdapter!!.notifyDataSetChanged()

            v.tvTagdata.text = ""

            v.tagNumber.text = "0"
            v.tvTheTotalNumber.text = "0"

            // Resets the chronometer base without stopping the timer, so a running timer restarts
            // from zero.
            v.timer.base = SystemClock.elapsedRealtime()

        }

        v.btnClearData.setOnClickListener {
            // Clears only the read result and the data-to-write field; the tag list and the
            // selectors are untouched.
            v.tvTagdata.text = ""
            v.etBeWrittenData.setText("")
        }

        v.btnReresh.setOnClickListener {
            // Redraws the list from the adapter's current contents without reloading vm.listData.
            adapter.notifyDataSetChanged()
        }

        v.btnScreeningOfLabel.setOnClickListener {

            // The order of the else-if chain matters: each field is checked for emptiness before
            // Integer.parseInt reads it.
            if (TextUtils.isEmpty(v.etEpc.text.toString())) {
                ToastUtils.showShort(R.string.ente_selected_data)
            } else if (TextUtils.isEmpty(v.etOffset.text.toString())) {
                ToastUtils.showShort(R.string.data_start_address_not_empty)
            } else if (TextUtils.isEmpty(v.etLen.text.toString())) {
                ToastUtils.showShort(R.string.data_length_not_empty)
            } else if (Integer.parseInt(v.etLen.text.toString()) < 1) {
                ToastUtils.showShort(R.string.data_length_greater_than_1)
            } else if (v.etEpc.text.toString().length % 2 != 0) {
                ToastUtils.showShort(R.string.selected_data_should_even)
            } else if (v.etEpc.text.toString().length / 2 < Integer.parseInt(v.etLen.text.toString())) {
                ToastUtils.showShort(R.string.data_lengeh_less_than_selected_length)
            } else {

                val epc = v.etEpc.text.toString()
                val offset = Integer.parseInt(v.etOffset.text.toString())
                val len = Integer.parseInt(v.etLen.text.toString())

                // Starts an inventory filtered by the mask. The first argument is the mask length
                // in bytes.
                RfidReaderData.inventorySelectStart(epc.length / 2, epc, offset, len)

                // The length field receives the mask's byte count, so a 24-character mask puts 12
                // there.
                v.etLengthOfTheData.text = Editable.Factory.getInstance().newEditable((epc.length / 2).toString())
                // Only the single and continuous buttons are disabled here; the stop button
                // enables them again.
                v.btnSingleCard.isEnabled = false
                v.btnSearchingForCard.isEnabled = false

            }

        }

        v.btnReadTheData.setOnClickListener {

            // The target tag comes from a spinner filled by inventory, so at least one EPC must
            // have been reported first.
            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etDataStartingAddress.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_data_start_address)
            } else if (Integer.parseInt(v.etDataStartingAddress.text.toString()) % 2 != 0) {
                ToastUtils.showShort(R.string.data_start_address_should_even)
            } else if (v.etLengthOfTheData.text.toString().length == 0) {
                ToastUtils.showShort(R.string.data_length_not_empty)
            } else if (Integer.parseInt(v.etLengthOfTheData.text.toString()) < 1) {
                ToastUtils.showShort(R.string.data_length_greater_than_1)
            } else if (Integer.parseInt(v.etLengthOfTheData.text.toString()) % 2 != 0) {
                ToastUtils.showShort(R.string.data_length_should_even)
            } else if (v.etAccessToThePassword.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else if (vm.epcData.size > 0) {

                // The target is whatever EPC the spinner shows. Its hex length halved gives the
                // EPC byte count passed as the first argument.
                val epc = v.spSelectATab.selectedItem.toString()
                val accessPwd = v.etAccessToThePassword.text.toString()

                // The bank code comes from the radio buttons: password 0x00, EPC 0x01, TID 0x02
                // and user 0x03. A later checked button overrides an earlier one, and EPC is used
                // when none is checked.
                var area = 0x01
                if (v.rbPassword.isChecked) {
                    area = 0x00
                }
                if (v.rbEpc.isChecked) {
                    area = 0x01
                }
                if (v.rbTid.isChecked) {
                    area = 0x02
                }
                if (v.rbUser.isChecked) {
                    area = 0x03
                }

                val offset = Integer.parseInt(v.etDataStartingAddress.text.toString())
                val count = Integer.parseInt(v.etLengthOfTheData.text.toString())

                // The data read arrives through readTagData, and the status arrives through
                // resultReadTag.
                RfidReaderData.readTagData(epc.length / 2, epc, accessPwd, area, offset, count)

            } else {
                ToastUtils.showShort(R.string.label_data_empty)
            }
        }

        v.btnWriteTheData.setOnClickListener {

            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etDataStartingAddress.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_data_start_address)
            } else if (Integer.parseInt(v.etDataStartingAddress.text.toString()) % 2 != 0) {
                ToastUtils.showShort(R.string.data_start_address_should_even)
            } else if (v.etLengthOfTheData.text.toString().length == 0) {
                ToastUtils.showShort(R.string.data_length_not_empty)
            } else if (Integer.parseInt(v.etLengthOfTheData.text.toString()) < 1) {
                ToastUtils.showShort(R.string.data_length_greater_than_1)
            } else if (Integer.parseInt(v.etLengthOfTheData.text.toString()) % 2 != 0) {
                ToastUtils.showShort(R.string.data_length_should_even)
            } else if (v.etAccessToThePassword.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else if (v.etBeWrittenData.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_data_written)
            } else if (v.etBeWrittenData.text.toString().length < Integer.parseInt(v.etLengthOfTheData.text.toString()) * 2) {
                ToastUtils.showShort(R.string.fill_in_completely)
            } else {

                val epc = v.spSelectATab.selectedItem.toString()
                val accessPwd = v.etAccessToThePassword.text.toString()
                // Uses the same bank codes as the read handler, but as an if-else chain, so the
                // first checked button wins.
                val area = if (v.rbPassword.isChecked) {
                    0x00
                } else if (v.rbEpc.isChecked) {
                    0x01
                } else if (v.rbTid.isChecked) {
                    0x02
                } else if (v.rbUser.isChecked) {
                    0x03
                } else {
                    0x01
                }
                val offset = Integer.parseInt(v.etDataStartingAddress.text.toString())
                val count = Integer.parseInt(v.etLengthOfTheData.text.toString())
                val data = v.etBeWrittenData.text.toString()

                // The outcome is reported through resultWriteTag.
                RfidReaderData.writeTagData(epc.length / 2, epc, accessPwd, area, offset, count, data)

            }
        }

        v.btnSetprotect.setOnClickListener {

            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etPasswordprotect.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else {
                // Lock uses its own spinner and its own password field, separate from the
                // read/write form.
                val epc = v.spSetprotecttag.selectedItem.toString()
                val accessPwd = v.etPasswordprotect.text.toString()
                // lock mode: bank index for any write, 10 + bank index for write with password
                var area = 0x01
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

                // The outcome is reported through resultProtectTag.
                RfidReaderData.lockTag(epc.length / 2, epc, accessPwd, area)

            }
        }

        v.btnDestructionOfTheLabel.setOnClickListener {

            if (vm.epcData.size <= 0) {
                ToastUtils.showShort(R.string.select_label)
            } else if (v.etDestructionOfThePassword.text.toString().length == 0) {
                ToastUtils.showShort(R.string.enter_access_password)
            } else {

                // Kill uses its own spinner and password field.
                val epc = v.spSelectATabDestroy.selectedItem.toString()
                val accessPwd = v.etDestructionOfThePassword.text.toString()

                // The outcome is reported through resultKillTag.
                RfidReaderData.killTag(epc.length / 2, epc, accessPwd)

            }
        }
    }

    override fun initData() {

        // Attaches the adapter that the tagData observer refills.
        v.rvTaglist.adapter = adapter
        v.rvTaglist.layoutManager = LinearLayoutManager(activity)

    }

    override fun initVM() {

        tagData.observe(this,  {

            // Passes each report to the view model and then redraws the list from vm.listData.
            vm.setListData(it)
            adapter.setList(vm.listData)
            adapter.notifyDataSetChanged()
            // tagNumber shows the number of entries, and tvTheTotalNumber sums each entry's count.
            // For example, entries with counts 3 and 5 show 2 and 8.
            v.tagNumber.text = vm.listData.size.toString()

            var totaleNumber = 0

            for (bean in vm.listData) {
                totaleNumber += bean.count
            }

            v.tvTheTotalNumber.text = totaleNumber.toString()

            // The spinners are rebuilt on every update so that they offer the current vm.epcData.
            dropDownAdapter = ArrayAdapter(App.instance,
                    R.layout.my_simple_spinner_dropdown_item,
                    vm.epcData)

            v.spSelectATab.adapter = dropDownAdapter
            v.spSetprotecttag.adapter = dropDownAdapter
            v.spSelectATabDestroy.adapter = dropDownAdapter

        })

        resultGetTagData.observe(this,  {
            // Only FAILED produces a dialog for the single inventory; any other value is ignored.
            if (it != null) {
                if (it == RfidReaderData.FAILED) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.single_card_search_failed)
                    builder.create().show()
                }
            }

        })

        readTagData.observe(this,  {
            // The read result text is shown exactly as received.
            v.tvTagdata.text = it
        })

        resultReadTag.observe(this,  {
            if (it != null) {
                // Only failure shows a dialog; successful data appears through readTagData.
                if (it == RfidReaderData.FAILED) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.failed_read_tag)
                    builder.create().show()
                }
            }

        })

        resultWriteTag.observe(this,  {

            // Any value other than FAILED, including null, shows the writing-succeeded message.
            if (it != null) {
                if (it == RfidReaderData.FAILED) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.failed_write_tag)
                    builder.create().show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.label_writing_succeeded)
                    builder.create().show()
                }
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.label_writing_succeeded)
                builder.create().show()
            }
        })

        resultProtectTag.observe(this,  {

            // As with writing, null or any value other than FAILED shows the success message.
            if (it != null) {
                if (it == RfidReaderData.FAILED) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.failed_set_label_protection)
                    builder.create().show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.label_protection_set_successfully)
                    builder.create().show()
                }
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.label_protection_set_successfully)
                builder.create().show()
            }
        })

        resultKillTag.observe(this,  {

            // As with writing, null or any value other than FAILED shows the destroyed message.
            if (it != null) {
                if (it == RfidReaderData.FAILED) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.failed_destroy_tag)
                    builder.create().show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.Successful_destroyed_tag)
                    builder.create().show()
                }
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.Successful_destroyed_tag)
                builder.create().show()
            }
        })
    }

    override fun onDestroy() {
        // Only delegates to the base class; the observers are registered with this fragment as
        // owner.
        super.onDestroy()
    }
}
