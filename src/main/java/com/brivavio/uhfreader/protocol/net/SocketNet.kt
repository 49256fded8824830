/*
 * Opens a network connection through EasySocket, decodes incoming frames according to
 * UHFReader_VC.mMode, and passes each response to the sdk_handle entry at m_fd. createSocket sets
 * up a custom reader protocol. In mode 0 a 6-byte header carries the body length. In mode 1 every
 * read is a fixed 5-byte header plus an 8-byte body. After connecting, createSocket waits 500 ms
 * and calls isOpen, which stores the address in the current_fd handle's cacheSocketAddress.
 * sendSocket and Net_Close read that cached address, so a handle can only send or close after
 * isOpen has returned true for it.
 */
package com.brivavio.uhfreader.protocol.net

import android.os.SystemClock
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.util.ByteUtil
import com.brivavio.uhfreader.protocol.util.SocketRequestUtil
import easysocket.ConnectionHolder
import easysocket.EasySocket
import easysocket.config.DefaultMessageProtocol
import easysocket.config.EasySocketOptions
import easysocket.entity.OriginReadData
import easysocket.entity.SocketAddress
import easysocket.interfaces.conn.IConnectionManager
import easysocket.interfaces.conn.ISocketActionListener
import easysocket.utils.LogUtil
import java.nio.ByteOrder

object SocketNet {
    /**
     * 连接网口
     *
     * @param socketAddress 网口地址
     * @return 是否连接成功 true成功 false失败
     */
    fun createSocket(socketAddress: SocketAddress): Boolean {

        val options: EasySocketOptions = EasySocketOptions.Builder()
                .setSocketAddress(socketAddress)
                .setReaderProtocol(object : DefaultMessageProtocol() {
                    //自定义读数据处理器
                    override fun getHeaderLength(): Int {
                        // The header size picks how many bytes are read before getBodyLength is
                        // asked for the rest, so it must match the peer's frame layout for the
                        // current mode.
                        when(UHFReader_VC.mMode){
                            0->{
                                return 6
                            }
                            1->{
                                return 5
                            }
                            else ->{
                                // Unknown modes read a 6-byte header like mode 0, but
                                // getBodyLength returns 0 for them, so only the header is read.
                                return 6
                            }
                        }
                    }

                    override fun getBodyLength(header: ByteArray?, byteOrder: ByteOrder?): Int {
                        when(UHFReader_VC.mMode){
                            0->{
                                // Body length is the big-endian 16-bit value of header bytes 4
                                // and 5, plus 2 for the checksum and AA tail. For example, 00 and
                                // 03 give 5, 01 and 2C give 302. A null header gives an empty
                                // body.
                                header?.let {
                                    return (ByteUtil.byteToInt(it[4]) shl 8) + ByteUtil.byteToInt(header[5]) + 2
                                }?: run {
                                    return 0x00
                                }
                            }
                            1->{
                                // Mode 1 ignores the header and always reads 8 body bytes, so each
                                // unit is 13 bytes, the size of one CAN packet built in that mode.
                                return 8
                            }
                        }
                        // Any mode other than 0 or 1 gets an empty body.
                        return 0
                    }

                }) //自定义协议
                .setHeartbeatFreq(5 * 1000L)
                .build()
        EasySocket.getInstance()
                .options(options)
                .createConnection()//建立默认通道
                .subscribeSocketAction(object : ISocketActionListener {
                    override fun onSocketConnSuccess(socketAddress: SocketAddress?) {
                        LogUtil.e("连接成功" + socketAddress)
                    }

                    override fun onSocketConnFail(socketAddress: SocketAddress?, isNeedReconnect: Boolean?) {
                        LogUtil.e("连接失败" + socketAddress)
                    }

                    override fun onSocketDisconnect(socketAddress: SocketAddress?, isNeedReconnect: Boolean?) {
                        LogUtils.e("连接断开")
                    }

                    // Synchronized on the listener object, so this listener never handles two
                    // responses at the same time.
                    @Synchronized
                    override fun onSocketResponse(socketAddress: SocketAddress?, originReadData: OriginReadData?) {
                        originReadData?.let {
                            Log.e("收到test" , "头" + ByteUtil.byteArrToHex(it.headerData)+"身体"+
                                    ByteUtil.byteArrToHex(it.bodyData))
                            // A null header counts as size 0. Headers shorter than 5 bytes are
                            // dropped, while both modes' headers (6 and 5 bytes) pass.
                            if ((it.headerData?.size ?: 0) < 5) {
                                return
                            }
                            // Responses with a null address are dropped. Only mode 1 passes the
                            // address on, and other modes do nothing.
                            socketAddress?.let {
                                when(UHFReader_VC.mMode){
                                    0->{
                                        // Responses go to the handle at m_fd, while isOpen,
                                        // sendSocket and Net_Close use current_fd.
                                        UHFReader_VC.sdk_handle[UHFReader_VC.m_fd].inventoryProcess(originReadData)

                                    }
                                    1->{
                                        UHFReader_VC.sdk_handle[UHFReader_VC.m_fd].inventoryProcessCan(socketAddress, originReadData)
                                    }
                                }
                            }
                        }
                    }
                })
        //等待连接建立
        SystemClock.sleep(500)

        // Gives only the status after the fixed 500 ms wait. If the connection is not yet in
        // status 2 by then, the result is false.
        return isOpen(socketAddress)

    }

