/*
 * Reassembles protocol frames that arrive as 8-byte socket chunks, where the first header byte
 * gives how many body bytes are valid. A chunk starting with 0x55 opens a frame. If the payload
 * does not fit in that chunk, the partial bean is kept in a shared list, and later chunks for an
 * equal bean are appended to it. Once the payload, checksum and 0xAA tail are buffered, the
 * checksum is verified and the bean is returned with only its payload. Otherwise null is returned
 * and the caller keeps feeding chunks.
 */
package com.brivavio.uhfreader.protocol.util

import com.brivavio.uhfreader.protocol.bean.SocketDataBean
import easysocket.entity.OriginReadData

object SocketResponseUtil {

    // Frames still waiting for more body bytes, matched per connection
    private var list = arrayListOf<SocketDataBean>()

    /**
     * Serialises access to the shared pending list when several connections call in at once.
     */
    @Synchronized
    fun parseData(ip: String, port: Int, id: Int, originReadData: OriginReadData?): SocketDataBean? {
        // A missing header defaults to 0x99, which is negative as a signed byte, so the range
        // check rejects it.
        val validCount = (originReadData?.headerData?.get(0) ?: 0x99.toByte())
        // Only chunks with exactly 8 body bytes and a valid count of 0 to 8 are handled; anything
        // else returns null and leaves the pending state unchanged.
        if (validCount < 0 || validCount > 8 || originReadData?.bodyData?.size != 8) return null

        val socketDataBean = SocketDataBean(ip, port, id)
        // The lookup relies on the bean's equality against one built from these same ip, port and
        // id arguments.
        val index = list.indexOf(socketDataBean)
        if (index >= 0) {

            // Append the valid bytes of this chunk to the pending frame
            val pending = list[index]
            val data = pending.data!!
            pending.data =
                data + originReadData.bodyData.copyOfRange(0, originReadData.headerData[0].toInt())

            // Complete once payload, checksum byte and 0xAA tail are present
            if ((pending.data?.size ?: 0) < pending.dataLength + 8 - 6) {

                // For example, dataLength 10 needs 12 buffered bytes: 2 from the opening chunk
                // plus 8 and then at least 2 more from later chunks.
                return null

            } else {
                // The frame is removed before validation, so a bad frame is dropped rather than
                // kept.
                list.removeAt(index)

                pending.let {
                    val mData = it.data
                    if (mData != null && 0xAA.toByte() == mData.last()) {
                        val checked = byteArrayOf(
                            it.cmd.toInt(16).toByte(),
                            it.flag.toInt(16).toByte()
                        ) + ByteUtil.hexToByteArr(ByteUtil.hexLen(it.dataLength)) +
                                mData.copyOfRange(0, it.dataLength)

                        val sumCheck = ByteUtil.sumCheck(checked)

                        // The checksum byte sits just before the tail and covers cmd, flag, length
                        // and payload; on a match, the checksum and tail are cut off.
                        if (sumCheck == mData[mData.size - 2]) {
                            it.data = mData.copyOfRange(0, it.dataLength)
                            return it
                        }
                    }

                    // Buffered frame was invalid; treat this chunk as the start of a new frame
                    if (originReadData.bodyData[0] == 0x55.toByte()) {

                        socketDataBean.cmd =
                            ByteUtil.byte2Hex(originReadData.bodyData[2])
                        socketDataBean.flag =
                            ByteUtil.byte2Hex(originReadData.bodyData[3])
                        // The length is read big-endian through hex text, so bytes 0x01 0x02 give
                        // "0102", which is 258.
                        socketDataBean.dataLength = ByteUtil.byteArrToHex(
                            originReadData.bodyData,
                            index = 4,
                            len = 2
                        ).toInt(16)

                        if (socketDataBean.dataLength == 0) {
                            val sumCheck = ByteUtil.sumCheck(
                                originReadData.bodyData.copyOfRange(2, 6)
                            )
                            if (sumCheck == originReadData.bodyData[6]) {

                                return socketDataBean
                            } else {
                                socketDataBean.data = byteArrayOf()
                            }
                        } else {

                            socketDataBean.data =
                                originReadData.bodyData.copyOfRange(6, 8)
                            list.add(socketDataBean)
                        }
                    }
                }

            }

        } else {

            // New frame: 0x55 header, then cmd, flag and a two-byte payload length
            if (originReadData.bodyData[0] == 0x55.toByte()) {

                socketDataBean.cmd = ByteUtil.byte2Hex(originReadData.bodyData[2])
                socketDataBean.flag = ByteUtil.byte2Hex(originReadData.bodyData[3])
                socketDataBean.dataLength =
                    ByteUtil.byteArrToHex(originReadData.bodyData, index = 4, len = 2)
                        .toInt(16)

                // A frame with no payload fits in one chunk, and its checksum over bytes 2 to 5 is
                // compared with byte 6.
                if (socketDataBean.dataLength == 0) {

                    val sumCheck = ByteUtil.sumCheck(originReadData.bodyData.copyOfRange(2, 6))
                    if (sumCheck == originReadData.bodyData[6]) {

                        socketDataBean.data = byteArrayOf()
                        return socketDataBean
                    } else {
                        socketDataBean.data = byteArrayOf()
                    }
                } else {

                    // The two bytes after the length are the first payload bytes; the rest arrives
                    // in later chunks.
                    socketDataBean.data = originReadData.bodyData.copyOfRange(6, 8)
                    list.add(socketDataBean)
                }
            }
        }

        // Null means no complete, valid frame yet.
        return null
    }
}
