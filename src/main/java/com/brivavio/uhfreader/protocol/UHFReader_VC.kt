package com.brivavio.uhfreader.protocol

import com.blankj.utilcode.util.CrashUtils
import com.brivavio.uhfreader.protocol.bean.CanBuf
import com.brivavio.uhfreader.protocol.bean.GpioParam
import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.bean.ReaderGpioBean
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.interfaces.OnReaderAutoListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderAutoResultListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderBasicListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderCanBaudRateListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderCanIdListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderGpioListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderInvListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderInventoryOnceListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderResultListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderTagDataListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderVersionListener

import easysocket.entity.SocketAddress

import java.util.ArrayList

object UHFReader_VC {

//------------------------------------------------------宏定义---------------------------------------------------

    const val HANDLE_MAX = 1000

    /**
     * Returned by check_fd when the handle is outside 0 until HANDLE_MAX.
     */
    const val ERROR_FD_BEYOND_RANGE = -6

    /**
     * Returned by check_fd when the handle is in range but has no instance in sdk_handle.
     */
    const val ERROR_FD_INVALID = -7

//------------------------------------------------------变量---------------------------------------------------

    var m_fd = 0 //获取的端口句柄

    /**
     * Updated by check_fd on every successful validation and by the open calls.
     */
    var current_fd = 0 //获取的端口句柄暂存

    var mMode = 0 //通讯模式

    var m_CanIdNums = 0 //板卡数量

    /**
     * Indexed directly by handle value. The list grows on open until handles wrap around; a closed
     * handle's instance stays in its slot, closed, until its handle is issued again.
     */
    val sdk_handle = ArrayList<Rfid_R101>()

    /**
     * The next handle to issue. It equals sdk_handle.size until handles wrap around.
     */
    var write_index = 0

    var can_device: ArrayList<CanBuf> = ArrayList<CanBuf>()

//------------------------------------------------------监听---------------------------------------------------

    // 读头结果监听器
    var readerResultListener: OnReaderResultListener? = null

    // 自动模式结果监听器
    var onReaderAutoResultListener: OnReaderAutoResultListener? = null

    // 读头版本监听器
    var onReaderVersionListener: OnReaderVersionListener? = null

    // 基础参数监听器
    var onReaderBasicListener: OnReaderBasicListener? = null

    // 自动参数监听器
    var onReaderAutoListener: OnReaderAutoListener? = null

    // 盘存参数监听器
    var onReaderInvListener: OnReaderInvListener? = null

    // Gpio监听器
    var onReaderGpioListener: OnReaderGpioListener? = null

    // Can Id监听器
    var canIdListener: OnReaderCanIdListener? = null

    // Can baud rate监听器
    var canBaudRateListener: OnReaderCanBaudRateListener? = null

    // 单盘存监听器
    var readerInventoryOnceListener: OnReaderInventoryOnceListener? = null

    // 标签数据监听器
    var readerTagDataListener: OnReaderTagDataListener? = null

//------------------------------------------------------工具函数---------------------------------------------------

    /**
     * 初始化函数
     * @param mode Int 模式
     */
    fun sdkInit(mode: Int) {
        // The stored mode is read elsewhere. Set it before any port is opened.
        mMode = mode
        CrashUtils.init()
    }

    /**
     * 获取句柄
     * @return Int 句柄
     */
    fun sdk_handle_get(): Int {
        // Hands out the current slot and then advances it. Handles run from 0 to HANDLE_MAX - 1.
        val handle = write_index
        // Wraps around: if the handle returned is 999, write_index goes back to 0 and the next
        // call returns 0 again.
        if (++write_index >= HANDLE_MAX) {
            write_index = 0
        }
        return handle
    }

    /**
     * 句柄有效性判断
     * @param fd Int 句柄
     * @return Int 错误码
     */
    fun check_fd(fd: Int): Int {
        // The range check comes first, so negative or oversized handles give ERROR_FD_BEYOND_RANGE
        // before the list is indexed.
        if (fd < 0 || fd >= HANDLE_MAX) {
            return ERROR_FD_BEYOND_RANGE
        } else if (fd >= sdk_handle.size) {
            return ERROR_FD_INVALID
        }
        // A side effect of a successful check: the last validated handle becomes current_fd, even
        // if the caller then fails.
        current_fd = fd
        return Rfid_R101.SUCCESS
    }

//------------------------------------------------------联通函数---------------------------------------------------

