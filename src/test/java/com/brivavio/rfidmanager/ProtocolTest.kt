/*
 * Checks the reader protocol below the UI: how request frames and CAN packets are built, how CAN
 * packets are joined again, and how payloads map to fields. Most tests call the protocol utilities
 * directly with hex text and compare hex results. The last two wire up the listener in
 * UHFReader_VC: one feeds replies to Rfid_R101, and one runs a local TCP server so a long reply
 * crosses a real socket.
 */
package com.brivavio.rfidmanager

import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.data.DataResponse
import com.brivavio.uhfreader.protocol.interfaces.OnReaderResultListener
import com.brivavio.uhfreader.protocol.util.ByteUtil
import com.brivavio.uhfreader.protocol.util.SocketRequestUtil
import com.brivavio.uhfreader.protocol.util.SocketResponseUtil
import easysocket.entity.OriginReadData
import easysocket.entity.SocketAddress
import com.brivavio.uhfreader.protocol.interfaces.OnReaderTagDataListener
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under every job: frames, CAN packets and payload layouts. */
@RunWith(RobolectricTestRunner::class)
class ProtocolTest {
    /**
     * Spaces are removed so frames can be written in readable byte groups.
     */
    private fun hex(s: String) = ByteUtil.hexToByteArr(s.replace(" ", ""))

    @Test
    fun frameIsHeaderLengthContentChecksumTail() {
        // The frame is 55 FF, command, one flag byte, two length bytes, content, checksum, then
        // AA. The checksum sums command, flag, length and content, for example 04 + 00 + 00 + 01 +
        // 1E = 0x23.
        assertEquals("55FF0100000001AA", ByteUtil.byteArrToHex(SocketRequestUtil.parseData("01", "0000", "")))
        assertEquals("55FF040000011E23AA", ByteUtil.byteArrToHex(SocketRequestUtil.parseData("04", "0001", "1E")))
        // The checksum keeps the low 8 bits of the sum: 07 + 02 + FF + FF = 0x207.
        assertEquals("55FF07000002FFFF07AA", ByteUtil.byteArrToHex(SocketRequestUtil.parseData("07", "0002", "FFFF")))
    }

    @Test
    fun canFrameSplitsIntoPaddedPacketsForItsId() {
        // CAN id text 258 is 01 02; a frame of 8 bytes fits one packet.
        assertEquals("080000010255FF8100000081AA", ByteUtil.byteArrToHex(SocketRequestUtil.parseCanData("258", "81")))
        // 3 content bytes make an 11-byte frame: a full packet, then 3 valid bytes padded to 8.
        val packets = SocketRequestUtil.parseCanData("1", "89", "0A0B0C")
        // Each packet is 13 bytes: a count of valid bytes, a 4-byte id, and 8 data bytes. Two
        // packets make 26.
        assertEquals(26, packets.size)
        assertEquals("0800000001" + "55FF890000030A0B", ByteUtil.byteArrToHex(packets, 0, 13))
        // The checksum of the second frame is 89 + 03 + 0A + 0B + 0C = 0xAD; the last five data
        // bytes are padding.
        assertEquals("0300000001" + "0C" + "AD" + "AA" + "0000000000", ByteUtil.byteArrToHex(packets, 13, 13))
    }

    @Test
    fun canPacketsReassemblePerIdAndCheckTheSum() {
        // Splits 13 packet bytes into the 5-byte count and id header and the 8 data bytes.
        fun packet(s: String) = hex(s).let { OriginReadData(it.copyOfRange(0, 5), it.copyOfRange(5, 13)) }
        // Two readers answer at once, their packets interleaved; each frame carries 5 data bytes.
        assertNull(SocketResponseUtil.parseData("127.0.0.1", 8400, 1, packet("08 00 00 00 01 55 FF 01 00 00 05 01 02")))
        assertNull(SocketResponseUtil.parseData("127.0.0.1", 8400, 2, packet("08 00 00 00 02 55 FF 18 00 00 05 09 09")))
        // Reader 1's frame ends with checksum 01 + 05 + 01 + 02 + 03 + 02 + 01 = 0x0F, so it
        // completes with all five data bytes.
        val one = SocketResponseUtil.parseData("127.0.0.1", 8400, 1, packet("05 00 00 00 01 03 02 01 0F AA 00 00 00"))!!
        assertEquals("01", one.cmd)
        assertEquals("00", one.flag)
        assertEquals("0102030201", ByteUtil.byteArrToHex(one.data))
        // A wrong checksum drops the frame.
        assertNull(SocketResponseUtil.parseData("127.0.0.1", 8400, 2, packet("05 00 00 00 02 09 09 09 00 AA 00 00 00")))
        // A frame with no data completes in one packet.
        assertEquals("83", SocketResponseUtil.parseData("127.0.0.1", 8400, 3, packet("08 00 00 00 03 55 FF 83 00 00 00 83 AA"))!!.cmd)
    }

