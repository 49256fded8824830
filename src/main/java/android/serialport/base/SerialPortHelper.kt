/*
 * Opens a serial device, writes outgoing bytes, and runs a background thread that turns incoming
 * chunks into listener callbacks. The singleton holds one port, its streams, the reader thread,
 * and two buffers that carry partial packets from one read to the next. openSerialPort must be
 * called first, because it stores the listener and starts ReadThread, which makes every callback.
 * Incoming data takes one of two paths: '#'-delimited comma-separated records become TagEpc
 * objects through toTagEpc and onEpcData, and binary frames from 55FF to AA become SocketDataBean
 * objects through onHandleOver.
 */
package android.serialport.base

import android.serialport.api.SerialPort
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.brivavio.uhfreader.protocol.bean.SocketDataBean
import com.brivavio.uhfreader.protocol.bean.TagEpc
import com.brivavio.uhfreader.protocol.interfaces.OnHandleDataListener
import com.brivavio.uhfreader.protocol.util.ByteConvertUtils
import com.brivavio.uhfreader.protocol.util.ByteUtil

import easysocket.utils.LogUtil

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object SerialPortHelper {
    private const val TAG = "SerialPortHelper"
    private var mSerialPort: SerialPort? = null
    private var mOutputStream: OutputStream? = null
    private var mInputStream: InputStream? = null
    private var mReadThread: ReadThread? = null
    /**
     * Hex text of a 55FF frame whose closing AA has not arrived yet; it is emptied once a chunk
     * ending in AA has been handled.
     */
    private val successPackages: StringBuffer = StringBuffer()
    // A text packet whose closing '#' has not arrived yet, joined with the next read.
    private val textPackages: StringBuffer = StringBuffer()

    /**
     * Replaced on every openSerialPort call, even when the port is already open, so the running
     * reader thread then calls the newest listener.
     */
    private lateinit var onHandleDataListener: OnHandleDataListener

    /**
     * Returns true only when this call opened the port; a call while a port is open returns false
     * but still swaps the listener.
     */
    fun openSerialPort(devPath: String, baudrate: Int, listener: OnHandleDataListener): Boolean {
        onHandleDataListener = listener
        // A non-null port means it is already open, so no second reader thread is started.
        if (mSerialPort == null) {
            try {
                mSerialPort = SerialPort(devPath, baudrate, 0)
                mOutputStream = mSerialPort!!.outputStream
                mInputStream = mSerialPort!!.inputStream
                mReadThread = ReadThread()
                mReadThread!!.start()
                return true
            } catch (e: IOException) {
                Log.e(TAG, "open $devPath$baudrate${e.message}")
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * The streams are closed and the thread interrupted, so the read loop ends at its next
     * isInterrupted check or when a read throws IOException. Nulling mSerialPort lets
     * openSerialPort open a port again.
     */
    fun closeSerialPort() {
        if (mSerialPort != null) {
            try {
                mInputStream!!.close()
                mOutputStream!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mReadThread!!.interrupt()
            mSerialPort!!.close()
            mSerialPort = null
        }
    }

    /**
     * Synchronized so that writes from different threads do not interleave on the port. Returns
     * false before any open or when write or flush throws IOException.
     */
    @Synchronized
    fun send(data: ByteArray?): Boolean {
        try {
            if (mOutputStream != null) {
                mOutputStream!!.write(data)
                mOutputStream!!.flush()
                return true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Fields 0 and 1 are ignored; 2 is count, 3 is rssi, 4 is len and 5 is the EPC text. For
     * example "a,b,3,-60,12,E200" gives TagEpc("E200", 12, -60, 3). Fewer than six fields or a
     * non-integer gives null, and callers skip that record.
     */
    fun toTagEpc(split: List<String>): TagEpc? {
        if (split.size < 6) return null
        val len = split[4].toIntOrNull() ?: return null
        val rssi = split[3].toIntOrNull() ?: return null
        val count = split[2].toIntOrNull() ?: return null
        return TagEpc(split[5], len, rssi, count)
    }

    private class ReadThread : Thread() {
        override fun run() {
            super.run()
            while (!isInterrupted) {
                if (mInputStream == null) return
                try {
                    // At most 1024 bytes are taken per read, so longer messages arrive in several
                    // chunks and need the joining below.
                    var buffer = ByteArray(1024)
                    val size = mInputStream!!.read(buffer)
                    if (size > 0) {
                        // Trimmed to the bytes actually read, so the hex and text conversions do
                        // not see the unused zero tail.
                        buffer = ByteUtil.subBytes(buffer, 0, size)
                        val hex = ByteUtil.byteArrToHex(buffer)
                        LogUtil.i("test", "串口数据$hex")
                        // A hex dump starting with "23" means the first byte is '#', so this
                        // branch handles the text protocol, and the rest of a held text packet;
                        // the else branches handle the 55FF binary frames.
                        if (hex.startsWith("23") || (textPackages.isNotEmpty() && !hex.startsWith("55FF"))) {//23
                            val text = textPackages.append(ByteConvertUtils.ByteArray2String(buffer)).toString()
                            textPackages.setLength(0)
                            LogUtil.i("test", "转换数据$text")
                            //存在#证明包是完整的
                            if (text.startsWith("#") && text.endsWith("#")) {
                                //获取处理的数据
                                val stringList = text.split("#")
                                LogUtil.i("test","存在完整包" + stringList.size + "<-大小 " + text + "  ")
                                //判断多包还是单包
                                //多包
                                val findDouble = text.indexOf("##", 0, false)
                                if (findDouble != -1) {
                                    LogUtil.i("test", "多包split拆分数据${GsonUtils.toJson(findDouble)}")

                                    // Splitting "#r1##r2#" on "##" gives "#r1" and "r2#"; the
                                    // checks below strip the outer '#' to leave "r1" and "r2".
                                    val strings = text.split("##")

                                    for (string in strings) {
                                        val builder = StringBuffer(string)
                                        if (string.startsWith("#")) {
                                            //存在多包（包前面了去掉#）
                                            builder.delete(0, 1)
                                        }

                                        if (string.endsWith("#")) {
                                            //存在多包（包后面去掉#）
                                            builder.delete(string.length - 1, string.length)
                                        }
                                        val split = builder.toString().split(",")
                                        // A record that toTagEpc rejects is dropped, and the loop
                                        // goes on with the next one.
                                        val tag = toTagEpc(split) ?: continue
                                        onHandleDataListener.onEpcData(tag)//这里处理-》多包「完整包」数据，回调获取到的包
                                        LogUtil.i("test", "多个完整包拆包装包成功$builder")
                                    }
                                } else { //单包
                                    // Splitting "#a,b,1,2,3,E1#" on '#' gives an empty string at
                                    // each end, which isNotEmpty skips.
                                    for (s in stringList) {
                                        if (s.isNotEmpty()) {
                                            val split = s.split(",")
                                            val tag = toTagEpc(split) ?: continue
                                            onHandleDataListener.onEpcData(tag)//这里处理-》单包 「完整包」数据，回调获取到的包
                                            LogUtil.i("test", "单包拆包装包成功${GsonUtils.toJson(tag)}")
                                        }
                                    }
                                }
                            } else {
                                //非完整包数据  存在短包：留到下一次读取，拼成完整包后再处理
                                LogUtil.i("test", "非完整包 准备粘包$text")
                                // The text already holds the old fragment plus this chunk, so the
                                // whole of it is kept for the next read.
                                textPackages.append(text)
                            }
                        }

                        //处理55情况
                        else if (hex.startsWith("55FF") && hex.endsWith("AA")) {
                            //一个完整数据一个事务
                            if (buffer.size >= 8) {
                                // Byte 4 is sign-extended by toInt() before the shift, so a high
                                // byte of 0x80 or more gives a negative length; only byte 5 is
                                // read unsigned.
                                val length: Int = ((buffer[4].toInt() shl 8) + ByteUtil.byteToInt(buffer[5]))//长度
                                // Bytes 0–5 are the start marker, bytes 2 and 3, and the length;
                                // the last two bytes are left out as well. A 10-byte frame
                                // therefore yields bytes 6 and 7 as data.
                                val data = buffer.copyOfRange(6, buffer.size - 2)
                                // The first three fields are always an empty string and two zeros,
                                // and length is passed as read, without a check against data.size.
                                val socketDataBean = SocketDataBean(
                                    "",
                                    0,
                                    0,
                                    ByteUtil.byte2Hex(buffer[2]),
                                    ByteUtil.byte2Hex(buffer[3]),
                                    length,
                                    data
                                )
                                onHandleDataListener.onHandleOver(socketDataBean)
                            }
                        } else {
                            // A frame start without its end is buffered as hex text.
                            if (hex.startsWith("55FF")) {

                                //存在不完整数据包
                                // A new frame start drops a start fragment whose end never arrived.
                                successPackages.setLength(0)
                                // Saved as hex so that later chunks can be appended as text and
                                // the whole converted back once AA arrives.
                                successPackages.append(hex)
                                LogUtils.e("当前包$successPackages")

                            } else if (!hex.endsWith("AA") && successPackages.isNotEmpty()) {
                                // A middle piece of a frame split over three or more reads.
                                successPackages.append(hex)
                            }


                            // Only a chunk that does not start with 55FF reaches here while ending
                            // in AA, because complete single-chunk frames took the earlier branch.
                            if (hex.endsWith("AA")) {
                                //存在不完整数据包
                                successPackages.append(hex)
                                LogUtils.e("当前包$successPackages")
                                //拼包完整时回调
                                val hexString = successPackages.toString()
                                // The joined hex is only checked for matching start and end
                                // markers, not against the length field.
                                if (hexString.startsWith("55") && hexString.endsWith("AA")) {
                                    // For example, reads of 55FF01020002 and ABCD00AA join into 10
                                    // bytes: the length is 0x0002 = 2, bytes 2 and 3 come from 01
                                    // and 02, and the data is AB CD.
                                    val hexToBytes = ByteUtil.hexToByteArr(successPackages.toString())
                                    if (hexToBytes.size >= 8) {
                                        val length: Int =
                                            ((hexToBytes[4].toInt() shl 8) + ByteUtil.byteToInt(hexToBytes[5]))//长度
                                        val data = hexToBytes.copyOfRange(6, hexToBytes.size - 2)
                                        val socketDataBean = SocketDataBean(
                                            "",
                                            0,
                                            0,
                                            ByteUtil.byte2Hex(hexToBytes[2]),
                                            ByteUtil.byte2Hex(hexToBytes[3]),
                                            length,
                                            data
                                        )
                                        LogUtils.e("拼包成功")

                                        onHandleDataListener.onHandleOver(socketDataBean)
                                    }
                                }
                                // Cleared whether or not the joined hex made a frame with the 8
                                // bytes needed for a callback, so a tail with no start buffered
                                // leaves nothing behind.
                                successPackages.delete(0, successPackages.length)

                            }
                        }


                    }
                } catch (e: IOException) {
                    // An IOException ends the thread for good; reads resume only after
                    // closeSerialPort and a new openSerialPort start a new thread.
                    e.printStackTrace()
                    return
                }
            }
        }

    }
}