    /**
     * 打开串口通讯
     * @param szPort String 串口地址
     * @param nBaudRate Int 波特率
     * @return Int 端口句柄
     */
    fun openComPort(szPort: String, nBaudRate: Int): Int {
        // m_fd and current_fd both point to the newly issued handle, so later calls that omit fd
        // use this port.
        m_fd = sdk_handle_get()
        current_fd = m_fd
        // The new instance is looked up by the handle value: it is added at the end, or, once
        // handles wrap around, takes the slot of the handle issued again.
        if (m_fd < sdk_handle.size) sdk_handle[m_fd] = Rfid_R101() else sdk_handle.add(Rfid_R101())
        if (sdk_handle[current_fd].R101_openComPort(szPort, nBaudRate) != Rfid_R101.SUCCESS) {
            // On failure the new instance stays in the list, so the next handle still matches the
            // next list index.
            return Rfid_R101.ERROR_RFID
        }
        return m_fd
    }

    /**
     * 关闭串口通讯
     * @param fd Int 端口句柄
     * @return Int 错误码
     */
    fun closeComPort(fd: Int): Int {
        // The check's nonzero code (-6 or -7) is returned unchanged, and nothing is closed.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        // Only fd is closed; any other open handle stays open and valid.
        sdk_handle[fd].R101_closeComPort()
        return Rfid_R101.SUCCESS
    }

    /**
     * 打开网络通讯
     * @param socketAddress SocketAddress 网络端口
     * @param canID Int CAN ID
     * @param canNum Int CAN数量
     * @return Int 端口句柄
     */
    fun openNetPort(socketAddress: SocketAddress, canID: Int, canNum: Int): Int {
        // Same allocation as openComPort: the handle and the list index must match for the lookup
        // below to find this instance.
        m_fd = sdk_handle_get()
        current_fd = m_fd
        if (m_fd < sdk_handle.size) sdk_handle[m_fd] = Rfid_R101() else sdk_handle.add(Rfid_R101())
        // Returns -1 on a failed open. The instance stays in the list.
        if (sdk_handle[current_fd].R101_openNetPort(socketAddress, canID, canNum) != Rfid_R101.SUCCESS) {
            return Rfid_R101.ERROR_RFID
        }
        return m_fd
    }

    /**
     * 关闭网络通讯
     * @param fd Int 端口句柄
     * @return Int 错误码
     */
    fun closeNetPort(fd: Int): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        // As in closeComPort, only fd is closed.
        sdk_handle[fd].R101_closeNetPort()
        return Rfid_R101.SUCCESS
    }

