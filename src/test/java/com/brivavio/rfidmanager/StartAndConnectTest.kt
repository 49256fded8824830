package com.brivavio.rfidmanager

import android.widget.Toast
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndConnectTest {
    @Test
    fun job1_startShowsConnectionTabAndTabsSwitch() {
        val controller = Bench.launch()
        val activity = controller.get()
        assertTrue(activity.application is App)
        assertTrue(activity.fragment(FragmentWriteReadDeviceConnect::class.java).isVisible)
        Bench.click(activity.v.llParameterSet)
        assertTrue(activity.fragment(FragmentParameterSet::class.java).isVisible)
        assertFalse(activity.fragment(FragmentWriteReadDeviceConnect::class.java).isVisible)
        Bench.click(activity.v.llEpcWriteReadTest)
        assertTrue(activity.fragment(FragmentEpcWriteReadTest::class.java).isVisible)
        Bench.click(activity.v.llAutomaticModeOutput)
        assertTrue(activity.fragment(FragmentAutomaticModeOutput::class.java).isVisible)
        Bench.click(activity.v.llReadWriteDeviceConnect)
        assertTrue(activity.fragment(FragmentWriteReadDeviceConnect::class.java).isVisible)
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
        assertEquals(Bench.TCP_PORT, deviceDao.getByAddress("127.0.0.1", Bench.TCP_PORT)?.port)
        assertFalse(v.btnConnectReadWriteDevice.isEnabled)
        v.btnDisconnectReadWriteDevice.performClick()
        assertTrue(v.btnConnectReadWriteDevice.isEnabled)
        Bench.close(controller)
    }
}
