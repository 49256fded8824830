/*
 * Tests the multiple-device screen and the single-device page it opens. It covers adding rows by
 * address, or by a CAN id range in TCP/IP-to-CAN gateway mode, and connecting and disconnecting
 * all rows. It also checks that connections close when the screen goes. Finally, it opens a row's
 * own page and checks that its parameters, inventory and CAN settings reach only that reader.
 */
package com.brivavio.rfidmanager

import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.brivavio.rfidmanager.Bench.fragment
import com.brivavio.rfidmanager.room.table.Device
import com.brivavio.rfidmanager.ui.activity.MultipleDevicesActivity
import com.brivavio.rfidmanager.ui.activity.OnceDeviceConnectActivity
import com.brivavio.rfidmanager.ui.fragment.home.FragmentWriteReadDeviceConnect
import com.brivavio.rfidmanager.util.deviceDao
import com.brivavio.rfidmanager.util.listAutoParam
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.net.SocketNet
import easysocket.entity.SocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The h1200dp height gives the device list room to lay out its rows, which rows() reads through
 * their view holders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MultipleDevicesTest {
    private lateinit var controller: ActivityController<MultipleDevicesActivity>

    /** Opens the screen (from [intent] if given) and confirms the mode dialog with [mode] checked. */
    private fun open(mode: Int, intent: android.content.Intent? = null): MultipleDevicesActivity {
        // Resets the reader first, so each test starts from the reader's initial state.
        Bench.reader.reader().reset()
        // The controller is kept so a test can drive the screen's lifecycle later.
        val a = Robolectric.buildActivity(MultipleDevicesActivity::class.java, intent).setup().also { controller = it }.get()
        Bench.waitUntil("mode dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // mode is the id of the radio button to check inside the mode dialog, and btn_sure then
        // confirms the choice.
        Bench.click(dialog.findViewById<RadioButton>(mode))
        Bench.click(dialog.findViewById<Button>(R.id.btn_sure))
        return a
    }

    /**
     * Reads the text of view id in every row through its view holder, and fails at the !! if a row
     * is not laid out.
     */
    private fun rows(a: MultipleDevicesActivity, id: Int) = (0 until a.deviceAdapter.itemCount).map {
        a.v.rvListDevice.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /**
     * start and to hold the CAN id range, and the empty default leaves the range unset.
     */
    private fun fill(a: MultipleDevicesActivity, port: Int, start: String = "", to: String = "") {
        a.v.autoListIp.setText("127.0.0.1")
        a.v.etReadWriteDevicePort.setText(port.toString())
        a.v.etStart.setText(start)
        a.v.etTo.setText(to)
    }

    @Test
    fun job19_gatewayModeAddsCanIdRangeConnectsAndDisconnectsAll() {
        val a = open(R.id.rb_tcp_ip_transnet_can)
        assertTrue(a.v.rbTcpIpTransnetCan.isChecked)
        // Choosing gateway mode fills in 8400, which fill() later replaces with Bench.CAN_PORT.
        assertEquals("8400", a.v.etReadWriteDevicePort.text.toString())
        // Stores the address so the refresh can offer it, and the lookup keeps repeated runs from
        // inserting it twice.
        if (deviceDao.getByAddress("127.0.0.1", Bench.CAN_PORT) == null) deviceDao.insertItem(Device(0, "127.0.0.1", Bench.CAN_PORT))
        Bench.click(a.v.btnRefresh)
        a.v.autoListIp.setText("127.0.0.1")
        val saved = a.v.autoListIp.adapter
        // The saved address reaches the field's adapter only after the looper runs, hence the
        // wait.
        Bench.waitUntil("saved address offered") { saved.count > 0 }
        assertEquals("127.0.0.1", saved.getItem(0))

        // A range from 3 down to 1 is refused with less_than, and an empty start is refused with
        // format_incorrect; neither adds a row.
        fill(a, Bench.CAN_PORT, "3", "1")
        Bench.click(a.v.btnAdddevice)
        assertEquals(Bench.string(R.string.less_than), Bench.toast())
        fill(a, Bench.CAN_PORT, "", "5")
        Bench.click(a.v.btnAdddevice)
        assertEquals(Bench.string(R.string.format_incorrect), Bench.toast())
        assertEquals(0, a.deviceAdapter.itemCount)
        fill(a, Bench.CAN_PORT, "3", "5")
        Bench.click(a.v.btnAdddevice)
        // The range 3 to 5 adds one row per id, both ends included.
        assertEquals(listOf("3", "4", "5"), rows(a, R.id.device_id))
        Bench.click(a.v.btnCleardevice)
        assertEquals(0, a.deviceAdapter.itemCount)
        fill(a, Bench.CAN_PORT, "1", "2")
        Bench.click(a.v.btnAdddevice)
        // New rows start as not connected; connecting or disconnecting all then updates every row.
        assertEquals(List(2) { Bench.string(R.string.not_connected) }, rows(a, R.id.tv_status))

        Bench.click(a.v.btnConnectAlldevice)
        assertEquals(List(2) { Bench.string(R.string.connected) }, rows(a, R.id.tv_status))
        Bench.click(a.v.btnDisconnectAlldevice)
        assertEquals(List(2) { Bench.string(R.string.disconnect) }, rows(a, R.id.tv_status))
        // every row's handle is closed (its heartbeat stops), not only the first's
        assertTrue(a.deviceAdapter.data.all { UHFReader_VC.sdk_handle[it.fd].m_bTerminate })
    }

    @Test
    fun job19_plainTcpModeAddsOneDeviceAndConnectsIt() {
        val a = open(R.id.rb_tcp_ip_net)
        assertTrue(a.v.rbTcpIp.isChecked)
        // Plain TCP/IP mode fills in 8088, and clearing the field shows that an empty port is
        // refused.
        assertEquals("8088", a.v.etReadWriteDevicePort.text.toString())
        a.v.etReadWriteDevicePort.setText("")
        Bench.click(a.v.btnAdddevice)
        assertEquals(Bench.string(R.string.format_incorrect), Bench.toast())
        fill(a, Bench.TCP_PORT)
        Bench.click(a.v.btnAdddevice)
        // Without a CAN id range, plain mode adds a single row for the address.
        assertEquals(listOf("127.0.0.1"), rows(a, R.id.tv_net_ip))
        Bench.click(a.v.btnConnectAlldevice)
        assertEquals(listOf(Bench.string(R.string.connected)), rows(a, R.id.tv_status))
        // The row's net id column shows the fd its connection was given.
        assertEquals(a.deviceAdapter.data[0].fd.toString(), rows(a, R.id.net_id)[0])
        Bench.click(a.v.btnDisconnectAlldevice)
        assertEquals(listOf(Bench.string(R.string.disconnect)), rows(a, R.id.tv_status))
        // leaving the screen closes what it opened
        Bench.click(a.v.btnConnectAlldevice)
        // SocketNet.isOpen reports the connection for this address as open after Connect all, and
        // as closed once the activity is destroyed.
        assertTrue(SocketNet.isOpen(SocketAddress("127.0.0.1", Bench.TCP_PORT)))
        controller.pause().stop().destroy()
        assertFalse(SocketNet.isOpen(SocketAddress("127.0.0.1", Bench.TCP_PORT)))
    }

    @Test
    fun job20_devicePageShowsOnePageWhenRecreatedAndIgnoresASearchBeforeItsParameters() {
        // This page is built without the main screen, so fresh() first clears the app's global
        // state.
        Bench.fresh()
        val page = Robolectric.buildActivity(OnceDeviceConnectActivity::class.java).setup()
        page.recreate()
        // After recreate, exactly one fragment may be visible.
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it.isVisible })
        Bench.click(page.get().v.llEpcWriteReadTest)
        val epc = page.get().fragment_epc_write_read_test.v
        Bench.click(epc.btnSearchingForCard)
        // Nothing has been connected or read here, so the search is ignored and both buttons stay
        // enabled.
        assertTrue(epc.btnSingleCard.isEnabled && epc.btnSearchingForCard.isEnabled)
        page.pause().stop().destroy()
    }

    @Test
    fun job20_tappedRowOpensItsDevicePagesOverTheGateway() {
        val main = Bench.launch()
        Bench.connectTcp(main.get())
        // The fd the connection tab stored, compared below with the fd of a row's page.
        val tabFd = SPUtils.getInstance().getInt("fd")
        Bench.click(main.get().fragment(FragmentWriteReadDeviceConnect::class.java).v.btnConnectMultipleDevices)
        // The connect-multiple button started this screen, and its intent is taken from the
        // application's started activities.
        val a = open(R.id.rb_tcp_ip_transnet_can, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        (3..4).forEach { Bench.reader.reader(it).reset() }
        fill(a, Bench.CAN_PORT, "3", "4")
        Bench.click(a.v.btnAdddevice)
        Bench.click(a.v.btnConnectAlldevice)
        // each row's page shows its own reader's CAN id, read from that reader
        val once = (0..1).map { position ->
            Bench.click(a.v.rvListDevice.findViewHolderForAdapterPosition(position)!!.itemView)
            // Tapping a row stores that row's fd under "fd", so the page opened next works on that
            // row's connection.
            assertEquals(a.deviceAdapter.data[position].fd, SPUtils.getInstance().getInt("fd"))
            val page = Robolectric.buildActivity(OnceDeviceConnectActivity::class.java,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
            // Each page reads its CAN id from its own reader: 3 for row 0 and 4 for row 1.
            Bench.waitUntil("device ${position + 3} CAN id") { page.fragment_parameter_set.v.etCanId.text.toString() == "${position + 3}" }
            page
        }.last()
        // The second row has its own fd, distinct from the connection tab's.
        assertNotEquals(tabFd, a.deviceAdapter.data[1].fd)
        val form = once.fragment_parameter_set.v
        // Reader type 7, host port 5000, firmware 1.2.3 and power 30 are reader 4's values read
        // back into the form.
        Bench.waitUntil("device form filled") { form.etReaderType.text.toString() == "7" && form.etHostPort.text.toString() == "5000" }
        assertEquals("1.2.3", form.etFirmwareVersion.text.toString())
        assertEquals("30", form.etTransmissionPower.text.toString())
        // a refused field stops the set: the power typed beside it never reaches the reader
        form.etTransmissionPower.setText("25")
        // A three-octet mask, a gateway ending in a dot and a ten-digit MAC are each refused with
        // the format message, and each field is restored afterwards.
        Bench.refusesEach(form.btnSetParameters, form.etReaderSubnetMask to "255.255.255", form.etReadergateway to "127.0.0.", form.etReaderMacAddress to "0200005244")
        Bench.click(form.btnObtainParameters)
        Bench.dismissDialog(Bench.string(R.string.succeeded_parameters))
        Bench.waitUntil("parameters read back") { listAutoParam.size == 1 }
        // Power 30 in basic()[1] shows the 25 typed earlier never reached reader 4.
        assertEquals(30, Bench.reader.reader(4).basic()[1].toInt())
        Bench.click(once.v.llEpcWriteReadTest)
        val epc = once.fragment_epc_write_read_test
        Bench.click(epc.v.btnSingleCard)
        Bench.waitUntil("tag listed") { epc.adapter.data.size == 1 }
        val tag = Bench.reader.reader(4).tags()[0]
        assertEquals(tag.epc(), epc.adapter.data[0].ids)
        assertEquals(1, tag.count())
        // The single inventory went to reader 4 only: its tag was read once, while reader 3's tag
        // and the default reader's tag keep count 0.
        assertEquals(0, Bench.reader.reader(3).tags()[0].count())
        assertEquals(0, Bench.reader.reader().tags()[0].count())
        // a new CAN id, then the baud rate, which the reader takes on that new id
        val reader4 = Bench.reader.reader(4)
        form.etCanId.setText("9")
        form.spCanBaudRate.setSelection(2)
        Bench.click(form.btnSetSetCan)
        Bench.dismissDialog(Bench.string(R.string.CAN_parameters_succeeded))
        // Id 9 is set first, then baud index 2, and reader4 shows both, so it took the baud rate
        // on its new id.
        assertEquals(listOf(9, 2), listOf(reader4.canIdParam(), reader4.canBaudRate()))

        Bench.click(a.v.btnDisconnectAlldevice)
        // Clears the stored CAN id and fd, so later tests don't start with this device selected.
        SPUtils.getInstance().put("canID", 0)
        SPUtils.getInstance().put("fd", -1)
        Bench.close(main)
    }
}
