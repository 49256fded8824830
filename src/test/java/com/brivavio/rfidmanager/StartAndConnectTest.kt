/*
 * Robolectric tests for the launched activity's tab pages and its reader connection screen. Each
 * test starts the activity with Bench.launch, works the views through the activity's and
 * fragments' binding field v, checks visible fragments, toasts, dialogs and the saved device row,
 * and ends with Bench.close on the same controller.
 */
package com.brivavio.rfidmanager

import android.app.AlertDialog
import android.content.DialogInterface
import com.brivavio.rfidmanager.Bench.fragment
import com.brivavio.rfidmanager.ui.fragment.home.FragmentAutomaticModeOutput
import com.brivavio.rfidmanager.ui.fragment.home.FragmentEpcWriteReadTest
import com.brivavio.rfidmanager.ui.fragment.home.FragmentParameterSet
import com.brivavio.rfidmanager.ui.fragment.home.FragmentWriteReadDeviceConnect
import com.brivavio.rfidmanager.util.deviceDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndConnectTest {
    @Test
    fun job1_startShowsConnectionTabAndTabsSwitch() {
        val controller = Bench.launch()
        val activity = controller.get()
        assertTrue(activity.application is App)
        assertTrue(activity.fragment(FragmentWriteReadDeviceConnect::class.java).isVisible)
        // Each tab click should leave only the chosen page visible, but the hiding of the previous
        // page is asserted only once, after the first switch.
        Bench.click(activity.v.llParameterSet)
        assertTrue(activity.fragment(FragmentParameterSet::class.java).isVisible)
        assertFalse(activity.fragment(FragmentWriteReadDeviceConnect::class.java).isVisible)
        Bench.click(activity.v.llEpcWriteReadTest)
        assertTrue(activity.fragment(FragmentEpcWriteReadTest::class.java).isVisible)
        Bench.click(activity.v.llAutomaticModeOutput)
        assertTrue(activity.fragment(FragmentAutomaticModeOutput::class.java).isVisible)
        Bench.click(activity.v.llReadWriteDeviceConnect)
        assertTrue(activity.fragment(FragmentWriteReadDeviceConnect::class.java).isVisible)
        // a recreated activity (a rotation) shows one page, not the restored ones beside new ones
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.isVisible })
        Bench.close(controller)
    }

    @Test
    fun job2_connectTcpReadsParametersSavesAddressAndDisconnects() {
        val controller = Bench.launch()
        val activity = controller.get()
        val v = Bench.connectTcp(activity)
        val params = activity.fragment(FragmentParameterSet::class.java)
        Bench.waitUntil("parameter tab filled") { params.isVisible && params.v.etReaderType.text.toString() == "7" }
        assertEquals("1.2.3", params.v.etFirmwareVersion.text.toString())
        assertEquals("127.0.0.1", params.v.etReadWriteDeviceAddress.text.toString())
        // If no row is stored for this address and port, the safe call gives null and the
        // assertion fails.
        assertEquals(Bench.TCP_PORT, deviceDao.getByAddress("127.0.0.1", Bench.TCP_PORT)?.port)
        // Connect stays disabled while a link is open, and a disconnect enables it again.
        assertFalse(v.btnConnectReadWriteDevice.isEnabled)
        v.btnDisconnectReadWriteDevice.performClick()
        assertTrue(v.btnConnectReadWriteDevice.isEnabled)
        Bench.close(controller)
    }

    @Test
    fun connectRefusesAnEmptyAddressAndReportsAnUnreachableReader() {
        val controller = Bench.launch()
        val v = controller.get().fragment(FragmentWriteReadDeviceConnect::class.java).v
        // The checks run in order: empty address, then empty port, then a badly formed number.
        // Each click is followed by a comparison of the latest toast with a fixed text.
        v.atReadWriteDeviceAddress.setText("")
        Bench.click(v.btnConnectReadWriteDevice)
        assertEquals("【读写器地址】不能为空", Bench.toast())
        v.atReadWriteDeviceAddress.setText("127.0.0.1")
        v.etReadWriteDevicePort.setText("")
        Bench.click(v.btnConnectReadWriteDevice)
        assertEquals("【读写器端口】不能为空", Bench.toast())
        // Eleven digits are beyond both the Int range and any port number, so the expected toast
        // is the format error rather than the empty-field message.
        v.etReadWriteDevicePort.setText("99999999999")
        Bench.click(v.btnConnectReadWriteDevice)
        assertEquals(Bench.string(R.string.format_incorrect), Bench.toast())
        // In RS232 mode the serial port and baud rate fields are checked instead, and a
        // non-numeric baud rate gives the same format error.
        v.rb232.performClick()
        v.atSerialPort.setText("/dev/ttyS1")
        v.atRs232Rs485BaudRate.setText("abc")
        Bench.click(v.btnConnectReadWriteDevice)
        assertEquals(Bench.string(R.string.format_incorrect), Bench.toast())
        // Connecting to port 1 is expected to fail. The failure dialog must show its positive
        // button, and the connect button must be enabled again.
        Bench.connectTcp(controller.get(), port = 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        assertEquals(Bench.string(R.string.failed_connect_reader_writer), Bench.takeDialog("connection failure"))
        assertTrue(v.btnConnectReadWriteDevice.isEnabled)
        Bench.close(controller)
    }
}
