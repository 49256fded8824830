/*
 * Drives UHFReader_VC directly, without the UI, against the reader Bench serves on Bench.TCP_PORT
 * and against a second ReaderStandIn. Each SDK call returns a send result, and the reader's answer
 * later reaches one listener, which queues its response codes. The answered helper checks both:
 * the send and the queued code. The second test checks the rules for handles: the range check, the
 * order they are issued in, and that each close ends only its own connection.
 */
package com.brivavio.rfidmanager

import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.interfaces.OnReaderResultListener
import easysocket.ConnectionHolder
import easysocket.entity.SocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.reader.Reader
import standin.reader.ReaderStandIn
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SdkTest {
    private val reader: Reader get() = Bench.reader.reader()
    private val results = LinkedBlockingQueue<Int>()
    private val listener = object : OnReaderResultListener {
        override fun getReaderResultParam(responseCode: Int, result: Boolean) { results.add(responseCode) }
    }

    /** The call was sent and the reader's answer reached the listener as [expected]. */
    private fun answered(sent: Int, expected: Int = Rfid_R101.SUCCESS) {
        assertEquals(Rfid_R101.SUCCESS, sent)
        // Five seconds bounds the wait; a missing answer polls null and fails the comparison.
        assertEquals(expected, results.poll(5, TimeUnit.SECONDS))
    }

    /**
     * Calls sdkInit before each openNetPort.
     */
    private fun open(): Int {
        UHFReader_VC.sdkInit(0)
        return UHFReader_VC.openNetPort(SocketAddress("127.0.0.1", Bench.TCP_PORT), 0, 0)
    }

    @Test
    fun job21_sdkSetsPowerRegionWorkModeAddressBaudRateAndBlockWritesAndErases() {
        reader.reset()
        val fd = open()
        answered(UHFReader_VC.setPower(fd, 18, 0, listener))
        // Power 40 is sent, but the reader refuses it.
        answered(UHFReader_VC.setPower(fd, 40, 0, listener), Rfid_R101.ERROR_RFID)
        answered(UHFReader_VC.setRegion(fd, 3, 0, listener))
        answered(UHFReader_VC.setWorkMode(0, fd, 0, listener))
        answered(UHFReader_VC.setAddress(5, fd, 0, listener))
        answered(UHFReader_VC.setBaudRate(4, fd, 0, listener))
        val basic = reader.basic()
        // The basic block holds baud rate at byte 0, power at 1, region at 4, work mode at 5 and
        // address at 6.
        assertEquals(listOf(4, 18, 3, 0, 5), listOf(0, 1, 4, 5, 6).map { basic[it].toInt() })
        val epc = "E2000017221101441890ABCD"
        answered(UHFReader_VC.blockWriteTagData(12, epc, "00000000", 3, 4, 4, "A1B2C3D4", fd, 0, listener))
        answered(UHFReader_VC.blockEraseTagData(12, epc, "00000000", 3, 0, 2, fd, 0, listener))
        // The user bank now shows A1B2C3D4 from the block write and 0000 at its start from the
        // erase.
        assertEquals("00001213A1B2C3D418", reader.tag(epc)!!.user().substring(0, 18))
        assertEquals(0, UHFReader_VC.closeNetPort(fd))
    }

    @Test
    fun handlesAreCheckedIssuedInOrderAndClosedOneAtATime() {
        Bench.fresh()
        reader.reset()
        // A free port is taken and released at once, so the second reader can bind it.
        val second = ReaderStandIn(ServerSocket(0).use { it.localPort }, 0).also { it.start() }
        try {
            assertEquals(UHFReader_VC.ERROR_FD_BEYOND_RANGE, UHFReader_VC.check_fd(-1))
            assertEquals(UHFReader_VC.ERROR_FD_BEYOND_RANGE, UHFReader_VC.check_fd(UHFReader_VC.HANDLE_MAX))
            // Handle 0 is in range but not yet opened, so the call is refused before anything is
            // sent.
            assertEquals(UHFReader_VC.ERROR_FD_INVALID, UHFReader_VC.setPower(0, 20, 0, listener))
            assertEquals(0, open())
            // Handles are issued in order, so 1 stays invalid until a second open.
            assertEquals(UHFReader_VC.ERROR_FD_INVALID, UHFReader_VC.check_fd(1))
            val address = SocketAddress("127.0.0.1", second.tcpPort())
            assertEquals(1, UHFReader_VC.openNetPort(address, 0, 0))
            answered(UHFReader_VC.setPower(1, 20, 0, listener))
            assertEquals(20, second.reader().basic()[1].toInt())
            // closing one handle closes its own connection and leaves the other open
            assertEquals(0, UHFReader_VC.closeNetPort(0))
            assertEquals(0, ConnectionHolder.getInstance().getConnection(SocketAddress("127.0.0.1", Bench.TCP_PORT)).connectionStatus)
            // After close, handle 0 no longer gives ERROR_FD_INVALID; the send itself fails and
            // returns ERROR_RFID with no listener answer.
            assertEquals(Rfid_R101.ERROR_RFID, UHFReader_VC.setPower(0, 22, 0, listener))
            answered(UHFReader_VC.setPower(1, 25, 0, listener))
            assertEquals(25, second.reader().basic()[1].toInt())
            assertEquals(0, UHFReader_VC.closeNetPort(1))
            assertEquals(0, ConnectionHolder.getInstance().getConnection(address).connectionStatus)
            // Closed handles are not issued again: the next open after 0 and 1 gives 2.
            assertEquals(2, open())
            answered(UHFReader_VC.setPower(2, 26, 0, listener))
            assertEquals(26, reader.basic()[1].toInt())
            assertEquals(0, UHFReader_VC.closeNetPort(2))
            // The queue is empty, so no call produced an extra or late answer.
            assertEquals(null, results.poll())
        } finally {
            second.stop()
        }
    }
}
