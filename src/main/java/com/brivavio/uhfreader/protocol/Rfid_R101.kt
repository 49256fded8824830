/*
 * Builds command frames for a UHF RFID reader, sends them over either a serial port or a network
 * socket, and turns the reader's replies into listener callbacks on UHFReader_VC. Each command
 * method hex-encodes its payload and computes its byte length. It then sends through
 * encodeAndSendPacket when the shared flag m_bOpenCom is set, or through netEncodeAndSendPacket
 * otherwise. Its return value reports at most a bad parameter or a failed hand-off, never the
 * reader's answer. Replies come back later through serialportListener, inventoryProcess or
 * inventoryProcessCan, and all of them end in sendCallBack, which picks a listener by command
 * code. An open call must come first, because it selects the transport and starts the heartbeat
 * loop that runs until the matching close sets m_bTerminate.
 */
package com.brivavio.uhfreader.protocol

import android.serialport.base.ClientManager
import android.serialport.base.SerialPortHelper

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.brivavio.uhfreader.protocol.bean.CanBuf
import com.brivavio.uhfreader.protocol.bean.GpioParam
import com.brivavio.uhfreader.protocol.bean.PEPC
import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.bean.ReaderGpioBean
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.bean.ReaderVersionParam
import com.brivavio.uhfreader.protocol.bean.SocketDataBean
import com.brivavio.uhfreader.protocol.bean.TagEpc
import com.brivavio.uhfreader.protocol.data.DataResponse
import com.brivavio.uhfreader.protocol.interfaces.OnHandleDataListener
import com.brivavio.uhfreader.protocol.net.SocketNet
import com.brivavio.uhfreader.protocol.util.ByteUtil
import com.brivavio.uhfreader.protocol.util.SocketRequestUtil
import com.brivavio.uhfreader.protocol.util.SocketResponseUtil

import easysocket.entity.OriginReadData
import easysocket.entity.SocketAddress

/**
 * One instance runs one heartbeat loop per open call. The transport flag m_bOpenCom lives in the
 * companion and is shared by every instance, while m_bTerminate and m_CanIdNums belong to this
 * instance.
 */
class Rfid_R101{
    // Set by a close call and read by this instance's heartbeat loop on its own thread.
    @Volatile
    var m_bTerminate = false
    /**
     * Set from the canNum argument of R101_openNetPort, and only when UHFReader_VC.mMode is 1;
     * otherwise it stays 0.
     */
    var m_CanIdNums = 0
    companion object{
        /**
         * Every command method and the heartbeat read this flag to choose the serial or network
         * path. Only R101_openComPort sets it true and only R101_closeComPort sets it false, so a
         * network session relies on it already being false.
         */
        var m_bOpenCom=false //是否通过串口打开
        val MIN_PACKET_LEN = 7
        val MAX_PACKET_LEN = 256//长度不够处理
        val CMD_TIMEOUT = 1000
        val FRAME_SOF = "55"    // 帧起始符
        val FRAME_EOF = "AA"    // 帧结束符
        /**
         * Reply flags are compared against both SUCCESS and ACK_OK in sendCallBack; the two are
         * equal, so either test accepts a flag of 00.
         */
        val SUCCESS = 0x00//成功标识
        /**
         * The error codes are negative, which keeps them apart from reply flags parsed from one
         * hex byte (0 to 255).
         */
        val ERROR_RFID=-1 //网络或者串口通讯有问题，或者硬件板子问题
        val ERROR_RFID_ISBUSY=-2 //设备繁忙，可能作业过程中，频繁请求（版本，心跳，关机等次要请求）

        val ERROR_PARAM=-3 //参数有问题

        val ACK_OK = 	0x00    //命令接收并执行完成
        val ACK_FAIL = 	0xff    //命令执行错误或失败

        /**
         * Command codes are two-digit hex text placed into the frame by the send helpers.
         * sendCallBack matches them against the reply's cmd text with case-sensitive equals, so
         * codes holding letters, such as 0C or 8A, only match reply text written in the same case.
         */
        const val GET_VERSION_CMD="01"          // 获取设备信息
        const val GET_BASICPARAM_CMD="06"       // 获取降域的标准参数
        const val GET_AUTOPARAM_CMD="08"       // 获取自动模式的参数
        const val GET_INVPARAM_CMD="0C"       // 获取盘存功能参数
        const val SET_INVPARAM_CMD="0D"       // 设置盘存功能参数
        const val GET_GPIO_CMD="0A"       // 获取GPIO参数
        const val GET_CAN_ID_CMD="16"       //获取CanId
        const val GET_CAN_BAUDRATE_CMD="18"       //获取Can波特率
        const val SET_BASICPARAM_CMD="07"       // 设置降域的标准参数
        const val SET_AUTOPARAM_CMD="09"       // 设置自动模式的参数
        const val SET_DEFAULT_CMD="12"        //设置默认参数
        const val SET_GPIO_CMD="0B"        //设置GPIO
        const val SET_CAN_ID_CMD="17"      //设置CanId(3-65535)：默认为1
        const val SET_CAN_BAUDRATE_CMD="19"       //设置Can波特率  默认为：0
        const val INVENTORY_ONCE_CMD="81"      // 识别一次
        const val INVENTORY_START_CMD="82"     //开始识别标签
        const val INVENTORY_STOP_CMD="83"      // 停止识别标签
        const val INVENTORY_FILTER_CMD="84"      //设置过滤
        /**
         * No method here sends this code. sendCallBack parses frames carrying it exactly like
         * INVENTORY_ONCE_CMD replies and hands them to the same listener.
         */
        const val INVENTORY_DATA_CMD="80"      // 上传
        const val READ_TAG_CMD="85"     //读取标签
        const val WRITE_TAG_CMD="86"     //写入标签内容
        const val BLOCKWRITE_TAG_CMD="87"    //块写标签
        const val BLOCKERASE_TAG_CMD="88"   //块擦除标签
        const val LOCK_TAG_CMD="89"	   //锁标签
        const val KILL_TAG_CMD="8A"	//销毁标签
        const val SET_ADDRESS_CMD="02"        // 设置串口通信地址
        const val SET_BAUDRATE_CMD="03"        // 设置串口通信波特率
        const val SET_POWER_CMD="04"        // 设置功率
        const val SET_REGION_CMD="13"        // 设置工作频率
        const val SET_FREQUENCY_CMD="05"        // 设置工作频率(自定义)
        const val SET_WORKMODE_CMD="0E"        // 设置多标签识别工作模式
        const val SET_TURNONAUTO_CMD="0F"        // 开启自动上传模式
        const val GET_ANTENNA_CMD="10"        // 获取发射天线状态
        const val SET_ANTENNA_CMD="11"        // 设置发射天线状态
        /**
         * The heartbeat loop sends this with an empty payload, and encodeAndSendPacket leaves this
         * code out of its log.
         */
        const val HEART_CMD="15"        //心跳命令

    }
    /**
     * Starts a loop on ThreadUtils' cached pool that sends a heartbeat with a zero-length payload
     * to device id 1 each second until m_bTerminate is true. Each open call starts its own loop,
     * and all loops of this instance stop on the same flag.
     */
    private fun HeartThread(){
        ThreadUtils.executeByCached(object : ThreadUtils.Task<String>() {
            override fun doInBackground(): String {
                // 每秒发送一次心跳，直到连接关闭
                while (!m_bTerminate) {
                    // The flag is checked before this sleep, so a close that lands during the
                    // sleep still lets one more heartbeat go out before the loop ends.
                    Thread.sleep(1000)
                    // A zero payload length written as a four-hex-digit field, the same form every
                    // command uses for its length.
                    val len = ByteUtil.numberToHex(0, 4)
                    // The transport flag is read on each pass, so each heartbeat follows whatever
                    // transport is selected at the moment it is sent.
                    if (m_bOpenCom) {
                        // The serial helper adds its own 200 ms wait, so on serial one pass takes
                        // about 1000 + 200 = 1200 ms.
                        encodeAndSendPacket(HEART_CMD, len, "", 1)
                    } else {
                        netEncodeAndSendPacket(HEART_CMD, len, "", 1)
                    }
                }
                // The task's result is not used. An exception thrown by a send ends the loop and
                // reaches the empty onFail, so no further heartbeats are sent.
                return ""
            }

            override fun onSuccess(result: String) {
            }

            override fun onCancel() {

            }

            override fun onFail(t: Throwable?) {
            }

        })
    }


