/*
 * Builds outgoing frames as hex strings and converts them to bytes: 55 FF, the command, 00, a
 * length, the content, a sum checksum, then AA. parseData returns that frame for the network port.
 * parseCanData builds the same frame with a computed length and cuts it into 8-byte CAN packets,
 * each prefixed by a 3-byte count header and the ID bytes. Neither function logs the heartbeat
 * command.
 */
package com.brivavio.uhfreader.protocol.util

import com.blankj.utilcode.util.LogUtils
import com.brivavio.uhfreader.protocol.Rfid_R101

object SocketRequestUtil {
    fun parseData(cmd: String, len: String, content: String): ByteArray {
        val sbr = StringBuffer(cmd)
        sbr.append("00")
        sbr.append(len)
        sbr.append(content)
        // The checksum covers the command, 00, the length and the content, but not the 55 FF start
        // or the AA end.
        val checksum = ByteUtil.sumCheck(ByteUtil.hexToByteArr(sbr.toString()))
        sbr.append(ByteUtil.byte2Hex(checksum))

        val data = ByteUtil.hexToByteArr(("55FF$sbr" + "AA"))
        // The heartbeat is not logged.
        if (cmd != Rfid_R101.HEART_CMD) {
            LogUtils.e("网口发送数据" + ByteUtil.byteArrToHex(data))
        }

        return data
    }

    /**
     * CAN口发送数据
     *
     * @param id     CAN ID
     * @param cmd    命令
     * @param content 数据
     */
    fun parseCanData(id:String,cmd:String,content:String ="") : ByteArray{
        // The frame is content bytes plus 8, so this is ceiling((n+8)/8). For example, 4 content
        // bytes give a 12-byte frame and 2 packets, and 8 content bytes give 16 bytes and 2
        // packets.
        val packageNum: Int = (content.length/2 + 8)/8 + if (((content.length/2 + 8)%8 == 0)) 0 else 1

        val sbr = StringBuffer(cmd)
        sbr.append("00")
        // The length counts content bytes as 4 hex digits. For example, 20 hex characters become
        // 10 bytes, written as 000A.
        sbr.append(ByteUtil.numberToHex((content.length) shr 1,4))
        sbr.append(content)
        val checksum = ByteUtil.sumCheck(ByteUtil.hexToByteArr(sbr.toString()))
        sbr.append(ByteUtil.byte2Hex(checksum))
        val frame = ByteUtil.hexToByteArr(("55FF$sbr" + "AA"))
        var canData = ByteArray(0)

        val hexId = ByteUtil.hexToByteArr(ByteUtil.StringToHexWord(id))

        for (i in 0 until packageNum) {
            val validCount: Byte
            val packHead: ByteArray
            // Every packet except the last carries count 8 and frame bytes i*8 through i*8+7.
            if (i < packageNum - 1)
            {
                validCount = 8//包长
                packHead = byteArrayOf(validCount, 0x0, 0x0)
                val data:ByteArray = frame.copyOfRange(i*8,i*8 + 8)

                canData += (packHead + hexId + data)
            }
            else
            {
                // The last packet's count is the remainder, or 8 when the frame divides evenly.
                // For a 12-byte frame, packet 1 takes bytes 8 to 11 with count 4.
                validCount = if (((content.length/2 + 8) % 8 == 0)) 8 else ((content.length/2 + 8) % 8).toByte()

                packHead = byteArrayOf(validCount, 0x0, 0x0)
                val data:ByteArray = frame.copyOfRange(i*8,i*8 + if (((content.length/2 + 8) % 8 == 0)) 8 else ((content.length/2 + 8) % 8))

                canData +=(packHead + hexId + data)
                // Zero bytes are appended after a short last packet so that it also ends with 8
                // data bytes. A remainder of 4 adds 4 zeros.
                if (((content.length/2 + 8) % 8 != 0) && ((content.length/2 + 8) % 8 != 8))
                {
                    for ( j in 1..(8 - ((content.length/2 + 8) % 8))){
                        canData += 0
                    }
                }
            }
        }

        if (cmd != Rfid_R101.HEART_CMD) {
            LogUtils.e("CAN口发送数据" + ByteUtil.byteArrToHex(canData))
        }

        return canData
    }
}
