/*
 * Lets the user read the reader's parameters, send a full parameter set, and set GPIO, CAN and
 * fixed frequency values. Every action is a button listener attached in initClick that ends in an
 * RfidReaderData call. A full set first runs setBasicDatas and then setAutoDatas. These copy form
 * values, turned into bytes, into the first entries of listBasicParam and listAutoParam, and
 * setAllParam sends them afterwards. The GPIO and CAN handlers work the same way through the
 * shared gpioParam and canParam values. Read results appear in tip dialogs or go to separate
 * listener objects.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.app.AlertDialog
import android.text.TextUtils

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.base.BaseFragment
import com.brivavio.rfidmanager.databinding.FragmentParameterSetBinding
import com.brivavio.rfidmanager.ui.viewmodel.ParameterSetViewModel
import com.brivavio.rfidmanager.util.canParam
import com.brivavio.rfidmanager.util.gpioParam
import com.brivavio.rfidmanager.util.listAutoParam
import com.brivavio.rfidmanager.util.listBasicParam
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.util.ByteUtil

class FragmentParameterSet : BaseFragment<ParameterSetViewModel, FragmentParameterSetBinding>() {
    override fun initData() {
    }

    override fun initView() {

    }

    /**
     * ParamObserverRunnable is given this fragment and posted to the UI thread. When no activity
     * is attached, the safe call skips it and nothing is posted.
     */
    override fun initVM() {
        activity?.runOnUiThread(ParamObserverRunnable(this))
    }

    override fun initClick() {
        v.btnObtainParameters.setOnClickListener {
            // A read happens only when the int stored under "fd" is zero or more. Otherwise the
            // click does nothing and shows no dialog.
            if (SPUtils.getInstance().getInt("fd") >= 0) {
                // Only a result equal to Rfid_R101.SUCCESS gives the success dialog. Any other
                // return code gives the failure dialog, and each dialog has its own dismiss
                // listener.
                if (RfidReaderData.getReaderParamer() == Rfid_R101.SUCCESS) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.succeeded_parameters)
                    builder.setPositiveButton(R.string.okk, GetParamSucceededDismiss)
                    val continueDialog = builder.create()
                    continueDialog.show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.failed_parameters)
                    builder.setPositiveButton(R.string.okk, GetParamFailedDismiss)
                    val continueDialog = builder.create()
                    continueDialog.show()
                }
            }
        }
        // Reading inventory parameters and reading CAN parameters are handled by listener objects,
        // not by inline lambdas.
        v.btnObtainMultiLabelInventoryParameters.setOnClickListener(ReadInvParamClick)
        v.btnObtainGpio.setOnClickListener {
            // Spinner positions start at 0, but GPIO numbers here start at 1. Position 0 reads
            // GPIO 1, and the set handler below uses the same +1 offset.
            RfidReaderData.readGpioParamer(v.spGpio.selectedItemPosition + 1)
        }
        v.btnObtainSetCan.setOnClickListener(ReadCanParamClick)
        v.btnSetParameters.setOnClickListener {
            // Each field is only checked for being non-empty here. Number and format errors are
            // found later in setBasicDatas and setAutoDatas, which then report false.
            if (TextUtils.isEmpty(v.etTransmissionPower.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etHostAddress.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etHostPort.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etReadWriteDeviceAddress.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etReadWriteDevicePort.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etReaderSubnetMask.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etReadergateway.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else if (TextUtils.isEmpty(v.etReaderMacAddress.text.toString())) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else {
                // Both parameter objects are filled before setAllParam sends them. A field that
                // either method refuses stops the set, so no partly updated values are sent.
                if (setBasicDatas() && setAutoDatas()) {
                    RfidReaderData.setAllParam()
                }
            }
        }
        v.btnFactoryParameter.setOnClickListener {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.restore_factory_settings)
            builder.setPositiveButton(R.string.okk, SetFactoryDialogListener(builder))
            builder.setNegativeButton(R.string.btn_cancel, DismissBuilderListener(builder))
            builder.show()
        }
        v.btnSetMultiLabelInventoryParameters.setOnClickListener(
            SetInvParamClick(
                this
            )
        )
        v.btnSetGpio.setOnClickListener {
            // Only the first element of the gpioParam value is edited. If the value is null, the
            // three assignments are skipped but setGpioParam is still called.
            val gpioParam = gpioParam.value?.get(0)
            gpioParam?.gpio = v.spGpio.selectedItemPosition + 1
            // Direction and level are stored as the raw spinner indexes.
            gpioParam?.direction = v.spLevelDirection.selectedItemPosition
            gpioParam?.level = v.spLevelHighLow.selectedItemPosition
            RfidReaderData.setGpioParam()
        }
        v.btnSetSetCan.setOnClickListener {
            // An empty id and a non-numeric id show different messages. Only an id that parses as
            // an Int reaches canParam and setCanParam.
            if (TextUtils.isEmpty(v.etCanId.text.toString())) {
                ToastUtils.showShort(R.string.enter_fixed_frequency)
            } else if (v.etCanId.text.toString().toIntOrNull() == null) {
                ToastUtils.showShort(R.string.format_incorrect)
            } else {
                // The CAN id is a number, checked above. The baud rate is stored as the spinner
                // index.
                canParam.value?.canId = v.etCanId.text.toString().toInt()
                canParam.value?.canBaudRate = v.spCanBaudRate.selectedItemPosition
                RfidReaderData.setCanParam()
            }
        }
        v.btnSetFixedFrequencySetting.setOnClickListener {
            if (TextUtils.isEmpty(v.etFrequency.text.toString())) {
                ToastUtils.showShort(R.string.enter_fixed_frequency)
            } else {
                // The frequency text is parsed and sent before the "fd" check. The dialog that
                // follows is chosen by the result of getReaderParamer, not by anything
                // setFrequency returns.
                RfidReaderData.setFrequency(v.etFrequency.text.toString().toInt())
                if (SPUtils.getInstance().getInt("fd") >= 0) {
                    if (RfidReaderData.getReaderParamer() == Rfid_R101.SUCCESS) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.success_set_frequency)
                        builder.setPositiveButton(R.string.okk, SetFrequencySucceededDismiss)
                        val continueDialog = builder.create()
                        continueDialog.show()
                    } else {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.fail_set_frequency)
                        builder.setPositiveButton(R.string.okk, SetFrequencyFailedDismiss)
                        val continueDialog = builder.create()
                        continueDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Writes each basic form field into listBasicParam[0], in order, and returns false at the
     * first field it refuses. Fields written before that point stay changed in the shared object.
     * If the list is empty, nothing is written and true is returned, so the click handler still
     * goes on to setAutoDatas and setAllParam. The entry may be null, and then every write is
     * skipped by the safe calls while the checks still run.
     */
    fun setBasicDatas(): Boolean {
        if (listBasicParam.size > 0) {
            val param = listBasicParam[0]
            val power = v.etTransmissionPower.text.toString().toIntOrNull()
            // transmission power is only accepted as a number within 5..30
            if (power == null || 5 > power || 30 < power) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.tips)
                builder.setMessage(R.string.fail_set_out_frequency)
                builder.setPositiveButton(R.string.okk, DismissClickListener)
                val continueDialog = builder.create()
                continueDialog.show()
                return false
            } else {
                // Power is applied only when inside 5..30; out of range, a dialog is shown and
                // nothing is set.
                param?.power = ByteUtil.hexToByte(ByteUtil.decimalToHex(power))
            }

            // Baud rate, region and read times are stored as spinner indexes. Each goes through
            // decimalToHex and then hexToByte to become one byte.
            param?.baudRate =
                ByteUtil.hexToByte(ByteUtil.decimalToHex(v.spRs232Rs485BaudRate.selectedItemPosition))

            param?.region = ByteUtil.hexToByte(ByteUtil.decimalToHex(v.spSetArea.selectedItemPosition))

            // Read duration is the only value taken from the selected item's text instead of its
            // index. An item "100" gives 100, so every item in this spinner must parse as an Int.
            val sd = ByteUtil.decimalToHex(v.spCardReadingDuration.selectedItem.toString().toInt())
            param?.readDuration = ByteUtil.hexToByte(sd)

            param?.readTimes =
                ByteUtil.hexToByte(ByteUtil.decimalToHex(v.spTimeIntervalBetween.selectedItemPosition))

            // The buzzer flag is one byte built from "01" when the box is checked and "00" when it
            // is not.
            if (v.cbEnableBuzzer.isChecked) {
                param?.enableBuzzer = ByteUtil.hexToByte("01")
            } else {
                param?.enableBuzzer = ByteUtil.hexToByte("00")
            }

            // Command mode gives "01" and automatic gives "00". If neither button is checked,
            // workMode keeps its earlier value. If both are checked, the later check wins.
            if (v.rbCommand.isChecked) {
                param?.workMode = ByteUtil.hexToByte("01")
            }
            if (v.rbAutomatic.isChecked) {
                param?.workMode = ByteUtil.hexToByte("00")
            }

            val split = v.etReadWriteDeviceAddress.text.toString().split(".")
            // An address without exactly four dot-separated numbers, or a port that is not a
            // number, stops here, and the click handler then sends nothing.
            if (split.size != 4 || split.any { it.toIntOrNull() == null }
                || v.etReadWriteDevicePort.text.toString().toIntOrNull() == null) {
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            }
            val ip1 = ByteUtil.decimalToHex(split[0].toInt())
            val ip2 = ByteUtil.decimalToHex(split[1].toInt())
            val ip3 = ByteUtil.decimalToHex(split[2].toInt())
            val ip4 = ByteUtil.decimalToHex(split[3].toInt())
            param?.IP1 = ByteUtil.hexToByte(ip1)
            param?.IP2 = ByteUtil.hexToByte(ip2)
            param?.IP3 = ByteUtil.hexToByte(ip3)
            param?.IP4 = ByteUtil.hexToByte(ip4)

            // The port is split into two bytes by chaiFenDataIntTo2Byte and passed through hex
            // text and back. port1 takes index 0 and port2 takes index 1.
            var byteArrDiv2Byte =
                ByteUtil.chaiFenDataIntTo2Byte(v.etReadWriteDevicePort.text.toString().toInt())
            val str2 = ByteUtil.byteArrToHex(byteArrDiv2Byte)
            byteArrDiv2Byte = ByteUtil.hexToByteArr(str2)
            param?.port1 = byteArrDiv2Byte[0]
            param?.port2 = byteArrDiv2Byte[1]

            // The mask and gateway need four dot-separated numbers too.
            val splitsm = v.etReaderSubnetMask.text.toString().split(".")
            if (splitsm.size != 4 || splitsm.any { it.toIntOrNull() == null }) {
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            }
            // Mask bytes are built the same way as the device address, one decimalToHex and
            // hexToByte step per part.
            val sm1 = ByteUtil.decimalToHex(splitsm[0].toInt())
            val sm2 = ByteUtil.decimalToHex(splitsm[1].toInt())
            val sm3 = ByteUtil.decimalToHex(splitsm[2].toInt())
            val sm4 = ByteUtil.decimalToHex(splitsm[3].toInt())
            param?.mask1 = ByteUtil.hexToByte(sm1)
            param?.mask2 = ByteUtil.hexToByte(sm2)
            param?.mask3 = ByteUtil.hexToByte(sm3)
            param?.mask4 = ByteUtil.hexToByte(sm4)

            val splitgw = v.etReadergateway.text.toString().split(".")
            if (splitgw.size != 4 || splitgw.any { it.toIntOrNull() == null }) {
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            }
            // Gateway parts are converted part by part, like the mask, into gateway1 to gateway4.
            val gw1 = ByteUtil.decimalToHex(splitgw[0].toInt())
            val gw2 = ByteUtil.decimalToHex(splitgw[1].toInt())
            val gw3 = ByteUtil.decimalToHex(splitgw[2].toInt())
            val gw4 = ByteUtil.decimalToHex(splitgw[3].toInt())
            param?.gateway1 = ByteUtil.hexToByte(gw1)
            param?.gateway2 = ByteUtil.hexToByte(gw2)
            param?.gateway3 = ByteUtil.hexToByte(gw3)
            param?.gateway4 = ByteUtil.hexToByte(gw4)

            val mac = v.etReaderMacAddress.text.toString()
            // Six bytes are read from the MAC text, so it must be twelve hex digits.
            if (!mac.matches(Regex("[0-9A-Fa-f]{12}"))) {
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            }
            val macBytes = ByteUtil.hexToByteArr(mac)
            param?.MAC1 = macBytes[0]
            param?.MAC2 = macBytes[1]
            param?.MAC3 = macBytes[2]
            param?.MAC4 = macBytes[3]
            param?.MAC5 = macBytes[4]
            param?.MAC6 = macBytes[5]
        }
        // true is returned both after every field has been written and when listBasicParam is
        // empty.
        return true
    }

    /**
     * Writes the automatic-mode choices and the host address into listAutoParam[0]. It runs only
     * after setBasicDatas has returned true, and it returns false only when the host address or
     * port is refused. An empty list writes nothing and returns true.
     */
    fun setAutoDatas(): Boolean {
        if (listAutoParam.size > 0) {
            val autoParam = listAutoParam[0]
            // Continuous mode gives 0 and trigger mode gives 1, each built through numberToHex(n,
            // 2) and hexToByte. If neither button is checked, autoMode is left as it was.
            if (v.rbContinuous.isChecked) {
                autoParam?.autoMode = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            } else if (v.rbTrigger.isChecked) {
                autoParam?.autoMode = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }

            // Output manner has no unset case here. Any state other than simplify checked writes
            // 1.
            if (v.rbSimplify.isChecked) {
                autoParam?.outputManner = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            } else {
                autoParam?.outputManner = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }

            // RS232 gives 0, CAN gives 1 and TCP/IP gives 2. These are separate checks, so if more
            // than one were checked the last matching one would win. If none is checked,
            // outInterface is unchanged.
            if (v.rbRs232.isChecked) {
                autoParam?.outInterface = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            }
            if (v.rbCan.isChecked) {
                autoParam?.outInterface = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }
            if (v.rbTcpIp.isChecked) {
                autoParam?.outInterface = ByteUtil.hexToByte(ByteUtil.numberToHex(2, 2))
            }

            // Low level gives trigger mode 0 and high level gives 1. If neither is checked, the
            // old value stays.
            if (v.rbLowLevel.isChecked) {
                autoParam?.triggerMode = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            }
            if (v.rbHighLevel.isChecked) {
                autoParam?.triggerMode = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            }

            // Only one antenna box is read. Checked writes 1 and unchecked writes 0.
            if (v.cbAnt1.isChecked) {
                autoParam?.antenna = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            } else {
                autoParam?.antenna = ByteUtil.hexToByte(ByteUtil.numberToHex(0, 2))
            }

            // The host address uses the same rule as the device address in setBasicDatas: four
            // parts that each parse as an Int, plus a numeric port.
            val split = v.etHostAddress.text.toString().split(".")
            if (split.size != 4 || split.any { it.toIntOrNull() == null }
                || v.etHostPort.text.toString().toIntOrNull() == null) {
                ToastUtils.showShort(R.string.format_incorrect)
                return false
            }
            // hostIP1 to hostIP4 take the four parts in the order they were typed.
            val ip1 = ByteUtil.decimalToHex(split[0].toInt())
            val ip2 = ByteUtil.decimalToHex(split[1].toInt())
            val ip3 = ByteUtil.decimalToHex(split[2].toInt())
            val ip4 = ByteUtil.decimalToHex(split[3].toInt())
            autoParam?.hostIP1 = ByteUtil.hexToByte(ip1)
            autoParam?.hostIP2 = ByteUtil.hexToByte(ip2)
            autoParam?.hostIP3 = ByteUtil.hexToByte(ip3)
            autoParam?.hostIP4 = ByteUtil.hexToByte(ip4)

            // The host port becomes port1 and port2 through the same two-byte split and hex round
            // trip as the device port.
            var byteArrDiv2Byte =
                ByteUtil.chaiFenDataIntTo2Byte(v.etHostPort.text.toString().toInt())
            val str2 = ByteUtil.byteArrToHex(byteArrDiv2Byte)
            byteArrDiv2Byte = ByteUtil.hexToByteArr(str2)
            autoParam?.port1 = byteArrDiv2Byte[0]
            autoParam?.port2 = byteArrDiv2Byte[1]
        }
        return true
    }

}