    //串口方式连接

    fun R101_openComPort(szPort: String, nBaudRate: Int): Int {
        // The listener passed here receives every parsed serial frame and tag. m_bTerminate is
        // cleared before the heartbeat starts, so a new loop opened after an earlier close does
        // not exit on its first check.
        if (SerialPortHelper.openSerialPort(szPort, nBaudRate, serialportListener)) {
            m_bOpenCom=true
            m_bTerminate=false
            LogUtils.e("打开串口成功")
            HeartThread()
            return SUCCESS
        }
        LogUtils.e("打开串口失败")
        // A failed open leaves m_bOpenCom and m_bTerminate as they were and starts no heartbeat.
        return ERROR_RFID
    }

    //关闭串口连接

    fun R101_closeComPort(): Int {
        // Setting m_bTerminate stops this instance's heartbeat at its next check, after at most
        // one more pass; the method returns SUCCESS in every case.
        SerialPortHelper.closeSerialPort()
        m_bOpenCom=false
        m_bTerminate=true
        return SUCCESS
    }


    var cacheSocketAddress:SocketAddress? = null
    /**
     * On a failed socket open this returns -1, the value of ERROR_RFID, without starting a
     * heartbeat. m_bOpenCom is left untouched.
     */
    fun R101_openNetPort(socketAddress: SocketAddress,canId:Int,canNum:Int): Int {
        if (!SocketNet.createSocket(socketAddress)) {
            return -1
        }
        // In mode 1, one CanBuf per id from 0 through canNum inclusive is appended to the shared
        // can_device list. For example, canNum 3 adds ids 0, 1, 2 and 3, four entries, and a
        // second open appends again without clearing the list.
        if(UHFReader_VC.mMode==1){
            m_CanIdNums=canNum
            for(i in 0..canNum){
                UHFReader_VC.can_device.add(CanBuf(i,"",0))
            }
        }
        // Cleared before the heartbeat starts for the same reason as in R101_openComPort.
        m_bTerminate=false
        HeartThread()

        return SUCCESS
    }

    //关闭网络连接

    fun R101_closeNetPort() {
        LogUtils.e("断开连接")
        // The socket closes before m_bTerminate is set. A heartbeat pass landing in between still
        // goes to SocketNet after Net_Close, and the loop ignores the Boolean that send returns.
        SocketNet.Net_Close()
        // The automatic-mode server, if a turn-on started it, closes with the connection.
        ClientManager.shutDown()
        m_bTerminate=true
    }