    @Test
    fun payloadLayoutsReadAndWriteTheSameBytes() {
        val version = DataResponse.getVersion(hex("01 02 03 02 00 01 07"))
        assertEquals(listOf("2.0.1", "1.2.3", 7), listOf(version.hardVer, version.firmVer, version.readerType))
        // It * 7 + 200 gives 32 distinct bytes, many above 127. Each layout must carry every byte
        // through both ways, signed ones included.
        val bytes = ByteArray(32) { (it * 7 + 200).toByte() }
        assertArrayEquals(bytes, DataResponse.setBasic(DataResponse.getBasic(bytes)))
        assertArrayEquals(bytes, DataResponse.setAuto(DataResponse.getAuto(bytes)))
        assertArrayEquals(bytes, DataResponse.setInv(DataResponse.getInv(bytes)))
        // Power sits in byte 1 of the basic block: 0x1E is 30.
        assertEquals(30, ByteUtil.byteToInt(DataResponse.getBasic(hex("00 1E") + ByteArray(30)).power))
        val gpio = DataResponse.getGpio(hex("02 01 00"))
        assertEquals(listOf(2, 1, 0), listOf(gpio.gpio, gpio.level, gpio.direction))
        assertArrayEquals(hex("02 01 00"), DataResponse.setGpio(gpio))
        val tag = DataResponse.getInventoryOnce(hex("03 C8 01 02 E2 00 01"))
        // The first byte is the length, C8 is rssi 200, and 01 02 is the count 258; the id is the
        // rest.
        assertEquals(listOf("E20001", 3, 200, 258), listOf(ByteUtil.byteArrToHex(tag.id), tag.len, tag.rssi, tag.count))
    }

    @Test
    fun failureRepliesReachTheListenerOverTcpAndCan() {
        val codes = mutableListOf<Int>()
        UHFReader_VC.readerResultListener = object : OnReaderResultListener {
            override fun getReaderResultParam(responseCode: Int, result: Boolean) { codes += responseCode }
        }
        // Flag FF marks a failed reply; the checksum 86 + FF = 0x185 keeps 85. The same frame over
        // CAN carries id 7 in its header.
        Rfid_R101().inventoryProcess(OriginReadData(hex("55 FF 86 FF 00 00"), hex("85 AA")))
        Rfid_R101().inventoryProcessCan(SocketAddress("127.0.0.1", 8400), OriginReadData(hex("08 00 00 00 07"), hex("55 FF 86 FF 00 00 85 AA")))
        Rfid_R101().inventoryProcess(OriginReadData(hex("55 FF 86 00 00 00"), hex("86 AA")))
        // The failed replies report ERROR_RFID, and flag 00 with checksum 86 reports SUCCESS.
        assertEquals(listOf(Rfid_R101.ERROR_RFID, Rfid_R101.ERROR_RFID, Rfid_R101.SUCCESS), codes)
    }

    @Test
    fun tcpFrameLengthIsBothLengthBytesBigEndian() {
        Bench.fresh()
        UHFReader_VC.sdkInit(0)
        val data = ByteArray(300) { it.toByte() }
        // a peer that answers a read with 300 bytes (length 01 2C), as a tag with a large user bank would
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            // runCatching ends the loop quietly once the client or the server closes the socket.
            runCatching {
                server.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    while (true) {
                        val head = ByteArray(6).also { input.readFully(it) }
                        // The length from both bytes plus the checksum and tail are read, so each
                        // request is consumed whole before the next header.
                        input.readFully(ByteArray(ByteUtil.byteToInt(head[4]) * 256 + ByteUtil.byteToInt(head[5]) + 2))
                        // Only command 85 gets an answer, 300 bytes with length 012C. A reader
                        // using just the low byte would take 0x2C = 44 bytes and not match.
                        if (head[2] == 0x85.toByte()) s.getOutputStream().write(SocketRequestUtil.parseData("85", "012C", ByteUtil.byteArrToHex(data)))
                    }
                }
            }
        }
        val read = LinkedBlockingQueue<String>()
        val fd = UHFReader_VC.openNetPort(SocketAddress("127.0.0.1", server.localPort), 0, 0)
        UHFReader_VC.readTagData(fd, 2, "ABCD", "00000000", 3, 0, 300, 0, object : OnReaderTagDataListener {
            override fun getReaderTagDataParam(responseCode: Int, data: String?) { read += "$data" }
        })
        // Poll waits up to five seconds; null here means the reply never came out whole.
        assertEquals(ByteUtil.byteArrToHex(data), read.poll(5, TimeUnit.SECONDS))
        UHFReader_VC.closeNetPort(fd)
        server.close()
    }
}
