/*
 * Lets the user pick a link type for a UHF reader, fill in the fields that type needs, and open or
 * close the link. The radio group listener turns on the fields each type uses and greys out the
 * rest, and initView applies the TCP/IP layout at start. The connect handler checks the fields,
 * opens a network or serial port through UHFReader_VC and, when the handle is not negative, stores
 * it in SPUtils, posts an EventMessage and swaps which button is active. The handle lives in a
 * local variable that both the connect and disconnect listeners capture, and currentConnectWay
 * tells disconnect which close call to make. Saved addresses come back through the view model's
 * ipLiveData into the address field's dropdown.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.base.BaseFragment
import com.brivavio.rfidmanager.databinding.FragmentReadWriteDeviceConnectBinding
import com.brivavio.rfidmanager.event.EventMessage
import com.brivavio.rfidmanager.room.table.Device
import com.brivavio.rfidmanager.ui.viewmodel.WriteReadDeviceConnectViewModel
import com.brivavio.rfidmanager.util.clearLiveData
import com.brivavio.rfidmanager.util.deviceDao
import com.brivavio.rfidmanager.util.currentConnectWay
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC
import easysocket.entity.SocketAddress
import org.greenrobot.eventbus.EventBus

/**
 * 读写设备连接
 */
class FragmentWriteReadDeviceConnect : BaseFragment<WriteReadDeviceConnectViewModel, FragmentReadWriteDeviceConnectBinding>() {
    /**
     * Sets the form to the same state as the TCP/IP branch of the radio listener. The reader and
     * host address and port fields are editable, with the rec_line border and black text. The
     * serial port, baud rate and RS-485 address fields are disabled on grey, and the
     * multiple-devices button is shown.
     */
    override fun initView() {
        setEnable(v.atReadWriteDeviceAddress, true)
        v.atReadWriteDeviceAddress.background = resources.getDrawable(R.drawable.rec_line)
        v.atReadWriteDeviceAddress.setTextColor(resources.getColor(R.color.black))
        setEnable(v.etReadWriteDevicePort, true)
        v.etReadWriteDevicePort.background = resources.getDrawable(R.drawable.rec_line)
        v.etReadWriteDevicePort.setTextColor(resources.getColor(R.color.black))

        setEnable(v.etHostAddress, true)
        v.etHostAddress.background = resources.getDrawable(R.drawable.rec_line)
        v.etHostAddress.setTextColor(resources.getColor(R.color.black))

        setEnable(v.etHostPort, true)
        v.etHostPort.background = resources.getDrawable(R.drawable.rec_line)
        v.etHostPort.setTextColor(resources.getColor(R.color.black))
        setEnable(v.atRs232Rs485BaudRate, false)
        v.atRs232Rs485BaudRate.setBackgroundColor(resources.getColor(R.color.grey))
        v.atRs232Rs485BaudRate.setTextColor(resources.getColor(R.color.grey2))
        setEnable(v.etRs485Address, false)
        v.etRs485Address.setBackgroundColor(resources.getColor(R.color.grey))
        v.etRs485Address.setTextColor(resources.getColor(R.color.grey2))
        setEnable(v.atSerialPort, false)
        v.atSerialPort.setBackgroundColor(resources.getColor(R.color.grey))
        v.atSerialPort.setTextColor(resources.getColor(R.color.grey2))
        v.btnConnectMultipleDevices.setVisibility(View.VISIBLE)
    }

