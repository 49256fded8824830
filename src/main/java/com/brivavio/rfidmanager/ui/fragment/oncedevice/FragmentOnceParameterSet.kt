/*
 * Copies an RFID reader's settings between the form fields and RfidReaderData. Read buttons ask
 * RfidReaderData for parameters. Write buttons first copy the fields into shared holders edited in
 * place: the first entries of listBasicParam and listAutoParam, the first GpioParam in gpioParam,
 * and canParam's value. Because these holders are changed in place, any value the form does not
 * touch keeps what it held before. The parameter read, and the read-back after a frequency change,
 * run only when the int stored under the SPUtils key "fd" is zero or more. Their dialogs then
 * report whether RfidReaderData returned Rfid_R101.SUCCESS.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.base.BaseFragment
import com.brivavio.rfidmanager.databinding.FragmentParameterSetBinding
import com.brivavio.rfidmanager.ui.viewmodel.ParameterSetViewModel
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.rfidmanager.util.canParam
import com.brivavio.rfidmanager.util.gpioParam
import com.brivavio.rfidmanager.util.listAutoParam
import com.brivavio.rfidmanager.util.listBasicParam
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.bean.GpioParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

/**
 * Every widget is reached through v, and every write ends in a RfidReaderData call that uses the
 * shared holders rather than values passed in.
 */
class FragmentOnceParameterSet : BaseFragment<ParameterSetViewModel, FragmentParameterSetBinding>() {


    /**
     * initData and initView do nothing, so all setup lives in initVM and initClick.
     */
    override fun initData() {


    }

    override fun initView() {

    }

    override fun initVM() {
        // runOnUiThread either runs at once on the UI thread or queues the block, and in both
        // cases InitVmRunnable runs before the CAN read. With a null activity, InitVmRunnable is
        // skipped as well.
        activity?.runOnUiThread(InitVmRunnable(this))
        activity?.runOnUiThread {
            // The CAN parameters are read from the reader and posted to canParam once both
            // replies are in. If the fragment has no activity, nothing is read.
            RfidReaderData.readCanParamer()

        }
    }

