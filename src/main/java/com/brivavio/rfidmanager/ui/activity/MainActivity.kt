/*
 * Hosts four pages of an RFID reader tool in one container and switches between them from four tab
 * views. Each tab click goes through showFragment, which adds all four pages in one transaction
 * the first time and afterwards hides three and shows one, and through changeBackground, which
 * highlights the chosen tab. While the shared workModeStatus flag is set, three of the tabs refuse
 * to switch and show a notice instead. The automatic-output tab checks the shared reader
 * parameters and connection way, and may send the user to the parameter page. EventBus messages
 * with code 0 can also switch to the parameter page once the reader parameters have been read.
 */
package com.brivavio.rfidmanager.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.databinding.ActivityMainBinding
import com.brivavio.rfidmanager.event.EventMessage
import com.brivavio.rfidmanager.ui.fragment.home.FragmentAutomaticModeOutput
import com.brivavio.rfidmanager.ui.fragment.home.FragmentEpcWriteReadTest
import com.brivavio.rfidmanager.ui.fragment.home.FragmentParameterSet
import com.brivavio.rfidmanager.ui.fragment.home.FragmentWriteReadDeviceConnect
import com.brivavio.rfidmanager.ui.viewmodel.MainViewModel
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.rfidmanager.util.basicParam
import com.brivavio.rfidmanager.util.currentConnectWay
import com.brivavio.rfidmanager.util.listAutoParam
import com.brivavio.rfidmanager.util.workModeStatus
import com.brivavio.smartvoice.base.BaseActivity
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.util.ByteUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    private var preessindex = 0
    // After a recreation the fragment manager has restored the four pages: those are taken over.
    private val fragment_write_read_device_connect by lazy { restored<FragmentWriteReadDeviceConnect>() ?: FragmentWriteReadDeviceConnect() }
    val fragment_parameter_set by lazy { restored<FragmentParameterSet>() ?: FragmentParameterSet() }
    private val fragment_epc_write_read_test by lazy { restored<FragmentEpcWriteReadTest>() ?: FragmentEpcWriteReadTest() }
    val fragment_automatic_mode_output by lazy { restored<FragmentAutomaticModeOutput>() ?: FragmentAutomaticModeOutput() }

    /**
     * Picks the first fragment of type T that the fragment manager already holds, or null when
     * there is none, so a restored page is reused instead of a second one being built.
     */
    private inline fun <reified T : Fragment> restored() = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()


    override fun initVM() {
    }

    override fun initView() {
        // Registration here is paired with the unregister in onDestroy, and onGetStringEvent is
        // only delivered between the two. Without the unregister, the bus would keep a reference
        // to a destroyed activity.
        EventBus.getDefault().register(this)
        mContext = this

    }

    /**
     * 初始化读写器SDK
     */
    private fun initDataListener() {

        UHFReader_VC.sdkInit(0)
    }

    override fun initClick() {
        // Switching is blocked while workModeStatus is true: the user only gets a notice with a
        // single OK button, and the current page stays on screen.
        v.llReadWriteDeviceConnect.setOnClickListener {
            if (workModeStatus) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.auto_mode_opening)
                builder.setPositiveButton(
                    R.string.okk
                ) { _, _ ->
                    builder.create().dismiss()
                }
                // Because the dialog is not cancelable, back or an outside touch does not close
                // it; only the OK button does.
                builder.setCancelable(false)
                builder.show()
            } else {
                showFragment(fragment_write_read_device_connect)
                changeBackground(v.llReadWriteDeviceConnect)
            }

        }
        // Same guard as the connect tab: the page changes only when workModeStatus is false.
        v.llParameterSet.setOnClickListener {
            if (workModeStatus) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.auto_mode_opening)
                builder.setPositiveButton(
                    R.string.okk
                ) { _, _ ->
                    builder.create().dismiss()
                }
                builder.setCancelable(false)
                builder.show()
            } else {
                showFragment(fragment_parameter_set)
                changeBackground(v.llParameterSet)
            }


        }
        // Same guard again; the EPC test page is shown only when workModeStatus is false.
        v.llEpcWriteReadTest.setOnClickListener {
            if (workModeStatus) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.auto_mode_opening)
                builder.setPositiveButton(
                    R.string.okk
                ) { _, _ ->
                    builder.create().dismiss()
                }
                builder.setCancelable(false)
                builder.show()
            } else {
                showFragment(fragment_epc_write_read_test)
                changeBackground(v.llEpcWriteReadTest)
            }

        }
        // Unlike the other tabs, this one ignores workModeStatus and switches to the output page
        // first. The checks that follow can then show a dialog whose OK sends the user to the
        // parameter page. If basicParam holds no list or an empty one, nothing beyond the switch
        // happens.
        v.llAutomaticModeOutput.setOnClickListener {
            showFragment(fragment_automatic_mode_output)
            changeBackground(v.llAutomaticModeOutput)
            val readerBasicParam: ArrayList<ReaderBasicParam>? =
                basicParam.value
            if (readerBasicParam != null) {
                if (readerBasicParam.size > 0) {
                    // Only the first entry of basicParam is read. When its workMode, passed
                    // through hexToDecimal, equals the text 1, the user is pointed at the
                    // parameter settings instead of staying on the output page.
                    if (ByteUtil.hexToDecimal(readerBasicParam[0].workMode) == "1") {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(R.string.set_auto_mode)
                        builder.setPositiveButton(
                            R.string.okk
                        ) { _, _ ->
                            showFragment(fragment_parameter_set)
                            changeBackground(v.llParameterSet)
                            builder.create().dismiss()
                        }
                        builder.setCancelable(false)
                        builder.show()
                    } else {
                        // currentConnectWay picks the check. With 0, the output interface and host
                        // address are compared; with 1, the output interface is checked against 0;
                        // any other value shows the not-connected notice.
                        when (currentConnectWay) {
                            0 -> {
                                if (listAutoParam != null) {
                                    if (listAutoParam.size > 0) {
                                        // For connection way 0, output interface 2 is the only
                                        // value that goes on to the address check; any other value
                                        // leads to the set_tcp_ip notice below. An empty
                                        // listAutoParam shows nothing at all.
                                        if (ByteUtil.byteToInt(listAutoParam.get(0).outInterface) == 2) {
                                            val hostIP1 = listAutoParam.get(0).hostIP1
                                            val hostIP2  = listAutoParam.get(0).hostIP2
                                            val hostIP3  = listAutoParam.get(0).hostIP3
                                            val hostIP4  = listAutoParam.get(0).hostIP4
                                            // Each of the four host address parts goes through
                                            // hexToDecimal, and the results are joined with dots.
                                            // For example, parts yielding 192, 168, 1 and 20 give
                                            // 192.168.1.20.
                                            val hostIP= StringBuffer(ByteUtil.hexToDecimal(hostIP1)).append(".").append(ByteUtil.hexToDecimal(hostIP2)).append(".").append(ByteUtil.hexToDecimal(hostIP3)).append(".").append(ByteUtil.hexToDecimal(hostIP4)).toString()

                                            // The address is compared as plain text against this
                                            // device's IPv4 address, because getIPAddress is
                                            // passed true. Any difference triggers the
                                            // check_host_address notice; when the two match, no
                                            // dialog appears and the output page stays.
                                            if (hostIP != NetworkUtils.getIPAddress(true)) {
                                                val builder = AlertDialog.Builder(this)
                                                builder.setTitle(R.string.check_host_address)
                                                builder.setPositiveButton(
                                                    R.string.okk
                                                ) { _, _ ->
                                                    showFragment(fragment_parameter_set)
                                                    changeBackground(v.llParameterSet)
                                                    builder.create().dismiss()
                                                }
                                                builder.setCancelable(false)
                                                builder.show()
                                            }
                                        } else {
                                            val builder = AlertDialog.Builder(this)
                                            builder.setTitle(R.string.set_tcp_ip)
                                            builder.setPositiveButton(
                                                R.string.okk
                                            ) { _, _ ->
                                                showFragment(fragment_parameter_set)
                                                changeBackground(v.llParameterSet)
                                                builder.create().dismiss()
                                            }
                                            builder.setCancelable(false)
                                            builder.show()
                                        }
                                    }
                                }
                            }
                            1 -> {
                                // For connection way 1, the output interface must read 0; any
                                // other value shows the set_rs232 notice. An empty listAutoParam
                                // shows nothing.
                                if (listAutoParam.size > 0 && ByteUtil.byteToInt(listAutoParam.get(0).outInterface) != 0) {
                                    val builder = AlertDialog.Builder(this)
                                    builder.setTitle(R.string.set_rs232)
                                    builder.setPositiveButton(
                                        R.string.okk
                                    ) { _, _ ->
                                        showFragment(fragment_parameter_set)
                                        changeBackground(v.llParameterSet)
                                        builder.create().dismiss()
                                    }
                                    builder.setCancelable(false)
                                    builder.show()
                                }
                            }
                            else -> {
                                // Reached for any currentConnectWay other than 0 or 1. The OK
                                // button only closes the notice, without changing page.
                                val builder = AlertDialog.Builder(this)
                                builder.setTitle(R.string.reader_not_connected)
                                builder.setPositiveButton(
                                    R.string.okk
                                ) { _, _ ->

                                    builder.create().dismiss()
                                }
                                builder.setCancelable(false)
                                builder.show()
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Shows the same blocking notice the tab clicks use when workModeStatus is true, and does
     * nothing otherwise. It returns no value, so a caller cannot tell which of the two happened.
     */
    fun checkIsWorkModeStatus(){
        if (workModeStatus) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.auto_mode_opening)
            builder.setPositiveButton(
                R.string.okk
            ) { _, _ ->
                builder.create().dismiss()
            }
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * Gives R.color.main to the tab passed in and white to the other three. A view that is none of
     * the four tabs leaves all backgrounds as they were.
     */
    fun changeBackground(view: View) {
        if (view == v.llReadWriteDeviceConnect) {
            v.llReadWriteDeviceConnect.setBackgroundColor(resources.getColor(R.color.main))
            v.llParameterSet.setBackgroundColor(resources.getColor(R.color.white))
            v.llEpcWriteReadTest.setBackgroundColor(resources.getColor(R.color.white))
            v.llAutomaticModeOutput.setBackgroundColor(resources.getColor(R.color.white))
        } else if (view == v.llParameterSet) {
            v.llReadWriteDeviceConnect.setBackgroundColor(resources.getColor(R.color.white))
            v.llParameterSet.setBackgroundColor(resources.getColor(R.color.main))
            v.llEpcWriteReadTest.setBackgroundColor(resources.getColor(R.color.white))
            v.llAutomaticModeOutput.setBackgroundColor(resources.getColor(R.color.white))
        } else if (view == v.llEpcWriteReadTest) {
            v.llReadWriteDeviceConnect.setBackgroundColor(resources.getColor(R.color.white))
            v.llParameterSet.setBackgroundColor(resources.getColor(R.color.white))
            v.llEpcWriteReadTest.setBackgroundColor(resources.getColor(R.color.main))
            v.llAutomaticModeOutput.setBackgroundColor(resources.getColor(R.color.white))
        } else if (view == v.llAutomaticModeOutput) {
            v.llReadWriteDeviceConnect.setBackgroundColor(resources.getColor(R.color.white))
            v.llParameterSet.setBackgroundColor(resources.getColor(R.color.white))
            v.llEpcWriteReadTest.setBackgroundColor(resources.getColor(R.color.white))
            v.llAutomaticModeOutput.setBackgroundColor(resources.getColor(R.color.main))
        }
    }

    /**
     * Shows the connect page first, which also adds all four pages, and only then initialises the
     * reader SDK.
     */
    override fun initData() {
        showFragment(fragment_write_read_device_connect)
        changeBackground(v.llReadWriteDeviceConnect)
        initDataListener()
    }

    /**
     * 接收eventbus中的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStringEvent(eventMessage: EventMessage) {
        // Only code 0 is handled, and the reader parameter read runs on the main thread. The view
        // switches to parameter settings only when getReaderParamer returns Rfid_R101.SUCCESS; any
        // other result leaves the current page.
        if (eventMessage.code == 0) {
            if (RfidReaderData.getReaderParamer() == Rfid_R101.SUCCESS) {
                showFragment(fragment_parameter_set)
                changeBackground(v.llParameterSet)
            }
        }

    }


    fun showFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Only the target's isAdded is checked. If it is not yet added, all four pages are added
        // together to R.id.rl_layout, which relies on none of them being added already. The first
        // call, from initData, takes this path.
        if (fragment.isAdded.not()) {
            fragmentTransaction.add(R.id.rl_layout, fragment_write_read_device_connect)
            fragmentTransaction.add(R.id.rl_layout, fragment_parameter_set)
            fragmentTransaction.add(R.id.rl_layout, fragment_epc_write_read_test)
            fragmentTransaction.add(R.id.rl_layout, fragment_automatic_mode_output)
        }
        // Matching uses equals against the four lazy pages, so each reference here forces its page
        // to be created. A fragment that is none of the four hides nothing and is only shown.
        when (fragment) {
            fragment_write_read_device_connect -> {
                fragmentTransaction.hide(fragment_parameter_set)
                fragmentTransaction.hide(fragment_epc_write_read_test)
                fragmentTransaction.hide(fragment_automatic_mode_output)

            }
            fragment_parameter_set -> {
                fragmentTransaction.hide(fragment_write_read_device_connect)
                fragmentTransaction.hide(fragment_epc_write_read_test)
                fragmentTransaction.hide(fragment_automatic_mode_output)

            }
            fragment_epc_write_read_test -> {
                fragmentTransaction.hide(fragment_parameter_set)
                fragmentTransaction.hide(fragment_write_read_device_connect)
                fragmentTransaction.hide(fragment_automatic_mode_output)
            }
            fragment_automatic_mode_output -> {
                fragmentTransaction.hide(fragment_parameter_set)
                fragmentTransaction.hide(fragment_epc_write_read_test)
                fragmentTransaction.hide(fragment_write_read_device_connect)
            }
        }
        fragmentTransaction.show(fragment)
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved. The cost is that the change may be lost if the activity is later restored from
        // that saved state.
        fragmentTransaction.commitAllowingStateLoss()

    }

    companion object {
        val mContext: Context? = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }
}