    //获取模块信息

    fun getReaderVersion(dev_id:Int): Int {

        // The payload is empty, with length field 0. The reply reaches onReaderVersionListener
        // later through sendCallBack; SUCCESS here only means the frame was handed off, and on
        // serial it is returned even if the write fails.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_VERSION_CMD, len, "", dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_VERSION_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //获取降域的标准参数

    fun R101_getBasicParam(dev_id:Int): Int {

        // The reply goes to onReaderBasicListener, with null params whenever the reply flag is not
        // 00.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_BASICPARAM_CMD, len, "", dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_BASICPARAM_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //获取自动模式的参数

    fun R101_getAutoParam(dev_id:Int): Int {

        // The reply goes to onReaderAutoListener only when the flag is 00 and parsing yields a
        // value; a failed reply makes no callback at all.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_AUTOPARAM_CMD, len, "", dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_AUTOPARAM_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    // 获取盘存功能参数
    fun R101_getInvParam(dev_id:Int): Int {

        // The reply goes to onReaderInvListener, with null params on a non-00 flag.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_INVPARAM_CMD, len, "", dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_INVPARAM_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    // 设置盘存功能参数

    fun R101_setInvParam(sendData: ReaderInvParam, dev_id:Int): Int {

        // DataResponse.setInv serialises the parameters to bytes, which are sent as hex. The
        // length is half the hex string: a 6-byte array gives 12 characters and length 6.
        val content = ByteUtil.byteArrToHex(DataResponse.setInv(sendData))
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_INVPARAM_CMD, len, content, dev_id)
        }else{
            if(!netEncodeAndSendPacket(SET_INVPARAM_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //获取GPIO参数

    fun R101_getGpio(gpioInfo: ReaderGpioBean, dev_id:Int): Int {

        // The GPIO number goes out as one byte, so the length is 1. The reply goes to
        // onReaderGpioListener.
        val content = ByteUtil.numberToHex(gpioInfo.gpio, 2)
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_GPIO_CMD, len, content, dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_GPIO_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //获取canID

    fun R101_getCanId(dev_id:Int): Int {

        // The reply data is read as one big-endian number, so bytes 00 05 become the text 0005 and
        // id 5.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_CAN_ID_CMD, len, "", dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_CAN_ID_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //获取canBaudRate

    fun R101_getCanBaudRate(dev_id:Int): Int {

        // Only the first reply byte is used as the returned rate value.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(GET_CAN_BAUDRATE_CMD, len, "", dev_id)
        }else{
            if(!netEncodeAndSendPacket(GET_CAN_BAUDRATE_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }


    //设置降域的标准参数

    fun R101_setBasicParam(sendData: ReaderBasicParam, dev_id:Int): Int {

        // Same hex-and-halve length rule as R101_setInvParam. The reply is reported through
        // responseSet as success or failure only.
        val content = ByteUtil.byteArrToHex(DataResponse.setBasic(sendData))
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_BASICPARAM_CMD, len, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_BASICPARAM_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    // 设置自动模式的参数

    fun R101_setAutoParam(sendData: ReaderAutoParam, dev_id:Int): Int {

        // Serialised by DataResponse.setAuto, with the length taken from the resulting bytes as in
        // R101_setBasicParam.
        val content = ByteUtil.byteArrToHex(DataResponse.setAuto(sendData))
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_AUTOPARAM_CMD, len, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_AUTOPARAM_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    // 设置默认参数

    fun R101_setDefault(dev_id:Int): Int {

        // The reply to this and every other set-type command reaches readerResultListener carrying
        // only SUCCESS with true, or ERROR_RFID with false.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_DEFAULT_CMD, len, "", dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_DEFAULT_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置GPIO
    fun R101_setGpioParam(sendData: GpioParam, dev_id:Int): Int {

        // Serialised by DataResponse.setGpio; the length counts the resulting bytes, half the hex
        // string.
        val content = ByteUtil.byteArrToHex(DataResponse.setGpio(sendData))
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_GPIO_CMD, len, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_GPIO_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置CanId
    fun R101_setCanParam(canId:Int, dev_id:Int): Int {
        // ByteUtil turns canId into a byte array. The length is taken from that array rather than
        // fixed, so it matches whatever size ByteUtil returns.
        val content = ByteUtil.byteArrToHex(ByteUtil.chaiFenDataIntTo2Byte(canId))
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_CAN_ID_CMD, len, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_CAN_ID_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置CanBuadRate
    fun R101_setCanBaudRate(sendData: Int, dev_id:Int): Int {

        // The rate code goes out as a single byte, length 1, and the reply is reported through
        // responseSet.
        val content = ByteUtil.numberToHex(sendData, 2)
        val len = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_CAN_BAUDRATE_CMD, len, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_CAN_BAUDRATE_CMD, len, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //  识别一次
    fun R101_inventoryOnce(dev_id:Int): Int {

        // The reply is parsed by DataResponse.getInventoryOnce and passed to
        // readerInventoryOnceListener, with null on a non-00 flag.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(INVENTORY_ONCE_CMD, len, "", dev_id)
        }else {
            if(!netEncodeAndSendPacket(INVENTORY_ONCE_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //    开始识别功能参数
    fun R101_inventoryStart(dev_id:Int): Int {

        // This only gets a success or failure answer through responseSet. Frames that follow under
        // INVENTORY_DATA_CMD are routed to readerInventoryOnceListener.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(INVENTORY_START_CMD, len, "", dev_id)
        }else {
            if(!netEncodeAndSendPacket(INVENTORY_START_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //    停止识别
    fun R101_inventoryStop(dev_id:Int): Int {

        // The stop acknowledgement is reported through responseSet like any set-type reply.
        val len = ByteUtil.numberToHex(0, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(INVENTORY_STOP_CMD, len, "", dev_id)
        }else {
            if(!netEncodeAndSendPacket(INVENTORY_STOP_CMD, len, "", dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置过滤
    fun R101_inventorySelectStart(
        epclen: Int,
        epc: String,
        offset: Int,
        len: Int,
        dev_id:Int
    ): Int {
        // Checked before anything is built or sent. For example, epclen 12 with len 16 returns
        // ERROR_PARAM (-3).
        if (epclen < len)
            return ERROR_PARAM
        // The payload is epclen as one byte, the EPC hex unchanged, then offset and len as one
        // byte each. epc must therefore be hex text of exactly epclen bytes for the frame to agree
        // with its length field.
        val content = ByteUtil.numberToHex(epclen, 2) +
                epc +
                ByteUtil.numberToHex(offset, 2) + ByteUtil.numberToHex(len, 2)
        // The length comes from epclen, not from content: 1 + epclen + 1 + 1 bytes, so epclen 12
        // gives 15.
        val dataLen = ByteUtil.numberToHex(epclen + 3, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(INVENTORY_FILTER_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(INVENTORY_FILTER_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    // 读取标签内容
    /*
     * 参数说明
     * epclen：epc的字节长度，1字节
     * epc: epc号数据
     * password: 访问密码
     * bank: 分区 [  0x00：预留区
     *
                    0x01：EPC区
                    0x02：ID区
                    0x03：用户区]
     * offset:读取开始地址，2字节
     * len: 读取字节长度，2字节
     *  dev_id:连接者Id
     */
    fun R101_readTagData(
        epclen: Int, epc: String, password: String, bank: Int, offset: Int, len: Int, dev_id:Int
    ): Int {
        // The fields in order are epclen (1 byte), EPC, bank (1 byte), offset (2 bytes, high byte
        // first), len (2 bytes, high byte first), then the password hex.
        val content = ByteUtil.numberToHex(epclen, 2) + epc +
                ByteUtil.numberToHex(bank, 2) +
                ByteUtil.numberToHex(offset shr 8, 2) +
                ByteUtil.numberToHex(offset, 2) +
                ByteUtil.numberToHex(len shr 8, 2) +
                ByteUtil.numberToHex(len, 2) + password
        // epclen + 10 covers the fixed fields, 1 + epclen + 1 + 2 + 2 = epclen + 6, plus 4 bytes
        // for the password. The length therefore agrees with content only for an 8-hex-digit
        // password; epclen 12 gives 22.
        val dataLen = ByteUtil.numberToHex(epclen + 10, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(READ_TAG_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(READ_TAG_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /*
   *
   * epc字节长度:  1字节，   标签epc号字节长度
   *
   * epc: epc号数据
   * password: 访问密码
   * bank: 分区[  0x00：预留区
                  0x01：EPC区
                  0x02：ID区
                  0x03：用户区]
   * offset:写入开始地址，2字节
   *
   * len: 写入字节长度，2字节
   *
   * 包数据 :写入数据
   *
   */
    fun R101_writeTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
        dev_id:Int
    ): Int {
        // Same layout as R101_readTagData, with the data hex appended after the password.
        val content = ByteUtil.numberToHex(epclen, 2) + epc +
                ByteUtil.numberToHex(bank, 2) +
                ByteUtil.numberToHex(offset shr 8, 2) +
                ByteUtil.numberToHex(offset, 2) +
                ByteUtil.numberToHex(len shr 8, 2) +
                ByteUtil.numberToHex(len, 2) + password + data
        // The length adds len to the read-tag count, so data must be hex of exactly len bytes. For
        // example, epclen 12 with len 4 gives 26.
        val dataLen = ByteUtil.numberToHex(epclen + 10 + len, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(WRITE_TAG_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(WRITE_TAG_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /*
   *
   * epc字节长度:  1字节，   标签epc号字节长度
   *
   * epc: epc号数据
   * password: 访问密码
   * bank: 分区[  0x00：预留区
                    0x01：EPC区
                    0x02：ID区
                    0x03：用户区]
   * offset:写入开始地址，2字节
   *
   * len: 写入字节长度，2字节
   *
   * 包数据 :写入数据
   *
   */
    fun R101_blockWriteTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
        dev_id:Int
    ): Int {
        // Same layout and length rule as R101_writeTagData, sent under BLOCKWRITE_TAG_CMD.
        val content = ByteUtil.numberToHex(epclen, 2) + epc +
                ByteUtil.numberToHex(bank, 2) +
                ByteUtil.numberToHex(offset shr 8, 2) +
                ByteUtil.numberToHex(offset, 2) +
                ByteUtil.numberToHex(len shr 8, 2) +
                ByteUtil.numberToHex(len, 2) + password + data
        val dataLen = ByteUtil.numberToHex(epclen + 10 + len, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(BLOCKWRITE_TAG_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(BLOCKWRITE_TAG_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /*
   *
   * epc字节长度:  1字节，   标签epc号字节长度
   *
   * epc: epc号数据
   * password: 访问密码
   * bank: 分区[  0x00：预留区
                    0x01：EPC区
                    0x02：ID区
                    0x03：用户区]
   * offset:擦除开始地址，2字节
   *
   * len:擦除个数，2字节
   *
   */
    fun R101_blockEraseTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        dev_id:Int
    ): Int {
        // Same layout as R101_readTagData, with len carrying the erase count and no data after the
        // password.
        val content = ByteUtil.numberToHex(epclen, 2) + epc +
                ByteUtil.numberToHex(bank, 2) +
                ByteUtil.numberToHex(offset shr 8, 2) +
                ByteUtil.numberToHex(offset, 2) +
                ByteUtil.numberToHex(len shr 8, 2) +
                ByteUtil.numberToHex(len, 2) + password
        // epclen + 10 as in R101_readTagData: the fixed fields plus a 4-byte password.
        val dataLen = ByteUtil.numberToHex(epclen + 10, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(BLOCKERASE_TAG_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(BLOCKERASE_TAG_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /*
   *
   * epc字节长度:  1字节，   标签epc号字节长度
   *
   * epc: epc号数据
   * password: 访问密码
   * flag:锁定数据
   *
   */
    fun R101_lockTag(
        epclen: Int,
        epc: String,
        password: String,
        flag: Int,
        dev_id:Int
    ): Int {
        // The order differs from the tag-access commands: the password comes before the one-byte
        // flag, and there is no bank, offset or len.
        val content = ByteUtil.numberToHex(epclen, 2) + epc + password + ByteUtil.numberToHex(flag, 2)
        // 1 + epclen + 4-byte password + 1 flag byte = epclen + 6.
        val dataLen = ByteUtil.numberToHex(epclen + 6, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(LOCK_TAG_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(LOCK_TAG_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /* 销毁标签
   * epc字节长度:  1字节，   标签epc号字节长度
   *
   * epc: epc号数据
   * password: 访问密码
   *
   */
    fun R101_killTag(
        epclen: Int,
        epc: String,
        password: String,
        dev_id:Int
    ): Int {
        val content = ByteUtil.numberToHex(epclen, 2) + epc + password
        // 1 + epclen + password, so epclen + 5 allows for a 4-byte password; epclen 12 gives 17.
        val dataLen = ByteUtil.numberToHex(epclen + 5, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(KILL_TAG_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(KILL_TAG_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /* 设置阅读器地址
       数据：新地址（2字节） */
    fun R101_setAddress(new_address: Int, dev_id:Int): Int {
        // Two bytes, high byte first: address 0x0102 goes out as 01 then 02, with length 2.
        val content = ByteUtil.numberToHex(new_address shr 8, 2) + ByteUtil.numberToHex(new_address, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_ADDRESS_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_ADDRESS_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }
    fun R101_setBaudRate(nBaudRate: Int, dev_id:Int): Int {
        // Sent as a single byte, so nBaudRate must be a value that fits in two hex digits; the
        // reply is reported through responseSet.
        val content = ByteUtil.numberToHex(nBaudRate, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_BAUDRATE_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_BAUDRATE_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    fun R101_setPower(power: Int, dev_id:Int): Int {
        // Power goes out as a single byte with length 1; the reply is reported through
        // responseSet.
        val content = ByteUtil.numberToHex(power, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_POWER_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_POWER_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置工作频道

    fun R101_setRegion(region: Int, dev_id:Int): Int {
        // The region goes out as a single byte; the reply is reported through responseSet.
        val content = ByteUtil.numberToHex(region, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_REGION_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_REGION_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置工作频率（4字节，高字节在前）
    fun R101_setFrequency(frequency: Int, dev_id:Int): Int {
        // Four bytes, most significant first: 0x01020304 goes out as 01 02 03 04, with length 4.
        val content = ByteUtil.numberToHex(frequency shr 24, 2) +
            ByteUtil.numberToHex(frequency shr 16, 2) +
            ByteUtil.numberToHex(frequency shr 8, 2) +
            ByteUtil.numberToHex(frequency, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_FREQUENCY_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_FREQUENCY_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //设置阅读器工作模式
    fun R101_setWorkMode(workmode: Int, dev_id:Int): Int {
        // The work mode goes out as a single byte; the reply is reported through responseSet.
        val content = ByteUtil.numberToHex(workmode, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_WORKMODE_CMD, dataLen, content, dev_id)
        }else {
            if(!netEncodeAndSendPacket(SET_WORKMODE_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    //开启自动模式
    fun R101_TurnOnAutoMode(onOrOff: Boolean, dev_id:Int): Int {
        // On is sent as 01 and off as 00, with length 1. The reply goes to
        // onReaderAutoResultListener rather than readerResultListener.
        val content = ByteUtil.numberToHex(if (onOrOff) 1 else 0, 2)
        val dataLen = ByteUtil.numberToHex(content.length / 2, 4)
        if(m_bOpenCom){
            encodeAndSendPacket(SET_TURNONAUTO_CMD, dataLen, content, dev_id)
        }else {
            // On the network path the local server is started or shut down before the command is
            // sent, so it is listening before the reader can switch modes. If the send then fails,
            // the server stays as set until R101_closeNetPort shuts it down.
            if(onOrOff){
                // Uploads are handed on as the serial link's are.
                ClientManager.startServer(5000, serialportListener)
            }else{
                ClientManager.shutDown()
            }
            if(!netEncodeAndSendPacket(SET_TURNONAUTO_CMD, dataLen, content, dev_id)){
                return ERROR_RFID
            }
        }
        return SUCCESS
    }

    /**
     * Serial sends ignore canId, log every command except the heartbeat ("15") and wait 200 ms
     * before each write, which spaces consecutive commands out; the result of the send is not
     * reported, so serial calls always return SUCCESS.
     */
    private fun encodeAndSendPacket(cmd: String, len: String, content: String, canId: Int) {
        if (cmd != HEART_CMD) {
            LogUtils.e("串口发送命令$cmd")
        }
        Thread.sleep(200)
        SerialPortHelper.send(SocketRequestUtil.parseData(cmd, len, content))
    }

    private fun netEncodeAndSendPacket(cmd: String, len: String, content: String, canId: Int): Boolean {
        // Passes canId through to SocketNet together with the cmd, length and content strings. The
        // Boolean it returns is the only send failure the network-path command methods can report.
        return SocketNet.sendSocket(cmd, len, content, canId)
    }


    /**
     * Receives frames parsed on the serial link and, while auto mode is on over the network, from
     * the ClientManager server. Parsed replies go through sendCallBack; tags go straight to
     * onReaderAutoResultListener.
     */
    private val serialportListener = object : OnHandleDataListener {
        override fun onHandleOver(bean: SocketDataBean?) {
            if (bean != null) {
                LogUtils.e("收到数据"+bean.cmd)
                sendCallBack(bean)
            }
        }

        // The tag is logged as JSON even when it is null, but it is forwarded only when both the
        // tag and the listener are non-null.
        override fun onEpcData(epc: TagEpc?) {
            LogUtils.e("收到标签"+GsonUtils.toJson(epc))
            //标签内容数据
            if(epc != null && UHFReader_VC.onReaderAutoResultListener != null){
                LogUtils.e("回调标签成功")
                UHFReader_VC.onReaderAutoResultListener?.onEpcData(epc)
            }
        }
    }

    /**
     * Synchronized on this instance together with inventoryProcess, so CAN frames and plain
     * network frames are parsed and dispatched one at a time. Each listener call runs on the
     * caller's thread while holding this lock.
     */
    @Synchronized
    public fun inventoryProcessCan(socketAddress: SocketAddress,originReadData: OriginReadData?): Unit {
        if (originReadData != null) {
            // Header bytes 3..4 are the sending reader's CAN id (big-endian), which keys the frame
            // being joined in SocketResponseUtil; headers shorter than 5 bytes throw out of
            // copyOfRange before any parsing.
            val bean =   SocketResponseUtil.parseData(socketAddress.ip,socketAddress.port ,Integer.parseInt(ByteUtil.byteArrToHex(originReadData.headerData?.copyOfRange(3,5)),16), originReadData)//可能NULL
            // A null bean means nothing ready was parsed, and nothing is dispatched.
            if(bean!=null){
                LogUtils.e("can解析数据成功")
                sendCallBack(bean)
            }
        }
    }

    //解析网络包
    @Synchronized
    public fun inventoryProcess(originReadData: OriginReadData?): Unit {
        // Null input is ignored without logging.
        if (originReadData != null) {
            LogUtils.e("收到数据")
            LogUtils.e("开始解析数据")
            // headerData is indexed without a length check, so a header shorter than four bytes
            // throws out of this method.
            val headerData = originReadData.headerData
            // Byte 2 of the header is the command code and byte 3 is the status flag; both are
            // turned into two-digit hex text, as the serial and CAN paths give them, so
            // sendCallBack can match the command against the *_CMD constants.
            val cmd=ByteUtil.byte2Hex(headerData[2])
            val flag=ByteUtil.byte2Hex(headerData[3])
            val bodyHex=ByteUtil.byteArrToHex(originReadData.bodyData)
            // 去掉末尾两个字节
            // Drops the last two body bytes (four hex characters) before dispatch; a body shorter
            // than two bytes makes removeRange throw, and the exception escapes because this step
            // runs outside the try in sendCallBack.
            val payloadHex=bodyHex.removeRange(bodyHex.length-4,bodyHex.length)
            // The stored length is payloadHex.length, which counts hex characters, so it is twice
            // the byte count of the payload.
            sendCallBack(SocketDataBean("",0,0,cmd,flag,payloadHex.length,ByteUtil.hexToByteArr(payloadHex)))
        }
    }


    /**
     * Dispatches a parsed reply to the UHFReader_VC listener for its command; replies with null
     * data, or a command that matches no constant, are dropped without a callback, and any
     * exception (for example a flag that is not hex) is only logged.
     */
    private fun sendCallBack(socketDataBean: SocketDataBean): Unit {
        try {
            val cmd = socketDataBean.cmd
            // The flag is one byte of hex text: 00 gives 0, which equals SUCCESS and ACK_OK, and
            // FF gives 255, which equals ACK_FAIL.
            var flag = Integer.parseInt(socketDataBean.flag, 16)
            if (flag == SUCCESS) {
                LogUtils.e(GsonUtils.toJson(socketDataBean) + "回调数据成功" + socketDataBean.cmd)
            }

            val data = socketDataBean.data
            if (data != null) {
                //固件版本
                if (cmd.equals(GET_VERSION_CMD)) {
                    var readerVersionParam: ReaderVersionParam? = null
                    // Any non-00 flag is replaced with ERROR_RFID before the listener call, so
                    // getter listeners receive 0 or -1, never the raw flag; the same rule holds in
                    // each getter branch below.
                    if (flag == ACK_OK) {
                        readerVersionParam = DataResponse.getVersion(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (readerVersionParam != null) {
                        UHFReader_VC.onReaderVersionListener?.getReaderVersionParam(
                            flag,
                            readerVersionParam
                        )
                    } else {
                        UHFReader_VC.onReaderVersionListener?.getReaderVersionParam(flag, null)
                    }

                } else if (cmd.equals(GET_BASICPARAM_CMD)) {
                    var readerBasicParam: ReaderBasicParam? = null
                    if (flag == ACK_OK) {
                        readerBasicParam = DataResponse.getBasic(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (readerBasicParam != null) {
                        UHFReader_VC.onReaderBasicListener?.getReaderBasicParam(
                            flag,
                            readerBasicParam
                        )
                    } else {
                        UHFReader_VC.onReaderBasicListener?.getReaderBasicParam(flag, null)
                    }

                } else if (cmd.equals(GET_AUTOPARAM_CMD)) {
                    var readerAutoParam: ReaderAutoParam? = null
                    if (flag == ACK_OK) {
                        readerAutoParam = DataResponse.getAuto(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    // Unlike the other getters, there is no else branch here, so a failed or
                    // unparsed auto-param reply makes no callback.
                    if (readerAutoParam != null) {
                        UHFReader_VC.onReaderAutoListener?.getReaderAutoParam(flag, readerAutoParam)
                    }
                } else if (cmd.equals(GET_GPIO_CMD)) {
                    var gpioParam: GpioParam? = null
                    if (flag == ACK_OK) {
                        gpioParam = DataResponse.getGpio(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (gpioParam != null) {
                        UHFReader_VC.onReaderGpioListener?.getReaderGpioParam(flag, gpioParam)
                    } else {
                        UHFReader_VC.onReaderGpioListener?.getReaderGpioParam(flag, null)
                    }
                } else if (cmd.equals(GET_INVPARAM_CMD)) {
                    var invState: ReaderInvParam? = null
                    if (flag == ACK_OK) {
                        invState = DataResponse.getInv(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (invState != null) {
                        UHFReader_VC.onReaderInvListener?.getReaderInvParam(flag, invState)
                    } else {
                        UHFReader_VC.onReaderInvListener?.getReaderInvParam(flag, null)
                    }
                } else if (cmd.equals(SET_INVPARAM_CMD)) {
                    // Set-type replies pass canId 0 and their command, but only the flag decides
                    // what responseSet reports.
                    responseSet(0, SET_INVPARAM_CMD, flag)
                } else if (cmd.equals(GET_CAN_ID_CMD)) {
                    var canId = -1
                    if (flag == ACK_OK) {
                        // All data bytes are joined into one hex number, so 00 05 gives 5. More
                        // than four bytes, or a value at or above 0x80000000, makes parseInt
                        // throw, and the catch below only logs it.
                        canId =Integer.parseInt(ByteUtil.byteArrToHex(data), 16) //16进制转10进制
                    } else {
                        flag = ERROR_RFID
                    }
                    // -1 doubles as the no-id marker, and the listener receives null in that case.
                    if (canId != -1) {
                        UHFReader_VC.canIdListener?.getReadercanIdParam(flag, canId)
                    } else {
                        UHFReader_VC.canIdListener?.getReadercanIdParam(flag, null)
                    }
                } else if (cmd.equals(GET_CAN_BAUDRATE_CMD)) {
                    var canBaudRate = -1
                    if (flag == ACK_OK) {
                        // Only the first byte is read. Empty data throws here, and the exception
                        // is caught and logged.
                        canBaudRate = ByteUtil.byteToInt(data[0])
                    } else {
                        flag = ERROR_RFID
                    }
                    if (canBaudRate != -1) {
                        UHFReader_VC.canBaudRateListener?.getReaderBaudRateParam(flag, canBaudRate)
                    } else {
                        UHFReader_VC.canBaudRateListener?.getReaderBaudRateParam(flag, null)
                    }
                } else if (cmd.equals(SET_BASICPARAM_CMD)) {
                    responseSet(0, SET_BASICPARAM_CMD, flag)
                } else if (cmd.equals(SET_AUTOPARAM_CMD)) {
                    responseSet(0, SET_AUTOPARAM_CMD, flag)
                } else if (cmd.equals(SET_DEFAULT_CMD)) {
                    responseSet(0, SET_DEFAULT_CMD, flag)
                } else if (cmd.equals(SET_GPIO_CMD)) {
                    responseSet(0, SET_GPIO_CMD, flag)
                } else if (cmd.equals(SET_CAN_ID_CMD)) {
                    responseSet(0, SET_CAN_ID_CMD, flag)
                } else if (cmd.equals(SET_CAN_BAUDRATE_CMD)) {
                    responseSet(0, SET_CAN_BAUDRATE_CMD, flag)
                } else if (cmd.equals(INVENTORY_ONCE_CMD)) {

                    var pepc: PEPC? = null
                    if (flag == ACK_OK) {
                        pepc = DataResponse.getInventoryOnce(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (pepc != null) {
                        UHFReader_VC.readerInventoryOnceListener?.getReaderInventoryOnceParam(
                            flag,
                            pepc
                        )
                    } else {
                        UHFReader_VC.readerInventoryOnceListener?.getReaderInventoryOnceParam(
                            flag,
                            null
                        )
                    }
                } else if (cmd.equals(INVENTORY_START_CMD)) {
                    responseSet(0, INVENTORY_START_CMD, flag)
                } else if (cmd.equals(INVENTORY_STOP_CMD)) {
                    responseSet(0, INVENTORY_STOP_CMD, flag)
                } else if (cmd.equals(INVENTORY_DATA_CMD)) {
                    // Pushed inventory frames are parsed exactly like a single-inventory reply and
                    // reach the same readerInventoryOnceListener. The listener call alone does not
                    // tell a pushed frame from a requested one.
                    var pepc: PEPC? = null
                    if (flag == ACK_OK) {
                        pepc = DataResponse.getInventoryOnce(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (pepc != null) {
                        UHFReader_VC.readerInventoryOnceListener?.getReaderInventoryOnceParam(
                            flag,
                            pepc
                        )
                    } else {
                        UHFReader_VC.readerInventoryOnceListener?.getReaderInventoryOnceParam(
                            flag,
                            null
                        )
                    }
                } else if (cmd.equals(INVENTORY_FILTER_CMD)) {
                    responseSet(0, INVENTORY_FILTER_CMD, flag)
                } else if (cmd.equals(READ_TAG_CMD)) {
                    var tData: String? = null
                    if (flag == ACK_OK) {
                        // Tag content is handed over as hex text, two characters per byte read.
                        tData = ByteUtil.byteArrToHex(data)
                    } else {
                        flag = ERROR_RFID
                    }
                    if (tData != null) {
                        UHFReader_VC.readerTagDataListener?.getReaderTagDataParam(flag, tData)
                    } else {
                        UHFReader_VC.readerTagDataListener?.getReaderTagDataParam(flag, null)
                    }
                } else if (cmd.equals(WRITE_TAG_CMD)) {
                    responseSet(0, WRITE_TAG_CMD, flag)
                } else if (cmd.equals(BLOCKWRITE_TAG_CMD)) {
                    responseSet(0, BLOCKWRITE_TAG_CMD, flag)
                } else if (cmd.equals(BLOCKERASE_TAG_CMD)) {
                    responseSet(0, BLOCKERASE_TAG_CMD, flag)
                } else if (cmd.equals(LOCK_TAG_CMD)) {
                    responseSet(0, LOCK_TAG_CMD, flag)
                } else if (cmd.equals(KILL_TAG_CMD)) {
                    responseSet(0, KILL_TAG_CMD, flag)
                } else if (cmd.equals(SET_ADDRESS_CMD)) {
                    responseSet(0, SET_ADDRESS_CMD, flag)
                } else if (cmd.equals(SET_BAUDRATE_CMD)) {
                    responseSet(0, SET_BAUDRATE_CMD, flag)
                } else if (cmd.equals(SET_POWER_CMD)) {
                    responseSet(0, SET_POWER_CMD, flag)
                } else if (cmd.equals(SET_REGION_CMD)) {
                    responseSet(0, SET_REGION_CMD, flag)
                } else if (cmd.equals(SET_FREQUENCY_CMD)) {
                    responseSet(0, SET_FREQUENCY_CMD, flag)
                } else if (cmd.equals(SET_WORKMODE_CMD)) {
                    responseSet(0, SET_WORKMODE_CMD, flag)
                } else if (cmd.equals(SET_TURNONAUTO_CMD)) {
                    // Compared with SUCCESS rather than ACK_OK; both are 0. The result goes to
                    // onReaderAutoResultListener as SUCCESS with true, or ERROR_RFID with false.
                    if (flag == SUCCESS) {
                        if (UHFReader_VC.onReaderAutoResultListener != null) {
                            UHFReader_VC.onReaderAutoResultListener?.getReaderResultParam(
                                SUCCESS,
                                true
                            )
                        }
                    } else {
                        if (UHFReader_VC.onReaderAutoResultListener != null) {
                            UHFReader_VC.onReaderAutoResultListener?.getReaderResultParam(
                                ERROR_RFID,
                                false
                            )
                        }
                    }
                }

            }
        } catch (ex: Exception) {
            // Exceptions from parsing or from listener code end here. A throwing listener
            // therefore never reaches the caller of inventoryProcess, inventoryProcessCan or the
            // serial listener.
            LogUtils.e(ex.toString())
        }
        return
    }

    //解析返回标识
    fun responseSet(canId: Int, cmd: String, status: Int): Unit {
        // Only status decides the result: 0 reports SUCCESS with true, and any other flag reports
        // ERROR_RFID with false. Nothing happens when readerResultListener is null.
        if (status == SUCCESS) {
            if (UHFReader_VC.readerResultListener != null) {
                UHFReader_VC.readerResultListener?.getReaderResultParam(SUCCESS, true)
            }
        } else {
            if (UHFReader_VC.readerResultListener != null) {
                UHFReader_VC.readerResultListener?.getReaderResultParam(ERROR_RFID, false)
            }
        }
        return
    }




    fun EncodePacket(
        pBufIn: Byte, dwLenIn: Long, pBufOut: Byte, dwLenOut: Long, pdwActualOut: Long
    ) {
    }

    fun DecodePacket(
        pBufIn: Byte, dwLenIn: Long, pBufOut: Byte,
        dwLenOut: Long, pdwActualOut: Long
    ) {
    }

}
