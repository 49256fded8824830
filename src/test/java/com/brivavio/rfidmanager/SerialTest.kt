/*
 * Runs serial-port tests in a Robolectric sandbox of their own, with android.serialport loaded
 * uninstrumented. One test uses socat to bridge a pseudo-terminal to a ReaderStandIn's TCP port.
 * The app connects over RS232 and reads parameters, inventories, uploads in automatic mode, then
 * disconnects. The other test links two pseudo-terminals. It writes raw bytes into one while
 * SerialPortHelper listens on the other, checking that text packets and binary frames are parsed,
 * including ones split over several reads.
 */
package com.brivavio.rfidmanager

import com.brivavio.rfidmanager.Bench.fragment
import com.brivavio.rfidmanager.ui.fragment.home.FragmentAutomaticModeOutput
import com.brivavio.rfidmanager.ui.fragment.home.FragmentEpcWriteReadTest
import com.brivavio.rfidmanager.ui.fragment.home.FragmentParameterSet
import com.brivavio.rfidmanager.ui.fragment.home.FragmentWriteReadDeviceConnect
import android.serialport.base.SerialPortHelper
import com.brivavio.uhfreader.protocol.bean.SocketDataBean
import com.brivavio.uhfreader.protocol.bean.TagEpc
import com.brivavio.uhfreader.protocol.interfaces.OnHandleDataListener
import com.brivavio.uhfreader.protocol.util.ByteUtil
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import standin.reader.ReaderStandIn

/**
 * Leaves android.serialport uninstrumented so SerialPort's JNI methods stay real. Sandboxes are shared by
 * configurations that compare equal, and equality ignores packages not to instrument: not acquiring this
 * runner (never used in the sandbox) gives this class a sandbox of its own.
 */
class SerialRunner(c: Class<*>) : RobolectricTestRunner(c) {
    /**
     * Starts from the default config and adds the two exclusions, so the rest of Robolectric's
     * setup is unchanged.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotInstrumentPackage("android.serialport").doNotAcquireClass(javaClass.name).build()
}

/**
 * Every test that opens the serial port stays in this class: SerialJNI loads in one class loader only. Its own
 * sandbox has its own Bench, whose stand-in could not bind Bench.TCP_PORT again: socat links to a stand-in here.
 */
@RunWith(SerialRunner::class)
class SerialTest {
    @Test
    fun job3_rs232ConnectReadsParametersInventoriesUploadsAndDisconnects() {
        // Takes a free port and releases it at once for ReaderStandIn to bind.
        val port = ServerSocket(0).use { it.localPort }
        val standIn = ReaderStandIn(port, 0).also { it.start() }
        val reader = standIn.reader()
        // The process id keeps the link path unique to this run.
        val pty = "/tmp/rfid-rs232-${ProcessHandle.current().pid()}"
        val socat = ProcessBuilder("socat", "pty,raw,echo=0,link=$pty", "tcp:127.0.0.1:$port").start()
        try {
            // socat creates the link only after starting, so the connect would fail on a missing
            // path.
            Bench.waitUntil("pty $pty") { File(pty).exists() }
            val controller = Bench.launch()
            val activity = controller.get()
            val v = activity.fragment(FragmentWriteReadDeviceConnect::class.java).v
            Bench.click(v.rb232)
            v.atSerialPort.setText(pty)
            v.atRs232Rs485BaudRate.setText("115200")
            Bench.click(v.btnConnectReadWriteDevice)
            val params = activity.fragment(FragmentParameterSet::class.java)
            // The tab must be visible and show host port 5000, so the check only passes after the
            // read over the serial link.
            Bench.waitUntil("parameters read over RS232") { params.isVisible && params.v.etHostPort.text.toString() == "5000" }
            assertEquals("1.2.3", params.v.etFirmwareVersion.text.toString())
            // The connect button stays disabled while connected, and the disconnect step below
            // turns it back on.
            assertFalse(v.btnConnectReadWriteDevice.isEnabled)
            val tty = File(pty).canonicalPath
            // Resolves each open descriptor of this process and compares it with the pty's real
            // path. runCatching covers descriptors that close during the scan.
            val portOpen = { File("/proc/self/fd").listFiles()!!.any { runCatching { it.canonicalPath }.getOrNull() == tty } }
            assertTrue(portOpen())

            Bench.click(activity.v.llEpcWriteReadTest)
            val epc = activity.fragment(FragmentEpcWriteReadTest::class.java)
            Bench.click(epc.v.btnSingleCard)
            Bench.waitUntil("single inventory") { epc.adapter.data.size == 1 }
            // A single inventory lists one row, holding the first tag the reader knows.
            assertEquals(reader.tags()[0].epc(), epc.adapter.data[0].ids)

            Bench.click(activity.v.llParameterSet)
            params.v.rbAutomatic.isChecked = true
            params.v.rbRs232.isChecked = true
            Bench.click(params.v.btnSetParameters)
            assertEquals(Bench.string(R.string.successful_set_parameters), Bench.takeDialog("set result"))
            assertEquals(0, reader.auto()[7].toInt())
            Bench.click(activity.v.llAutomaticModeOutput)
            val auto = activity.fragment(FragmentAutomaticModeOutput::class.java)
            Bench.click(auto.v.btnStartAutomatically)
            // Three rows, each counted at least twice, show that repeated uploads of a tag are
            // merged into its row rather than added again.
            Bench.waitUntil("uploads over RS232") { auto.adapter.data.size == 3 && auto.adapter.data.all { it.count >= 2 } }
            assertEquals(reader.tags().map { it.epc() }.toSet(), auto.adapter.data.map { it.ids }.toSet())
            Bench.click(auto.v.btnStop)
            // Both sides must stop: the reader's automatic mode and the UI's start button.
            Bench.waitUntil("automatic mode stopped") { !reader.autoRunning() && auto.v.btnStartAutomatically.isEnabled }

            Bench.click(activity.v.llReadWriteDeviceConnect)
            Bench.click(v.btnDisconnectReadWriteDevice)
            assertTrue(v.btnConnectReadWriteDevice.isEnabled)
            // No descriptor points at the pty any more, so disconnecting closed the serial port.
            assertFalse(portOpen())
            Bench.close(controller)
        } finally {
            // Runs even on failure, so socat and the reader do not outlive the test.
            socat.destroy()
            standIn.stop()
        }
    }