    /**
     * @return 网口是否连接
     */
    fun isOpen(socketAddress: SocketAddress): Boolean {
        //从连接池获取当前连接
        val connection: IConnectionManager = ConnectionHolder.getInstance().getConnection(socketAddress)

        // Only status 2 counts as open. Any other status returns false and leaves the cached
        // address unchanged.
        if ((connection.connectionStatus == 2)) {
            UHFReader_VC.sdk_handle[UHFReader_VC.current_fd].cacheSocketAddress = socketAddress
            return true
        }
        return false
    }
    fun startHeartbeat(cmd: String, len: String, content: String, canID: Int){
        val address = UHFReader_VC.sdk_handle[UHFReader_VC.current_fd].cacheSocketAddress
        ConnectionHolder.getInstance().getConnection(address)
    }

    @Synchronized
    fun sendSocket(cmd: String, len: String, content: String, canID: Int): Boolean {
        // A null cached address returns false, and a connection that is not open falls through to
        // false.
        val address = UHFReader_VC.sdk_handle[UHFReader_VC.current_fd].cacheSocketAddress
        address?.let {
            if (isOpen(it)) {
                // Because the method is synchronized, this sleep keeps consecutive sends at least
                // 200 ms apart.
                Thread.sleep(200)
                val connect = ConnectionHolder.getInstance().getConnection(address)

                when(UHFReader_VC.mMode){
                    0->{
                        // Mode 0 sends one whole frame on the connection for the cached address.
                        connect.upBytes(SocketRequestUtil.parseData(cmd,len,content))
                    }
                    1->{
                        // Mode 1 sends through EasySocket's default connection, with canID as a
                        // decimal string. The len argument is unused here because parseCanData
                        // works out the length itself.
                        EasySocket.getInstance().upBytes(SocketRequestUtil.parseCanData(canID.toString(),cmd,content))
                    }
                }
                // Modes other than 0 and 1 send nothing but still return true.
                return true
            }
        } ?: run {
            return false
        }
        return false
    }

    /**
     * 断开socket
     */
    fun Net_Close() {
        // Like send and isOpen, this closes the connection of the current_fd handle, which
        // closeNetPort's check has just set to the handle being closed; other connections stay.
        val address = UHFReader_VC.sdk_handle[UHFReader_VC.current_fd].cacheSocketAddress
        // With no cached address, nothing is closed.
        address?.let {
            ConnectionHolder.getInstance().getConnection(address).disconnect(false)
            LogUtils.e("关闭CAN口连接")
        }
    }
}