    override fun initClick() {
        // All four branches set all seven fields and the multiple-devices button, because
        // setEnable only flips isEnabled. Background and text colour are set by hand: rec_line and
        // black when enabled, grey and grey2 when disabled. A field left out of one branch would
        // keep the look and state of the previous mode.
        v.rgConnectMode.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    // TCP/IP uses the reader address and port plus the host address and port. Only
                    // this mode shows the multiple-devices button.
                    R.id.rb_tcp_ip -> {
                        setEnable(v.atReadWriteDeviceAddress, true)
                        v.atReadWriteDeviceAddress.background =
                            resources.getDrawable(R.drawable.rec_line)
                        v.atReadWriteDeviceAddress.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.etReadWriteDevicePort, true)
                        v.etReadWriteDevicePort.background = resources.getDrawable(R.drawable.rec_line)
                        v.etReadWriteDevicePort.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.etHostAddress, true)
                        v.etHostAddress.background =
                            resources.getDrawable(R.drawable.rec_line)
                        v.etHostAddress.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.etHostPort, true)
                        v.etHostPort.background = resources.getDrawable(R.drawable.rec_line)
                        v.etHostPort.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atRs232Rs485BaudRate, false)
                        v.atRs232Rs485BaudRate.setBackgroundColor(resources.getColor(R.color.grey))
                        v.atRs232Rs485BaudRate.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etRs485Address, false)
                        v.etRs485Address.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etRs485Address.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.atSerialPort, false)
                        v.atSerialPort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.atSerialPort.setTextColor(resources.getColor(R.color.grey2))
                        v.btnConnectMultipleDevices.setVisibility(View.VISIBLE)

                    }
                    // RS-232 enables only the serial port and the baud rate.
                    R.id.rb_232 -> {
                        setEnable(v.atSerialPort, true)
                        v.atSerialPort.background = resources.getDrawable(R.drawable.rec_line)
                        v.atSerialPort.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atRs232Rs485BaudRate, true)
                        v.atRs232Rs485BaudRate.setBackground(resources.getDrawable(R.drawable.rec_line))
                        v.atRs232Rs485BaudRate.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atReadWriteDeviceAddress, false)
                        v.atReadWriteDeviceAddress.setBackgroundColor(resources.getColor(R.color.grey))
                        v.atReadWriteDeviceAddress.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etReadWriteDevicePort, false)
                        v.etReadWriteDevicePort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etReadWriteDevicePort.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etHostAddress, false)
                        v.etHostAddress.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etHostAddress.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etHostPort, false)
                        v.etHostPort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etHostPort.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etRs485Address, false)
                        v.etRs485Address.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etRs485Address.setTextColor(resources.getColor(R.color.grey2))
                        v.btnConnectMultipleDevices.setVisibility(View.GONE)

                    }

                    // RS-485 enables the same fields as RS-232 and also the RS-485 address field.
                    R.id.rb_rs485 -> {
                        setEnable(v.atSerialPort, true)
                        v.atSerialPort.background = resources.getDrawable(R.drawable.rec_line)
                        v.atSerialPort.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atRs232Rs485BaudRate, true)
                        v.atRs232Rs485BaudRate.setBackground(resources.getDrawable(R.drawable.rec_line))
                        v.atRs232Rs485BaudRate.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.etRs485Address, true)
                        v.etRs485Address.setBackground(resources.getDrawable(R.drawable.rec_line))
                        v.etRs485Address.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atReadWriteDeviceAddress, false)
                        v.atReadWriteDeviceAddress.setBackgroundColor(resources.getColor(R.color.grey))
                        v.atReadWriteDeviceAddress.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etReadWriteDevicePort, false)
                        v.etReadWriteDevicePort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etReadWriteDevicePort.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etHostAddress, false)
                        v.etHostAddress.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etHostAddress.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etHostPort, false)
                        v.etHostPort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etHostPort.setTextColor(resources.getColor(R.color.grey2))

                        v.btnConnectMultipleDevices.setVisibility(View.GONE)

                    }

                    // CAN enables the same two fields as RS-232: serial port and baud rate.
                    R.id.rb_can -> {
                        setEnable(v.atSerialPort, true)
                        v.atSerialPort.background = resources.getDrawable(R.drawable.rec_line)
                        v.atSerialPort.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atRs232Rs485BaudRate, true)
                        v.atRs232Rs485BaudRate.setBackground(resources.getDrawable(R.drawable.rec_line))
                        v.atRs232Rs485BaudRate.setTextColor(resources.getColor(R.color.black))

                        setEnable(v.atReadWriteDeviceAddress, false)
                        v.atReadWriteDeviceAddress.setBackgroundColor(resources.getColor(R.color.grey))
                        v.atReadWriteDeviceAddress.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etReadWriteDevicePort, false)
                        v.etReadWriteDevicePort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etReadWriteDevicePort.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etHostAddress, false)
                        v.etHostAddress.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etHostAddress.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etHostPort, false)
                        v.etHostPort.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etHostPort.setTextColor(resources.getColor(R.color.grey2))

                        setEnable(v.etRs485Address, false)
                        v.etRs485Address.setBackgroundColor(resources.getColor(R.color.grey))
                        v.etRs485Address.setTextColor(resources.getColor(R.color.grey2))
                        v.btnConnectMultipleDevices.setVisibility(View.GONE)
                    }
                }
            }
        })

        // Holds the handle of the open link and starts at 0. It is shared by the connect and
        // disconnect listeners below and lasts as long as their closures. SPUtils keeps a copy of
        // it under the "fd" key.
        var fd = 0
        v.btnConnectReadWriteDevice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Runs clearLiveData on every click, before any field is checked, whichever mode
                // is selected.
                clearLiveData()
                // Read once here, but only the TCP/IP branch uses it.
                val ip = v.atReadWriteDeviceAddress.text.toString()

                if (v.rbTcpIp.isChecked()) {
                    // Set before the fields are checked, so it changes even when validation stops
                    // the attempt. The disconnect handler relies on this value.
                    currentConnectWay = 0
                    // The checks run in order and stop at the first failure: empty address, then
                    // empty port, then a port that is not an integer. For example, "80a" gives
                    // toIntOrNull null and shows the format_incorrect toast, while "8080" gets
                    // through.
                    if (TextUtils.isEmpty(ip)) {
                        ToastUtils.showShort("【读写器地址】不能为空")
                    } else if (TextUtils.isEmpty(v.etReadWriteDevicePort.getText().toString())) {
                        ToastUtils.showShort("【读写器端口】不能为空")
                    } else if (v.etReadWriteDevicePort.getText().toString().toIntOrNull() == null) {
                        ToastUtils.showShort(R.string.format_incorrect)
                    } else {
                        // The checks above rule out a blank or non-numeric port.
                        val port = v.etReadWriteDevicePort.getText().toString().toInt()
                        // The port is already known to parse, so toInt above cannot throw here.
                        val address = SocketAddress(ip, port)
                        // sdkInit(0) is called on every TCP/IP attempt, right before openNetPort.
                        UHFReader_VC.sdkInit(0)
                        // openNetPort returns the handle, and only a value of 0 or more is taken
                        // as success. Any negative value takes the failure branch.
                        fd = UHFReader_VC.openNetPort(address,0, 0)
                        if (fd >= 0) {
                            // Disables connect and enables disconnect, so a second open cannot be
                            // started while this handle is live.
                            hideConnectShowDis()
                            //存下fd
                            LogUtils.e("存下fd${fd}")
                            // fd, ip and port are written together, so the stored values always
                            // describe the same link. EventMessage(0) is posted only after that,
                            // on success.
                            SPUtils.getInstance().put("fd", fd)
                            SPUtils.getInstance().put("ip", address.ip)
                            SPUtils.getInstance().put("port", address.port)
                            EventBus.getDefault().post(EventMessage(0))
                            //添加缓存
                            if (deviceDao.getByAddress(address.ip,address.port) == null) {
                                LogUtils.e("存下数据库地址")
                                deviceDao.insertItem(Device(0, address.ip,address.port))
                            }
                        } else {
                            // On failure a dialog is shown whose OK button only dismisses it.
                            // showConnectHideDis then keeps connect usable for another try.
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle(R.string.tips)
                            builder.setMessage(R.string.failed_connect_reader_writer)
                            builder.setPositiveButton(R.string.okk, DialogDismissListener)
                            val dialog = builder.create()
                            dialog.show()

                            showConnectHideDis()
                        }
                    }
                }

                if (v.rb232.isChecked()) {
                    // RS-232 path: validates the same way as TCP/IP but with the serial port name
                    // and the baud rate.
                    currentConnectWay = 1
                    // An empty serial port name stops the attempt before the baud rate is looked
                    // at.
                    if (v.atSerialPort.getText().toString().length == 0) {
                        ToastUtils.showShort("【串口地址】不能为空")
                    } else if (v.atRs232Rs485BaudRate.getText().toString().length == 0) {
                        ToastUtils.showShort("【串口波特率】不能为空")
                    } else if (v.atRs232Rs485BaudRate.getText().toString().toIntOrNull() == null) {
                        ToastUtils.showShort(R.string.format_incorrect)
                    } else {
                        // The baud rate is a number, checked above.
                        fd = UHFReader_VC.openComPort(
                            v.atSerialPort.getText().toString(),
                            v.atRs232Rs485BaudRate.getText().toString().toInt()
                        )

                        // The same success rule as TCP/IP applies: a handle of 0 or more.
                        if (fd >= 0) {
                            hideConnectShowDis()
                            //存下fd
                            LogUtils.e("存下fd${fd}")
                            // Unlike TCP/IP, only the handle is stored. The ip and port keys in
                            // SPUtils and the Device table stay as they were.
                            SPUtils.getInstance().put("fd", fd)
                            EventBus.getDefault().post(EventMessage(0))
                        } else {
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle(R.string.tips)
                            builder.setMessage(R.string.failed_connect_reader_writer)
                            // On failure the dialog button uses SerialConnectFailedDismiss instead
                            // of DialogDismissListener.
                            builder.setPositiveButton(R.string.okk, SerialConnectFailedDismiss)
                            val dialog = builder.create()
                            dialog.show()

                            showConnectHideDis()
                        }
                    }
                }
            }
        })
        v.btnDisconnectReadWriteDevice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var result: Int
                // The close call is picked by how the link was opened (the connect way recorded
                // at connect), not by the radio button checked now.
                if (currentConnectWay == 0) {
                    // Closes the handle kept in fd from the last successful open made through
                    // these listeners.
                    result = UHFReader_VC.closeNetPort(fd)
                    // Only a result equal to Rfid_R101.SUCCESS resets the buttons and writes -1
                    // under "fd". Any other code appears in a toast and leaves both the buttons
                    // and the stored handle unchanged.
                    if (result == Rfid_R101.SUCCESS) {
                        showConnectHideDis()
                        //断开，fd置为-1
                        SPUtils.getInstance().put("fd", -1)
                    } else {
                        ToastUtils.showShort("断开失败$result")
                    }
                }
                if (currentConnectWay == 1) {
                    // Serial links are closed with closeComPort, using the same captured handle
                    // and the same success rule.
                    result = UHFReader_VC.closeComPort(fd)
                    if (result == Rfid_R101.SUCCESS) {
                        showConnectHideDis()
                        //断开，fd置为-1
                        SPUtils.getInstance().put("fd", -1)
                    } else {
                        ToastUtils.showShort("断开失败$result")
                    }
                }
            }
        })
        // Opens the multiple-devices screen. The button is visible only in TCP/IP mode.
        v.btnConnectMultipleDevices.setOnClickListener(OpenMultipleDevicesListener)

        // Shows the address suggestions held by the adapter that initVM sets.
        v.btnDropdown.setOnClickListener {
            v.atReadWriteDeviceAddress.showDropDown()
        }
    }

    /**
     * Clears the live data, then asks the view model to load the address list. ipLiveData later
     * delivers that list to the observer set up in initVM.
     */
    override fun initData() {
        clearLiveData()
        vm.initIpData()
    }

    /**
     * Disable the connect button, enable the disconnect button
     *
     */
    fun hideConnectShowDis() {
        // Both clickable and enabled are set on each button. It is called after a non-negative
        // handle is returned.
        v.btnConnectReadWriteDevice.setClickable(false)
        v.btnConnectReadWriteDevice.setEnabled(false)
        v.btnDisconnectReadWriteDevice.setClickable(true)
        v.btnDisconnectReadWriteDevice.setEnabled(true)
    }

    /**
     * Show connect hide dis
     *
     */
    private fun showConnectHideDis() {
        // The inverse of hideConnectShowDis. It is used after a failed open and after a close that
        // returned SUCCESS.
        v.btnDisconnectReadWriteDevice.setClickable(false)
        v.btnDisconnectReadWriteDevice.setEnabled(false)
        v.btnConnectReadWriteDevice.setClickable(true)
        v.btnConnectReadWriteDevice.setEnabled(true)
    }

    override fun initVM() {
        // Fills the host address with this device's IPv4 address, since getIPAddress is passed
        // true. The field stays editable in TCP/IP mode.
        v.etHostAddress.setText(NetworkUtils.getIPAddress(true))

        // The observer is tied to this fragment's lifecycle. A null or empty list is ignored, so
        // the field keeps its current text. Otherwise the list becomes the dropdown and its first
        // entry is put in the field; with two saved addresses, the first one is shown.
        vm.ipLiveData.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                // With no activity attached the adapter is null, so setAdapter gets null and the
                // field is left with no suggestion adapter.
                val adapter = activity?.baseContext?.let { cxt ->
                    ArrayAdapter(
                        cxt,
                        R.layout.my_simple_spinner_dropdown_item,
                        it
                    )
                }
                v.atReadWriteDeviceAddress.setAdapter(adapter)
                v.atReadWriteDeviceAddress.setText(it[0])
            }
        })
    }

    /**
     * Set enable
     *
     * @param view
     * @param isEnable
     */
    fun setEnable(view: View, isEnable: Boolean) {
        // Only toggles isEnabled. Callers set the background and text colour themselves.
        view.isEnabled = isEnable
    }
}