    @Test
    fun serialLinkParsesTextUploadsAndJoinsSplitFrames() {
        val tags = LinkedBlockingQueue<TagEpc>()
        val frames = LinkedBlockingQueue<SocketDataBean>()
        val a = "/tmp/rfid-a-${ProcessHandle.current().pid()}"
        val b = "/tmp/rfid-b-${ProcessHandle.current().pid()}"
        // The two links are the ends of one pseudo-terminal pair: bytes written to b arrive at a.
        val socat = ProcessBuilder("socat", "pty,raw,echo=0,link=$a", "pty,raw,echo=0,link=$b").start()
        try {
            Bench.waitUntil("ptys") { File(a).exists() && File(b).exists() }
            assertTrue(SerialPortHelper.openSerialPort(a, 115200, object : OnHandleDataListener {
                override fun onEpcData(epc: TagEpc?) { tags += epc }
                override fun onHandleOver(bean: SocketDataBean?) { frames += bean }
            }))
            // Each piece is written once the one before it has been read (its result seen), so each is a read of its own.
            fun held(name: String) = SerialPortHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null).toString()
            // Each poll waits up to five seconds, and !! fails the test if nothing arrived.
            fun tags(n: Int) = List(n) { tags.poll(5, TimeUnit.SECONDS)!! }
            fun frame() = frames.poll(5, TimeUnit.SECONDS)!!.run { listOf(cmd, flag, dataLength, ByteUtil.byteArrToHex(data)) }
            FileOutputStream(b).use { out ->
                fun send(text: String) { out.write(text.toByteArray()); out.flush() }
                fun sendHex(hex: String) { out.write(ByteUtil.hexToByteArr(hex)); out.flush() }
                send("#1,1,3,70,12,E2000017221101441890ABCD#")
                // The third, fourth and fifth fields map to the last three TagEpc arguments in
                // reverse order, with the EPC first.
                assertEquals(listOf(TagEpc("E2000017221101441890ABCD", 12, 70, 3)), tags(1))
                send("#1,1,4,60,2,AAAA##1,1,x,61,2,BBBB##1,1,5,62,2,CCCC#")
                // The packet with x in a number field is dropped, and its neighbours still parse.
                assertEquals(listOf(TagEpc("AAAA", 2, 60, 4), TagEpc("CCCC", 2, 62, 5)), tags(2))
                // a text packet split inside a field, then a whole packet followed by the next one's start
                send("#1,1,6,63,2,DD")
                // The unfinished packet is held whole in textPackages until its closing # arrives.
                Bench.waitUntil("start held") { held("textPackages") == "#1,1,6,63,2,DD" }
                send("DD##1,1,7,64,2,EE")
                Bench.waitUntil("next start held") { held("textPackages").endsWith("EE") }
                send("EE#")
                assertEquals(listOf(TagEpc("DDDD", 2, 63, 6), TagEpc("EEEE", 2, 64, 7)), tags(2))

                val expected = listOf("01", "00", 7, "01020302000107")
                // The checksum is 01 + 07 + 01 + 02 + 03 + 02 + 00 + 01 + 07 = 0x18, so the frame
                // passes whole.
                sendHex("55FF010000070102030200010718AA")
                assertEquals(expected, frame())
                // a frame start whose end never comes, then a frame split over three reads
                sendHex("55FF01000007")
                // A frame start is held as hex text in successPackages.
                Bench.waitUntil("start held") { held("successPackages") == "55FF01000007" }
                sendHex("55FF0100000701")
                Bench.waitUntil("new start held") { held("successPackages").endsWith("55FF0100000701") }
                sendHex("020302")
                Bench.waitUntil("middle held") { held("successPackages").endsWith("020302") }
                sendHex("00010718AA")
                // The start that never ended does not spoil the next frame, which comes out the
                // same as the one sent whole.
                assertEquals(expected, frame())
            }
        } finally {
            // Closed in finally so the port is released before socat removes the ptys.
            SerialPortHelper.closeSerialPort()
            socat.destroy()
        }
    }
}