//------------------------------------------------------读头参数函数---------------------------------------------------

    /**
     * 获取读头版本
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderVersionListener 结果监听事件
     * @return Int 错误码
     */
    fun getReaderVersion(fd: Int, devId: Int, listener: OnReaderVersionListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        // Listeners are single shared fields. The latest call replaces the previous listener, so
        // an earlier request's reply goes to whoever registered last.
        onReaderVersionListener = listener
        return sdk_handle[fd].getReaderVersion(devId)
    }

    /**
     * 获取基础参数
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderBasicListener 结果监听事件
     * @return Int 错误码
     */
    fun getBasicParam(fd: Int, devId: Int, listener: OnReaderBasicListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        onReaderBasicListener = listener
        return sdk_handle[fd].R101_getBasicParam(devId)
    }

    /**
     * 获取自动参数
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderAutoListener 结果监听事件
     * @return Int 错误码
     */
    fun getAutoParam(fd: Int, devId: Int, listener: OnReaderAutoListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        onReaderAutoListener = listener
        return sdk_handle[fd].R101_getAutoParam(devId)
    }

    /**
     * 获取盘存参数
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderInvListener 结果监听事件
     * @return Int 错误码
     */
    fun getInvParam(fd: Int, devId: Int, listener: OnReaderInvListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        onReaderInvListener = listener
        return sdk_handle[fd].R101_getInvParam(devId)
    }

    /**
     * 获取引脚状态
     * @param fd Int 端口句柄
     * @param gpioInfo ReaderGpioBean 引脚信息
     * @param devId Int 设备ID
     * @param listener OnReaderGpioListener 结果监听事件
     * @return Int 错误码
     */
    fun getGpio(fd: Int, gpioInfo: ReaderGpioBean, devId: Int, listener: OnReaderGpioListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        onReaderGpioListener = listener
        return sdk_handle[fd].R101_getGpio(gpioInfo, devId)
    }

    /**
     * 获取CanId
     * @param fd Int 端口句柄
     * @param canID Int CAN ID
     * @param listener OnReaderCanIdListener 结果监听事件
     * @return Int 错误码
     */
    fun getCanId(fd: Int, canID: Int, listener: OnReaderCanIdListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        canIdListener = listener
        return sdk_handle[fd].R101_getCanId(canID)
    }

    /**
     * 获取Can波特率
     * @param fd Int 端口句柄
     * @param canID Int CAN ID
     * @param listener OnReaderCanBaudRateListener 结果监听事件
     * @return Int 错误码
     */
    fun getCanBaudRate(fd: Int, canID: Int, listener: OnReaderCanBaudRateListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        canBaudRateListener = listener
        return sdk_handle[fd].R101_getCanBaudRate(canID)
    }

    /**
     * 设置基础参数
     * @param fd Int 端口句柄
     * @param sendData ReaderBasicParam 数据
     * @param canID Int CAN ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setBasicParam(fd: Int, sendData: ReaderBasicParam, canID: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        // All set and write operations share readerResultListener, so overlapping requests of
        // different kinds report to the same, most recent listener.
        readerResultListener = listener
        return sdk_handle[fd].R101_setBasicParam(sendData, canID)
    }

    /**
     * 设置自动参数
     * @param fd Int 端口句柄
     * @param sendData ReaderAutoParam 数据
     * @param canID Int CAN ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setAutoParam(fd: Int, sendData: ReaderAutoParam, canID: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setAutoParam(sendData, canID)
    }

    /**
     * 恢复默认参数
     * @param fd Int 端口句柄
     * @param canID Int CAN ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setDefault(fd: Int, canID: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setDefault(canID)
    }

    /**
     * 设置盘存参数
     * @param fd Int 端口句柄
     * @param sendData ReaderInvParam 数据
     * @param canID Int CAN ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setInvParam(fd: Int, sendData: ReaderInvParam, canID: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setInvParam(sendData, canID)
    }

    /**
     * 设置Gpio
     * @param fd Int 端口句柄
     * @param sendData GpioParam 数据
     * @param canID Int CAN ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setGpioParam(fd: Int, sendData: GpioParam, canID: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setGpioParam(sendData, canID)
    }

    /**
     * 设置Can Id
     * @param fd Int 端口句柄
     * @param canID Int CAN ID
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setCanParam(fd: Int, canID: Int, devId: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setCanParam(canID, devId)
    }

    /**
     * 设置Can波特率
     * @param fd Int 端口句柄
     * @param sendData Int 波特率
     * @param canID Int CAN ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setCanBaudRateParam(fd: Int, sendData: Int, canID: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setCanBaudRate(sendData, canID)
    }

    /**
     * 单盘存
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderInventoryOnceListener 结果监听事件
     * @return Int 错误码
     */
    fun inventoryOnce(fd: Int, devId: Int, listener: OnReaderInventoryOnceListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerInventoryOnceListener = listener
        // The return value only reports whether the request was issued. Tag results arrive later
        // through readerInventoryOnceListener.
        return sdk_handle[fd].R101_inventoryOnce(devId)
    }

    /**
     * 开始盘存
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderInventoryOnceListener 结果监听事件
     * @return Int 错误码
     */
    fun inventoryStart(fd: Int, devId: Int, listener: OnReaderInventoryOnceListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        // Continuous inventory reuses the single-inventory listener, so switching between them
        // replaces the callback.
        readerInventoryOnceListener = listener
        return sdk_handle[fd].R101_inventoryStart(devId)
    }

    /**
     * 停止盘存
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun inventoryStop(fd: Int, devId: Int, listener: OnReaderResultListener): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        // Stopping reports through readerResultListener, not the inventory listener, which keeps
        // the one set at start.
        readerResultListener = listener
        return sdk_handle[fd].R101_inventoryStop(devId)
    }

    /**
     * 开始选择盘存
     * @param fd Int 端口句柄
     * @param epclen Int EPC长度
     * @param epc String EPC
     * @param offset Int 偏移
     * @param len Int 长度
     * @param devId Int 设备ID
     * @param listener OnReaderInventoryOnceListener 结果监听事件
     * @return Int 错误码
     */
    fun inventorySelectStart(
        fd: Int,
        epclen: Int,
        epc: String,
        offset: Int,
        len: Int,
        devId: Int,
        listener: OnReaderInventoryOnceListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerInventoryOnceListener = listener
        // The listener is replaced before sending, so results from a previous inventory arriving
        // afterwards go to this listener.
        return sdk_handle[fd].R101_inventorySelectStart(epclen, epc, offset, len, devId)
    }

    /**
     * 读标签数据
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderTagDataListener 结果监听事件
     * @return Int 错误码
     */
    fun readTagData(
        fd: Int,
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        devId: Int,
        listener: OnReaderTagDataListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerTagDataListener = listener
        // Read data comes back only through readerTagDataListener. The returned code only covers
        // issuing the command.
        return sdk_handle[fd].R101_readTagData(epclen, epc, password, bank, offset, len, devId)
    }

    /**
     * 写标签数据
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun writeTagData(
        fd: Int,
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_writeTagData(epclen, epc, password, bank, offset, len, data, devId)
    }

    /**
     * 块写标签数据
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun blockWriteTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String,
        fd: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        // fd comes after the tag arguments here, unlike readTagData and writeTagData. Callers must
        // keep the positional order.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_blockWriteTagData(
            epclen, epc, password, bank, offset, len, data, devId
        )
    }

    /**
     * 块擦除标签数据
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun blockEraseTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        fd: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        // Same parameter order as blockWriteTagData, with fd after len.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_blockEraseTagData(epclen, epc, password, bank, offset, len, devId)
    }

    /**
     * 锁定标签
     * @param fd Int 端口句柄
     * @param flag Int 锁定标志
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun lockTag(
        fd: Int,
        epclen: Int,
        epc: String,
        password: String,
        flag: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        // flag is passed unchanged to the device call. No range check is done here.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_lockTag(epclen, epc, password, flag, devId)
    }

    /**
     * 灭活标签
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun killTag(
        fd: Int,
        epclen: Int,
        epc: String,
        password: String,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_killTag(epclen, epc, password, devId)
    }

    /**
     * 设置CAN网络地址
     * @param new_address Int 新网络地址
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setAddress(
        new_address: Int,
        fd: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        // new_address is passed as given. No range check is done here.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setAddress(new_address, devId)
    }

    /**
     * 设置波特率
     * @param nBaudRate Int 新波特率
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setBaudRate(
        nBaudRate: Int,
        fd: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        // nBaudRate is passed unchanged to the device call.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setBaudRate(nBaudRate, devId)
    }

    /**
     * 设置功率
     * @param fd Int 端口句柄
     * @param power Int 新功率
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setPower(
        fd: Int,
        power: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        return sdk_handle[fd].R101_setPower(power, devId)
    }

    /**
     * 设置工作频段
     * @param fd Int 端口句柄
     * @param region Int 新工作频段
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setRegion(
        fd: Int,
        region: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        // region is passed unchanged to the device call.
        return sdk_handle[fd].R101_setRegion(region, devId)
    }

    /**
     * 设置工作频率
     * @param frequency Int 新工作频率
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setFrequency(
        frequency: Int,
        fd: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        // frequency is passed unchanged to the device call.
        return sdk_handle[fd].R101_setFrequency(frequency, devId)
    }

    /**
     * 设置工作模式
     * @param workMode Int 新工作模式
     * @param fd Int 端口句柄
     * @param devId Int 设备ID
     * @param listener OnReaderResultListener 结果监听事件
     * @return Int 错误码
     */
    fun setWorkMode(
        workMode: Int,
        fd: Int,
        devId: Int,
        listener: OnReaderResultListener
    ): Int {
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        readerResultListener = listener
        // workMode is passed unchanged to the device call.
        return sdk_handle[fd].R101_setWorkMode(workMode, devId)
    }

//------------------------------------------------------读头模式函数---------------------------------------------------

    /**
     * 打开自动模式
     * @param fd Int 端口句柄
     * @param onOrOff Boolean 打开或关闭
     * @param devId Int 设备ID
     * @param listener OnReaderAutoResultListener 结果监听事件
     * @return Int 错误码
     */
    fun turnOnAutoMode(
        fd: Int,
        onOrOff: Boolean,
        devId: Int,
        listener: OnReaderAutoResultListener
    ): Int {
        // onOrOff selects turning auto mode on or off with the same call. Results go to
        // onReaderAutoResultListener, not readerResultListener.
        check_fd(fd).takeIf { it != 0 }?.let { return it }
        onReaderAutoResultListener = listener
        return sdk_handle[fd].R101_TurnOnAutoMode(onOrOff, devId)
    }

}
