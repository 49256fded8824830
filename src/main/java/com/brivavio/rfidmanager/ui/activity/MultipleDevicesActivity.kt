/*
 * Lets the user build a list of network RFID readers, connect or disconnect them all, and open one
 * of them on a detail screen. At start, a dialog picks plain TCP/IP or CAN-over-TCP mode, sets the
 * default port and initialises the reader SDK. Every handler then branches on which radio button
 * that choice left checked. The handlers edit vm.listDevice in place and then post it, through
 * postListDevice or deviceLiveData, to an observer that hands the list to the adapter. Picking a
 * row saves its handle, devId, IP and port to shared preferences before the detail screen starts.
 */
package com.brivavio.rfidmanager.ui.activity

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.App
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.bean.DeviceBean
import com.brivavio.rfidmanager.databinding.FragmentMutipledevicesBinding
import com.brivavio.rfidmanager.ui.adapter.DeviceAdapter
import com.brivavio.rfidmanager.ui.viewmodel.MutipleDevicesViewModel
import com.brivavio.rfidmanager.util.clearLiveData
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.smartvoice.base.BaseActivity
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC

import easysocket.entity.SocketAddress

class MultipleDevicesActivity :
    BaseActivity<MutipleDevicesViewModel, FragmentMutipledevicesBinding>() {

    override fun initView() {
        showDialog()
    }

    /**
     * Counter for TCP/IP entry ids. It is pre-incremented, so the first entry gets 1, and clearing
     * the list does not reset it.
     */
    var devId = 0
    override fun initClick() {

        v.btnRefresh.setOnClickListener {
            vm.initIpData()
        }
        v.btnAdddevice.setOnClickListener {
            // A port, or in CAN mode a From or To, that is not a number adds nothing and only
            // shows a message.
            if (v.etReadWriteDevicePort.text.toString().toIntOrNull() == null || v.rbTcpIpTransnetCan.isChecked
                && (v.etStart.text.toString().toIntOrNull() == null || v.etTo.text.toString().toIntOrNull() == null)) {
                ToastUtils.showShort(R.string.format_incorrect)
                return@setOnClickListener
            }
            if (v.rbTcpIp.isChecked) {
                val bean = DeviceBean(
                    ++devId,
                    0,
                    v.autoListIp.text.toString(),
                    v.etReadWriteDevicePort.text.toString().toInt(),
                    -1,
                    -1
                )
                // The check uses DeviceBean's equals, and every new bean carries a fresh devId.
                if (vm.listDevice.contains(bean)) {
                    ToastUtils.showShort(R.string.add_repeatedly)
                } else {
                    vm.listDevice.add(bean)
                }
                vm.postListDevice()
            }
            if (v.rbTcpIpTransnetCan.isChecked) {
                //计算需要增加的设备数量
                val caiculateNum =
                    v.etTo.text.toString().toInt() - v.etStart.text.toString().toInt()
                // Example: From 3 and To 5 give 2, so the loop adds devIds 3, 4 and 5, all with
                // the same IP and port. Unlike TCP/IP mode, there is no duplicate check.
                if (caiculateNum < 0) {
                    ToastUtils.showShort(R.string.less_than)
                } else {
                    var i = 0
                    while (i <= caiculateNum) {
                        vm.listDevice.add(
                            DeviceBean(
                                v.etStart.text.toString().toInt() + i,
                                -1,
                                v.autoListIp.text.toString(),
                                v.etReadWriteDevicePort.text.toString().toInt(),
                                -1,
                                -1
                            )
                        )
                        vm.postListDevice()
                        i++
                    }
                }
            }
        }

        //将所有的设备都清除
        v.btnCleardevice.setOnClickListener {
            vm.listDevice.clear()
            vm.postListDevice()
        }

        //与所有设备都连接
        v.btnConnectAlldevice.setOnClickListener {
            // An empty list makes this button do nothing.
            if (vm.listDevice.size > 0) {
                if (v.rbTcpIpTransnetCan.isChecked) {
                    // 多个设备连接
                    for (i in 0 until vm.listDevice.size) {
                        // In CAN mode each row passes its 1-based position and the total count,
                        // not its devId, so the rows' order decides what is opened. Unlike TCP/IP
                        // mode, net_id is left unset here.
                        val fd = UHFReader_VC.openNetPort(
                            SocketAddress(
                                vm.listDevice[i].ip, vm.listDevice[i].port
                            ), i + 1, vm.listDevice.size
                        )
                        // Status codes used on this screen: 0 means the open failed (negative fd),
                        // 1 means connected, and 2 means closed by disconnect all.
                        vm.listDevice[i].status = if (fd < 0) {
                            0
                        } else {
                            1
                        }
                        vm.listDevice[i].fd = fd

                        vm.listDevice[i] = vm.listDevice[i]
                        // postValue delivers later on the main thread. This loop runs on the main
                        // thread, so its posts collapse into one observer call that carries the
                        // final list.
                        vm.deviceLiveData.postValue(vm.listDevice)
                    }
                }
                if (v.rbTcpIp.isChecked) {
                    for (i in 0 until vm.listDevice.size) {
                        // Plain TCP/IP passes 0 and 0 for the position and count, and the returned
                        // fd is also stored as net_id.
                        val fd = UHFReader_VC.openNetPort(
                            SocketAddress(
                                vm.listDevice[i].ip, vm.listDevice[i].port
                            ), 0, 0
                        )
                        vm.listDevice[i].status = if (fd < 0) {
                            0
                        } else {
                            1
                        }
                        vm.listDevice[i].fd = fd
                        vm.listDevice[i].net_id = fd
                        vm.listDevice[i] = vm.listDevice[i]

                        vm.deviceLiveData.postValue(vm.listDevice)

                    }
                }
            }

        }
        v.btnDisconnectAlldevice.setOnClickListener {
            // In CAN transnet mode every device shares one socket, so closing the first entry's fd
            // ends the socket for them all; the other connected rows' handles are closed too, and
            // each connected row is marked 2 only if that first close succeeded.
            if (v.rbTcpIpTransnetCan.isChecked && vm.listDevice.isNotEmpty()) {
                val closeResult =
                    UHFReader_VC.closeNetPort(vm.listDevice[0].fd)
                for (k in 0 until vm.listDevice.size) {
                    if (vm.listDevice[k].status ==1 ) {
                        if (k > 0) UHFReader_VC.closeNetPort(vm.listDevice[k].fd)
                        if (closeResult == Rfid_R101.SUCCESS) {
                            vm.listDevice[k].status = 2
                            vm.listDevice[k] = vm.listDevice[k]
                            vm.deviceLiveData.postValue(vm.listDevice)
                        }
                    }
                }
            }
            if (v.rbTcpIp.isChecked) {
                // Each connected row is closed on its own. A failed close leaves the status at 1,
                // so a later press tries that row again.
                for (k in vm.listDevice.indices) {
                    if (vm.listDevice[k].status == 1) {
                        if (UHFReader_VC.closeNetPort(vm.listDevice[k].fd) == Rfid_R101.SUCCESS
                        ) {
                            vm.listDevice[k].status = 2
                            vm.listDevice[k] = vm.listDevice[k]
                            vm.deviceLiveData.postValue(vm.listDevice)
                        }

                    }
                }
            }
        }
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.e("存下fd"+vm.listDevice[position].fd)
            val bean = vm.listDevice[position]
            // The row's handle is stored under the key "fd"; the next screen reads these
            // preferences to pick the device.
            SPUtils.getInstance().put("fd", bean.fd)
            // The value under "canID" is the row's devId: the 1-based counter in TCP/IP mode, or
            // the From..To number in CAN mode.
            SPUtils.getInstance().put("canID", bean.devId)
            SPUtils.getInstance().put("ip", bean.ip)
            SPUtils.getInstance().put("port", bean.port)
            // The detail screen opens only when the parameter reads are sent; otherwise the
            // selection is saved and nothing else happens.
            if(RfidReaderData.getReaderParamer()==Rfid_R101.SUCCESS) {
                ActivityUtils.startActivity(OnceDeviceConnectActivity::class.java)
            }
        }
        v.btnDropdown.setOnClickListener {
            // Shows the IP suggestions that the ipLiveData observer put into the field's adapter.
            v.autoListIp.showDropDown()
        }
    }

    override fun initData() {
        // true asks NetworkUtils for an IPv4 address, which is shown as this host's address.
        v.etHostAddress.setText(NetworkUtils.getIPAddress(true))
        vm.initIpData()
        v.rvListDevice.adapter = deviceAdapter
        v.rvListDevice.layoutManager = LinearLayoutManager(this)
        clearLiveData()
    }

    /**
     * This is a property initializer, so it runs at construction, before any lifecycle method.
     * That lets initClick and initVM use the adapter in either order.
     */
    val deviceAdapter = DeviceAdapter(R.layout.layout_device)

    override fun initVM() {
        // Each new IP list replaces the dropdown's adapter and also overwrites the typed address
        // with the fixed default 192.168.1.22.
        vm.ipLiveData.observe(this, {
            val adapter = ArrayAdapter(App.instance, R.layout.my_simple_spinner_dropdown_item, it)
            v.autoListIp.setAdapter(adapter)
            v.autoListIp.setText("192.168.1.22")
        })
        vm.deviceLiveData.observe(this, {
            // The same list instance is posted each time, so the adapter is given it again and
            // fully redrawn, not diffed.
            deviceAdapter.setList(it)
            deviceAdapter.notifyDataSetChanged()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ports this screen opened are closed when it goes, as disconnect all closes them.
        v.btnDisconnectAlldevice.callOnClick()
    }

    /**
     * index starts at 0, so pressing OK without touching the radio group selects CAN mode.
     */
    fun showDialog() {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_select_netmode, null)
        var index = 0
        val alertDialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<RadioGroup>(R.id.rg_selectmode)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_tcp_ip_transnet_can -> {
                        index = 0
                    }
                    R.id.rb_tcp_ip_net -> {
                        index = 1
                    }
                    else -> {}
                }
            }
        view.findViewById<Button>(R.id.btn_sure).setOnClickListener {
            // Each mode checks its own radio button and disables the other, which fixes the mode
            // for this screen's life. It also sets the default port and calls sdkInit before any
            // port is opened.
            when (index) {
                0 -> {
                    v.rbTcpIpTransnetCan.isChecked = true
                    v.rbTcpIp.isEnabled = false
                    v.etReadWriteDevicePort.setText("8400")
                    UHFReader_VC.sdkInit(1)
                    // The From/To range fields appear only in CAN mode, matching the add handler,
                    // which reads them only then.
                    v.llCanArrage.visibility = View.VISIBLE
                }
                1 -> {
                    v.rbTcpIp.isChecked = true
                    v.rbTcpIpTransnetCan.isEnabled = false
                    v.etReadWriteDevicePort.setText("8088")
                    UHFReader_VC.sdkInit(0)
                    v.llCanArrage.visibility = View.GONE
                }
            }
            alertDialog.dismiss()
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            // Cancel leaves the screen with no mode checked, so the onDestroy disconnect closes
            // nothing.
            finish()
            alertDialog.dismiss()
        }
        // A touch outside the dialog cannot dismiss it, so it closes only through OK, Cancel or
        // cancellation by the back key.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }


}