    override fun initClick() {
        v.btnObtainParameters.setOnClickListener {
            // SPUtils returns -1 for a missing key, so until a non-negative "fd" is stored this
            // button does nothing and shows no message.
            if (SPUtils.getInstance().getInt("fd") < 0) {
            } else {
                // Reads the parameters again and reports whether the reads were sent.
                if (RfidReaderData.getReaderParamer() == Rfid_R101.SUCCESS) {
                    val builder = AlertDialog.Builder(activity)
                    // 2.配置Dialog
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.succeeded_parameters)
                    builder.setPositiveButton(R.string.okk, GetParamSucceededDismiss())
                    // 3.生成Dialog对象
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    // 2.配置Dialog
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.failed_parameters)
                    builder.setPositiveButton(R.string.okk, GetParamFailedDismiss())
                    // 3.生成Dialog对象
                    val dialog = builder.create()
                    dialog.show()
                }
            }


        }
        /**
         * 多标签盘点设置
         */
        v.btnObtainMultiLabelInventoryParameters.setOnClickListener(ReadInvParamClick())
        /**
         * 获取GPIO
         */
        v.btnObtainGpio.setOnClickListener {
            //开始获取GPIO配置信息
            RfidReaderData.readGpioParamer(
                v.spGpio.selectedItemPosition + 1
            )
        }
        /**
         * 根据CAN协议查询读写器CAN参数
         */
        v.btnObtainSetCan.setOnClickListener(ReadCanParamClick())
        /**
         * 设置读写器参数
         */
        v.btnSetParameters.setOnClickListener {

                //发送读写器基本配置指令

                //获取输出功率
                if (TextUtils.isEmpty(v.etTransmissionPower.text.toString())
                ) {
                    // Only emptiness is checked here. Non-numeric text is refused later, in
                    // setBasicDatas and setAutoDatas.
                    ToastUtils.showShort(R.string.format_incorrect)
                } else {
                    // The checks run in this order: power, host address, host port, reader
                    // address, reader port, subnet mask, gateway, then MAC. The first empty field
                    // shows the shared format toast and stops the chain, so a later blank field
                    // goes unreported until the earlier ones are filled.
                    if (TextUtils.isEmpty(v.etHostAddress.text.toString())
                    ) {
                        ToastUtils.showShort(R.string.format_incorrect)
                    } else {
                        if (TextUtils.isEmpty(v.etHostPort.text.toString())
                        ) {
                            ToastUtils.showShort(R.string.format_incorrect)
                        } else {
                            if (TextUtils.isEmpty(v.etReadWriteDeviceAddress.text.toString())
                            ) {
                                ToastUtils.showShort(R.string.format_incorrect)
                            } else {
                                if (TextUtils.isEmpty(v.etReadWriteDevicePort.text.toString())
                                ) {
                                    ToastUtils.showShort(R.string.format_incorrect)
                                } else {
                                    if (TextUtils.isEmpty(v.etReaderSubnetMask.text.toString())
                                    ) {
                                        ToastUtils.showShort(R.string.format_incorrect)
                                    } else {
                                        if (TextUtils.isEmpty(v.etReadergateway.text.toString())
                                        ) {
                                            ToastUtils.showShort(R.string.format_incorrect)
                                        } else {
                                            if (TextUtils.isEmpty(v.etReaderMacAddress.text.toString())
                                            ) {
                                                ToastUtils.showShort(R.string.format_incorrect)
                                            } else {

                                                // Order matters. Both helpers write into the first
                                                // entry of each shared list, and setAllParam then
                                                // sends those entries. A helper that refuses a
                                                // field reports false, and nothing is sent.
                                                if (setBasicDatas() && setAutoDatas()) {
                                                    //设置其他配置信息
                                                    RfidReaderData.setAllParam()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

        }
        /**
         * 恢复出厂设置按钮
         */
        v.btnFactoryParameter.setOnClickListener {
            // Nothing is reset until OK is pressed. The same builder is handed to both listeners.
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.restore_factory_settings)
            builder.setPositiveButton(R.string.okk, SetFactoryDialogListener(builder))
            builder.setNegativeButton(R.string.btn_cancel, DismissBuilderListener(builder))
            builder.show()


        }
        /**
         * 设置多标签盘点详细配置信息按钮
         */
        v.btnSetMultiLabelInventoryParameters.setOnClickListener(SetInvParamClick(this))
        /**
         * 设置GPIO按钮
         */
        v.btnSetGpio.setOnClickListener {
            //当前编辑的GPIO
            val codeGpio: GpioParam? = gpioParam.value?.get(0)
            //设置当前编辑的GPIO
            if (codeGpio != null) {
                // The spinner counts from 0, but GPIO numbers start at 1, so position 0 picks GPIO
                // 1. The read button above uses the same offset.
                codeGpio.gpio = v.spGpio.selectedItemPosition + 1
            }
            //设置方向
            if (codeGpio != null) {
                codeGpio.direction = v.spLevelDirection.selectedItemPosition
            }
            //设置电平
            if (codeGpio != null) {
                // If gpioParam has no first entry, codeGpio is null and all three fields are
                // skipped. setGpioParam is still called on whatever the holder contains.
                codeGpio.level = v.spLevelHighLow.selectedItemPosition
            }
            //设置GPIO
            RfidReaderData.setGpioParam()
        }
        /**
         * 设置CAN参数按钮
         */
        v.btnSetSetCan.setOnClickListener {
            if (TextUtils.isEmpty(
                    v.etCanId.text.toString()
                )
            ) {
                ToastUtils.showShort(R.string.enter_fixed_frequency)
            } else if (v.etCanId.text.toString().toIntOrNull() == null) {
                // Past these checks the ID parses, so "256" is stored as 256 while "12a" stops
                // here. The baud rate stored is the spinner position, not a rate. If
                // canParam.value is null, both assignments are skipped but setCanParam still runs.
                ToastUtils.showShort(R.string.format_incorrect)
            } else {
                //设置CAN ID
                canParam.value?.canId = v.etCanId.text.toString().toInt()
                //设置CAN波特率
                canParam.value?.canBaudRate = v.spCanBaudRate.selectedItemPosition
                //设置读写器CAN参数
                RfidReaderData.setCanParam()
            }

        }
        /**
         * 设置固定频点设置按钮
         */
        v.btnSetFixedFrequencySetting.setOnClickListener {
            if (TextUtils.isEmpty(
                    v.etFrequency.text.toString()
                )
            ) {
                ToastUtils.showShort(R.string.enter_fixed_frequency)
            } else {
                //设置固定频点
                RfidReaderData.setFrequency(v.etFrequency.text.toString().toInt())

                // The parameters are read back; the dialog reports whether those reads were sent.
                if (SPUtils.getInstance().getInt("fd") < 0) {


                } else {
                    // setFrequency's result is not checked, so the success or failure text follows
                    // only getReaderParamer's return code. When "fd" is below zero the frequency
                    // is still sent, but no dialog appears.
                    if (RfidReaderData.getReaderParamer() == Rfid_R101.SUCCESS) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.success_set_frequency)
                        builder.setPositiveButton(R.string.okk, SetFrequencySucceededDismiss())
                        // 3.生成Dialog对象
                        val dialog = builder.create()
                        dialog.show()
                    } else {
                        val builder = AlertDialog.Builder(activity)
                        // 2.配置Dialog
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.fail_set_frequency)
                        builder.setPositiveButton(R.string.okk, SetFrequencyFailedDismiss())
                        // 3.生成Dialog对象
                        val dialog = builder.create()
                        dialog.show()
                    }
                }

            }


        }
    }

    /**
     * Copies the form into listBasicParam[0] in place and returns false at the first refused
     * field. Each field is written as soon as it passes, so a refusal leaves the earlier fields
     * already changed. With an empty listBasicParam nothing is written and true is returned, so
     * the caller goes on to setAutoDatas and the send.
     */
    fun setBasicDatas(): Boolean {
        if (listBasicParam.size > 0) {
            val basicParam = listBasicParam[0]

            //获取输出功率
            val power = v.etTransmissionPower.text.toString().toIntOrNull()
            //判断输出功率是否正常
            if (power == null || 5 > power || 30 < power) {
                // Power must parse and lie in 5..30 inclusive. For example, 5 and 30 pass, while
                // 4, 31 and "abc" all end here with a dialog.
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.tips)
                builder.setMessage(R.string.fail_set_out_frequency)
                builder.setPositiveButton(R.string.okk, DismissOnClickListener)
                val dialog = builder.create()
                dialog.show()
                return false
            } else {
                // The value becomes a hex string through decimalToHex and then a single byte
                // through hexToByte. The numeric fields below are encoded by the same round trip.
                basicParam.power = ByteUtil.hexToByte(ByteUtil.decimalToHex(power))
            }

            // Baud rate and region store the spinner position, so reordering those spinner entries
            // changes the value sent. readDuration below instead parses the selected item's text,
            // so an item reading "10" encodes 10 whatever its position.
            basicParam.baudRate = ByteUtil.hexToByte(ByteUtil.decimalToHex(v.spRs232Rs485BaudRate.selectedItemPosition))
            basicParam.region = ByteUtil.hexToByte(ByteUtil.decimalToHex(v.spSetArea.selectedItemPosition))
            //当前持续读卡时间
            val cardDuration = ByteUtil.decimalToHex(
                v.spCardReadingDuration.selectedItem.toString()
                    .toInt()
            )
            //设置读卡周期
            basicParam.readDuration = ByteUtil.hexToByte(cardDuration)
            // Like baud rate and region, readTimes takes the spinner position, not the item text.
            basicParam.readTimes = ByteUtil.hexToByte(ByteUtil.decimalToHex(v.spTimeIntervalBetween.selectedItemPosition))

            //设置蜂鸣器状态
            if (v.cbEnableBuzzer.isChecked) {
                // The buzzer flag is always written, as 01 when checked and 00 otherwise.
                basicParam.enableBuzzer = ByteUtil.hexToByte("01")
            } else {
                basicParam.enableBuzzer = ByteUtil.hexToByte("00")
            }
            if (v.rbCommand.isChecked) { //命令模式
                // If neither mode button is checked, workMode keeps the value already in
                // basicParam. If both were checked, automatic (00) wins because it is set last.
                basicParam.workMode = ByteUtil.hexToByte("01")
            }
            if (v.rbAutomatic.isChecked) { //自动模式
                basicParam.workMode = ByteUtil.hexToByte("00")
            }
            //读卡器IP地址
            val ipAddress = v.etReadWriteDeviceAddress.text.toString().split(".")

            //如果分割后不等于4代表格式不对
            if (ipAddress.size != 4 || ipAddress.any { it.toIntOrNull() == null }
                || v.etReadWriteDevicePort.text.toString().toIntOrNull() == null) {
                // With a reader IP that does not have four dot-separated numbers, or a port that
                // is not a number, nothing is sent.
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            } else {
                //ip1
                val ip1 = ByteUtil.decimalToHex(ipAddress[0].toInt())
                //ip2
                val ip2 = ByteUtil.decimalToHex(ipAddress[1].toInt())
                //ip3
                val ip3 = ByteUtil.decimalToHex(ipAddress[2].toInt())
                //ip4
                val ip4 = ByteUtil.decimalToHex(ipAddress[3].toInt())

                basicParam.IP1 = ByteUtil.hexToByte(ip1)
                basicParam.IP2 = ByteUtil.hexToByte(ip2)
                basicParam.IP3 = ByteUtil.hexToByte(ip3)
                basicParam.IP4 = ByteUtil.hexToByte(ip4)


                // chaiFenDataIntTo2Byte splits the port into two bytes. These go through hex and
                // back, and newPort[0] and newPort[1] then fill port1 and port2.
                val port = ByteUtil.chaiFenDataIntTo2Byte(
                    v.etReadWriteDevicePort.text.toString().toInt()
                )
                //设置端口
                val result = ByteUtil.byteArrToHex(port)
                val newPort = ByteUtil.hexToByteArr(result)
                basicParam.port1 = newPort[0]
                basicParam.port2 = newPort[1]


                val subnetMask = v.etReaderSubnetMask.text.toString().split(".")
                // The IP and port set above stay in basicParam, but the caller sends nothing.
                if (subnetMask.size != 4 || subnetMask.any { it.toIntOrNull() == null }) {
                    ToastUtils.showShort(R.string.format_incorrect)
                    return false
                }
                //mask1
                val mask1 = ByteUtil.decimalToHex(subnetMask[0].toInt())
                //mask2
                val mask2 = ByteUtil.decimalToHex(subnetMask[1].toInt())
                //mask3
                val mask3 = ByteUtil.decimalToHex(subnetMask[2].toInt())
                //mask4
                val mask4 = ByteUtil.decimalToHex(subnetMask[3].toInt())

                // The mask is encoded part by part exactly like the reader IP.
                basicParam.mask1 = ByteUtil.hexToByte(mask1)
                basicParam.mask2 = ByteUtil.hexToByte(mask2)
                basicParam.mask3 = ByteUtil.hexToByte(mask3)
                basicParam.mask4 = ByteUtil.hexToByte(mask4)


                // The gateway uses the same four-Int check as the mask. A refusal here leaves the
                // IP, port and mask already written into basicParam.
                val gateway = v.etReadergateway.text.toString().split(".")
                if (gateway.size != 4 || gateway.any { it.toIntOrNull() == null }) {
                    ToastUtils.showShort(R.string.format_incorrect)
                    return false
                }
                //gateway1
                val gateway1 = ByteUtil.decimalToHex(gateway[0].toInt())
                //gateway2
                val gateway2 = ByteUtil.decimalToHex(gateway[1].toInt())
                //gateway3
                val gateway3 = ByteUtil.decimalToHex(gateway[2].toInt())
                //gateway4
                val gateway4 = ByteUtil.decimalToHex(gateway[3].toInt())

                basicParam.gateway1 = ByteUtil.hexToByte(gateway1)
                basicParam.gateway2 = ByteUtil.hexToByte(gateway2)
                basicParam.gateway3 = ByteUtil.hexToByte(gateway3)
                basicParam.gateway4 = ByteUtil.hexToByte(gateway4)


                val mac = v.etReaderMacAddress.text.toString()
                // The MAC text is parsed as hex bytes. Six bytes are read, so it must be twelve
                // hex digits.
                if (!mac.matches(Regex("[0-9A-Fa-f]{12}"))) {
                    ToastUtils.showShort(R.string.format_incorrect)
                    return false
                }
                // The text is cut into six bytes that fill MAC1 to MAC6 in index order. A
                // separated form such as "A1:B2:C3:D4:E5:F6" fails the regex above, so only the
                // bare twelve-digit form reaches here.
                val macBytes = ByteUtil.hexToByteArr(mac)

                basicParam.MAC1 = macBytes[0]
                basicParam.MAC2 = macBytes[1]
                basicParam.MAC3 = macBytes[2]
                basicParam.MAC4 = macBytes[3]
                basicParam.MAC5 = macBytes[4]
                basicParam.MAC6 = macBytes[5]

            }
        }
        // Reached both when every field passed and when listBasicParam was empty.
        return true
    }

    /**
     * Writes the automatic-mode choices and the host address into listAutoParam[0] in place. As in
     * setBasicDatas, an empty list returns true with nothing written.
     */
    fun setAutoDatas(): Boolean {
        if (listAutoParam.size > 0) {
            //读写器传过来的当前自动工作参数配置信息
            val autoParam = listAutoParam[0]
            //如果选择的是持续输出
            if (v.rbContinuous.isChecked) {
                // Continuous gives 0 and trigger gives 1. With neither checked, autoMode keeps its
                // earlier value.
                autoParam.autoMode = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            } else if (  //如果选择了外部输入
                v.rbTrigger.isChecked) {
                autoParam.autoMode = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }

            //如果选择的是简洁格式
            if (v.rbSimplify.isChecked) {
                // outputManner is always written: 0 for the simplified format, and 1 for any other
                // choice.
                autoParam.outputManner = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            } else {
                autoParam.outputManner = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }
            //如果选择的是RS232输出接口
            if (v.rbRs232.isChecked) {
                // The interface checks are separate ifs, so if several are checked the last one
                // wins: TCP/IP (2) over CAN (1) over RS232 (0). With none checked, the old value
                // stays.
                autoParam.outInterface = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            }
            //如果选择的是CAN输出接口
            if (v.rbCan.isChecked) {
                autoParam.outInterface = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }
            //如果选择的是TcpIp输出接口
            if (v.rbTcpIp.isChecked) {
                autoParam.outInterface = ByteUtil.hexToByte(ByteUtil.numberToHex(2, 2))
            }
            //如果选择的是低电平
            if (v.rbLowLevel.isChecked) {
                // Low gives 0 and high gives 1. As with the interface, a trigger level with
                // neither button checked keeps its earlier value.
                autoParam.triggerMode = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            }
            //如果选择的是高电平
            if (v.rbHighLevel.isChecked) {
                autoParam.triggerMode = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }
            //如果选择ant1
            if (v.cbAnt1.isChecked()) {
                // antenna is always written: 1 when ant1 is checked, 0 otherwise.
                autoParam.antenna = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))

            } else {
                autoParam.antenna = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            }
            //ip地址数组
            val ipAddress = v.etHostAddress.text.toString()
                .split(".")
            //如果分割后不等于4代表格式不对
            if (ipAddress.size != 4 || ipAddress.any { it.toIntOrNull() == null }
                || v.etHostPort.text.toString().toIntOrNull() == null) {
                // A malformed host IP or port is refused, and nothing is sent. The mode, format
                // and interface fields above are already set.
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            } else {
                //ip1
                val ip1 = ByteUtil.decimalToHex(ipAddress[0].toInt())
                //ip2
                val ip2 = ByteUtil.decimalToHex(ipAddress[1].toInt())
                //ip3
                val ip3 = ByteUtil.decimalToHex(ipAddress[2].toInt())
                //ip4
                val ip4 = ByteUtil.decimalToHex(ipAddress[3].toInt())
                // The host IP is encoded part by part the same way as the reader IP in
                // setBasicDatas.
                autoParam.hostIP1 = ByteUtil.hexToByte(ip1)
                autoParam.hostIP2 = ByteUtil.hexToByte(ip2)
                autoParam.hostIP3 = ByteUtil.hexToByte(ip3)
                autoParam.hostIP4 = ByteUtil.hexToByte(ip4)
                // The host port is split into two bytes and filled into port1 and port2 the same
                // way as the reader port.
                val port = ByteUtil.chaiFenDataIntTo2Byte(
                    v.etHostPort.text.toString().toInt()
                )
                //设置端口
                val result = ByteUtil.byteArrToHex(port)
                val newPort = ByteUtil.hexToByteArr(result)
                autoParam.port1 = newPort[0]
                autoParam.port2 = newPort[1]
            }
        }
        // As in setBasicDatas, true covers both a full copy and an empty listAutoParam.
        return true
    }

}
