package android.serialport.base

import com.blankj.utilcode.util.LogUtils
import com.brivavio.uhfreader.protocol.bean.SocketDataBean
import com.brivavio.uhfreader.protocol.interfaces.OnHandleDataListener
import com.brivavio.uhfreader.protocol.util.ByteUtil
import java.io.DataInputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * TCP server for automatic mode over the network: the reader connects to the host IP and port of
 * its automatic parameters and uploads tags as "#...#" text lines, handed on as TagEpc through
 * onEpcData (parsed as SerialPortHelper parses them), and 55 FF frames, handed on as
 * SocketDataBean through onHandleOver.
 */
object ClientManager {
    /**
     * Written and cleared only inside the synchronized startServer and shutDown.
     */
    private var server: ServerSocket? = null
    /**
     * Copy-on-write, so the accept thread, reader threads and shutDown can add, remove and iterate
     * at once without locking.
     */
    private val clients = CopyOnWriteArrayList<Socket>()

    /** Listens on [port]; false when the port can't be bound. */
    @Synchronized
    fun startServer(port: Int, listener: OnHandleDataListener): Boolean {
        // Any earlier server and its readers are closed first, so only one listening socket exists
        // at a time.
        shutDown()
        val serverSocket = ServerSocket()
        try {
            // Set before bind so the port can be bound again while an earlier socket on it
            // lingers.
            serverSocket.reuseAddress = true
            serverSocket.bind(InetSocketAddress(port))
        } catch (e: IOException) {
            LogUtils.e("自动模式端口打开失败$port")
            // server never takes this socket, so it is closed here.
            serverSocket.close()
            return false
        }
        server = serverSocket
        thread(isDaemon = true, name = "ClientManager") {
            while (!serverSocket.isClosed) {
                val client = try {
                    // Throws once shutDown closes this socket, which ends the loop.
                    serverSocket.accept()
                } catch (e: IOException) {
                    break
                }
                clients.add(client)
                // One daemon thread per reader, so a slow connection never blocks accept.
                thread(isDaemon = true) { serve(client, listener) }
            }
        }
        return true
    }

    /** Closes the server and every reader connection. */
    @Synchronized
    fun shutDown() {
        server?.close()
        server = null
        for (client in clients) client.close()
        clients.clear()
    }

    private fun serve(client: Socket, listener: OnHandleDataListener) {
        try {
            val input = DataInputStream(client.getInputStream().buffered())
            while (true) {
                // Any byte other than '#' or 0x55 is dropped, so reading picks up again at the
                // next start byte.
                val first = input.read()
                if (first < 0) break
                if (first == '#'.code) {
                    val text = StringBuilder()
                    var c = input.read()
                    // End of stream before the closing '#' still hands on the text read so far.
                    while (c >= 0 && c != '#'.code) {
                        text.append(c.toChar())
                        c = input.read()
                    }
                    SerialPortHelper.toTagEpc(text.split(","))?.let { listener.onEpcData(it) }
                } else if (first == 0x55) {
                    val header = ByteArray(5)
                    input.readFully(header)
                    // Big-endian: with byteToInt giving 1 and 2, length is 258 and rest is 260
                    // bytes.
                    val length = (ByteUtil.byteToInt(header[3]) shl 8) + ByteUtil.byteToInt(header[4])
                    val rest = ByteArray(length + 2)
                    input.readFully(rest)
                    // The two bytes after the payload are read to keep the stream aligned but are
                    // not handed on.
                    listener.onHandleOver(
                        SocketDataBean("", 0, 0, ByteUtil.byte2Hex(header[1]), ByteUtil.byte2Hex(header[2]),
                            length, rest.copyOf(length))
                    )
                }
            }
        } catch (e: IOException) {
            LogUtils.e("自动模式连接断开")
        } finally {
            // Runs on end of stream and on any read error, including the one shutDown causes by
            // closing the socket.
            clients.remove(client)
            client.close()
        }
    }
}
