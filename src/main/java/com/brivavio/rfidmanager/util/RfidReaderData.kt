/*
 * Wraps the UHF reader protocol calls for one connected reader and publishes their outcomes to
 * observers. Each method reads the device handle "fd" and the CAN address "canID" from SPUtils at
 * call time and skips the reader call when the handle is negative. Each call gets a listener whose
 * callback stores what the reader returned in shared holders and posts SUCCESS or FAILED to that
 * operation's result holder. Read methods fill the holders that the matching set methods later
 * send back from entry 0, so a read has to come before its set. Two flows chain calls: the CAN ID
 * read or write goes on to the baud rate, and setAllParam goes on to the auto parameters.
 */
package com.brivavio.rfidmanager.util

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.brivavio.uhfreader.protocol.Rfid_R101
import com.brivavio.uhfreader.protocol.UHFReader_VC
import com.brivavio.uhfreader.protocol.bean.GpioParam
import com.brivavio.uhfreader.protocol.bean.PEPC
import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.bean.ReaderGpioBean
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.bean.ReaderVersionParam
import com.brivavio.uhfreader.protocol.interfaces.OnReaderAutoListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderBasicListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderCanBaudRateListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderCanIdListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderGpioListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderInvListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderInventoryOnceListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderResultListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderTagDataListener
import com.brivavio.uhfreader.protocol.interfaces.OnReaderVersionListener

object RfidReaderData {
    /**
     * These are the result codes posted to the result holders and returned by the Int methods.
     * readInvParamer, readGpioParamer and the three inventory methods compare the reader's
     * responseCode with this SUCCESS, while the others compare with Rfid_R101.SUCCESS.
     */
    const val SUCCESS = 0
    const val FAILED = -1

    @Synchronized
    fun getReaderParamer(): Int {
        // Runs before any read because the version, basic and auto callbacks append to their lists
        // instead of replacing them.
        clearLiveData()

        // 获取版本号参数
        if (readVersionParamer() == SUCCESS) {
            // 获取基本参数
            if (readBasicParamer() == SUCCESS) {
                // 获取主动上传数据参数
                if (readAutoParamer() == SUCCESS) {
                    // Reaching here needs all three library calls to return SUCCESS; a failed
                    // version read skips the basic and auto reads entirely. The result reflects
                    // the values those calls return, not what their callbacks later report.
                    return SUCCESS
                }
            }
        }

        return FAILED
    }

    /**
     * 获取版本信息参数
     * */
    fun readVersionParamer(): Int {
        // SPUtils.getInt without a default yields -1 when "fd" was never stored, which the fd >= 0
        // check treats as no open reader; canID falls back to 0.
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        return if (fd >= 0) {
            // The method returns whatever getReaderVersion returns; the listener only updates
            // listVersionParam and versionParam and never changes this value.
            UHFReader_VC.getReaderVersion(fd,
                canId,
                object : OnReaderVersionListener {
                    override fun getReaderVersionParam(
                        responseCode: Int,
                        readerVersionParam: ReaderVersionParam?) {
                        if (responseCode == Rfid_R101.SUCCESS) {
                            LogUtils.e("获取版本号成功")
                            // 获取版本参数成功
                            if (readerVersionParam != null) {
                                // Appends and then posts the whole list, so each successful call
                                // adds one more entry and observers always receive every version
                                // read so far.
                                listVersionParam.add(readerVersionParam)
                                versionParam.postValue(listVersionParam)
                            }
                        }
                    }
                })
        } else {
            FAILED
        }
    }

    /**
     * 读取基本参数
     * */
    fun readBasicParamer(): Int {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        return if (fd >= 0) {

            // Same shape as readVersionParamer: the returned Int comes from getBasicParam, and the
            // callback fills listBasicParam, whose entry 0 setAllParam later writes back.
            UHFReader_VC.getBasicParam(fd, canId, object : OnReaderBasicListener {
                override fun getReaderBasicParam(responseCode: Int,
                                                 readerBasicParam: ReaderBasicParam?) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        LogUtils.e("获取基本参数成功")
                        // 获取基本参数成功
                        if (readerBasicParam != null) {
                            // A non-success response or a null bean leaves the list and the posted
                            // value untouched, with nothing posted to signal the failure.
                            listBasicParam.add(readerBasicParam)
                            basicParam.postValue(listBasicParam)
                        }
                    }
                }
            })
        } else {
            FAILED
        }
    }

    /**
     * 读取主动模式参数设置
     * */
    fun readAutoParamer(): Int {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        return if (fd >= 0) {

            // Fills listAutoParam and posts it to autoParam; setAutoParameter later sends entry 0
            // of that posted value.
            UHFReader_VC.getAutoParam(fd, canId, object : OnReaderAutoListener {
                override fun getReaderAutoParam(responseCode: Int,
                                                readerAutoParam: ReaderAutoParam?) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        LogUtils.e("获取主动参数成功")
                        // 获取主动参数成功
                        if (readerAutoParam != null) {
                            listAutoParam.add(readerAutoParam)
                            autoParam.postValue(listAutoParam)
                        }
                    }
                }
            })
        } else {
            FAILED
        }
    }

    /**
     * 读取盘存参数
     * */
    fun readInvParamer() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            UHFReader_VC.getInvParam(fd, canId, object : OnReaderInvListener {
                override fun getReaderInvParam(responseCode: Int,
                                               readerInvParam: ReaderInvParam?) {
                    if (responseCode == SUCCESS) {
                        if (readerInvParam != null) {
                            // Only the latest read: the form shows and setInvParam writes entry 0.
                            listInvParam = arrayListOf(readerInvParam)
                            invParam.postValue(listInvParam)
                        }
                    }
                }
            })
        }
    }

    /**
     * 读取GPIO参数
     * */
    fun readGpioParamer(gpio: Int) {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // Builds the request from the pin number alone, with the other two fields zero.
            val readerGpioBean = ReaderGpioBean(gpio, 0, 0)
            UHFReader_VC.getGpio(fd, readerGpioBean, canId, object : OnReaderGpioListener {
                override fun getReaderGpioParam(responseCode: Int, readGpioParam: GpioParam?) {
                    if (responseCode == SUCCESS) {
                        // The result is posted before the data and also when readGpioParam is
                        // null, so a SUCCESS here does not mean gpioParam has changed.
                        resultGetGpioParamLiveData.postValue(SUCCESS)
                        if (readGpioParam != null) {
                            // Only the pin just read: the form shows and setGpioParam edits entry 0.
                            listGpioParam = arrayListOf(readGpioParam)
                            gpioParam.postValue(listGpioParam)
                        }
                    } else {
                        resultGetGpioParamLiveData.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * 读取CAN参数
     * */
    fun readCanParamer() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // First of two reads: the ID goes into resultCanParam, then readCanBaudRateParamer
            // runs and posts the combined value.
            UHFReader_VC.getCanId(fd, canId, object : OnReaderCanIdListener {
                override fun getReadercanIdParam(responseCode: Int, readCanId: Int?) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        if (readCanId != null) {
                            LogUtils.e("获取CANID成功")
                            // A null ID leaves whatever resultCanParam already held, and the baud
                            // rate read still runs.
                            resultCanParam.canId = readCanId
                        }
                        // 获取CANID成功
                        // 获取波特率
                        readCanBaudRateParamer()
                    } else {
                        // On this path the baud rate is never read and canParam is not posted.
                        resultGetCanParamLiveData.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * 读取CAN波特率参数
     * */
    private fun readCanBaudRateParamer() {
        // Only called from the CAN ID callback, so resultCanParam already carries the ID just read
        // when this posts it.
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            UHFReader_VC.getCanBaudRate(fd, canId, object : OnReaderCanBaudRateListener {
                override fun getReaderBaudRateParam(responseCode: Int, baudRate: Int?) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        LogUtils.e("获取CAN波特率成功")
                        if (baudRate != null) {
                            // 获取波特率成功
                            resultCanParam.canBaudRate = baudRate
                        }
                        // Posted even when baudRate is null, in which case it carries the previous
                        // rate; the same resultCanParam instance is posted every time.
                        canParam.postValue(resultCanParam)
                        resultGetCanParamLiveData.postValue(SUCCESS)
                    } else {
                        resultGetCanParamLiveData.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * 设置基本参数、主动参数
     * */
    fun setAllParam() {
        // With no basic parameters read yet, nothing is sent and no result is posted.
        if (listBasicParam.size > 0) {
            val readerBasicParam = listBasicParam[0]
            val fd = SPUtils.getInstance().getInt("fd")
            val canId = SPUtils.getInstance().getInt("canID", 0)
            if (fd >= 0) {
                if (readerBasicParam != null) {
                    UHFReader_VC.setBasicParam(fd, readerBasicParam, canId, object :
                        OnReaderResultListener {
                        override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                            if (responseCode == Rfid_R101.SUCCESS) {
                                // 设置基本参数成功
                                // 设置主动参数
                                setAutoParameter()
                                // resultSetParam is set once the basic write succeeds, whatever
                                // setAutoParameter later reports; only setAutoParameter posts
                                // SUCCESS to resultSetParamLiveData.
                                resultSetParam = SUCCESS
                            } else {
                                resultSetParamLiveData.postValue(FAILED)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 设置主动参数
     * */
    fun setAutoParameter() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        // Uses entry 0 of the last auto list held in autoParam; when it holds nothing, no write
        // happens and no result is posted.
        val readerAutoParam = autoParam.value?.get(0)
        if (readerAutoParam != null) {
            UHFReader_VC.setAutoParam(fd, readerAutoParam, canId, object : OnReaderResultListener {
                override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        resultSetParam = SUCCESS
                        resultSetParamLiveData.postValue(SUCCESS)
                    } else {
                        resultSetParamLiveData.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * 恢复出厂设置
     * */
    fun setFactoryParameter() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // Only resultSetFactory is posted; none of the cached parameter holders are touched,
            // so a fresh read is needed to see the restored values.
            UHFReader_VC.setDefault(fd, canId, object : OnReaderResultListener {
                override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        resultSetFactory.postValue(SUCCESS)
                    } else {
                        resultSetFactory.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * 设置盘存参数
     * */
    fun setInvParam() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // Sends the object held as entry 0 after readInvParamer; a null holder value sends
            // nothing and posts no result.
            val readerInvParam = invParam.value?.get(0)
            if (readerInvParam != null) {
                UHFReader_VC.setInvParam(fd,
                    readerInvParam,
                    canId,
                    object : OnReaderResultListener {
                        override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                            if (responseCode == Rfid_R101.SUCCESS) {
                                LogUtils.e("设置参数成功")
                                resultSetInvParamLiveData.postValue(SUCCESS)
                            } else {
                                resultSetInvParamLiveData.postValue(FAILED)
                            }
                        }
                    })
            }
        }
    }

    /**
     * 设置GPIO参数
     * */
    fun setGpioParam() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // Entry 0 is the pin read last by readGpioParamer; the pin number travels inside the
            // bean, not as a separate argument.
            val readerGpioParam = gpioParam.value?.get(0)
            if (readerGpioParam != null) {
                UHFReader_VC.setGpioParam(fd,
                    readerGpioParam,
                    canId,
                    object : OnReaderResultListener {
                        override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                            if (responseCode == Rfid_R101.SUCCESS) {
                                resultSetGpioParamLiveData.postValue(SUCCESS)
                            } else {
                                resultSetGpioParamLiveData.postValue(FAILED)
                            }
                        }
                    })
            }
        }
    }

    /**
     * 设置CAN ID参数
     * */
    fun setCanParam() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            val newCanId = canParam.value?.canId
            if (newCanId != null) {
                // newCanId is the ID to assign, while canId is the ID the reader answers on now.
                // After success the stored "canID" becomes the new ID, so the baud rate and later
                // calls address the reader where it now answers.
                UHFReader_VC.setCanParam(fd, newCanId, canId, object : OnReaderResultListener {
                    override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                        if (responseCode == Rfid_R101.SUCCESS) {
                            LogUtils.e("设置参数成功")
                            // 配置CAN ID 成功
                            SPUtils.getInstance().put("canID", newCanId)
                            // 配置波特率
                            setCanBaudRateParam()
                        } else {
                            // A failed ID write is reported on the baud-rate result holder, so
                            // that one holder covers both steps and SUCCESS arrives only after
                            // both writes succeed.
                            resultSetCanBaudRateParamLiveData.postValue(FAILED)
                        }
                    }
                })
            }
        }
    }

    /**
     * 设置CAN波特率参数
     * */
    fun setCanBaudRateParam() {
        val fd = SPUtils.getInstance().getInt("fd")
        // When this runs on its own instead of after setCanParam, it addresses the reader at
        // whatever canID is stored now.
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // The rate comes from canParam, the same holder readCanParamer posts; a null value
            // sends nothing and posts no result.
            val canBaudRate = canParam.value?.canBaudRate
            if (canBaudRate != null) {
                UHFReader_VC.setCanBaudRateParam(fd,
                    canBaudRate,
                    canId,
                    object : OnReaderResultListener {
                        override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                            if (responseCode == Rfid_R101.SUCCESS) {
                                LogUtils.e("设置参数成功")
                                // 设置波特率成功
                                resultSetCanBaudRateParamLiveData.postValue(SUCCESS)
                            } else {
                                resultSetCanBaudRateParamLiveData.postValue(FAILED)
                            }
                        }
                    })
            }
        }
    }

    /**
     * @param frequency 频段
     * */
    fun setFrequency(frequency: Int) {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // frequency comes before fd here, unlike the argument order of the other calls. No
            // result holder is posted, so a failure shows only as a missing log line.
            UHFReader_VC.setFrequency(frequency, fd, canId, object : OnReaderResultListener {
                override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        LogUtils.e("设置参数成功")
                    }
                }
            })
        }
    }

    /**
     * 单次寻标签
     * */
    fun inventoryOnce() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // The tag is posted before SUCCESS; a success with a null epc posts only SUCCESS and
            // leaves the previous tag in tagData.
            UHFReader_VC.inventoryOnce(fd, canId, object : OnReaderInventoryOnceListener {
                override fun getReaderInventoryOnceParam(responseCode: Int, epc: PEPC?) {
                    if (responseCode == SUCCESS) {
                        if (epc != null) {
                            tagData.postValue(epc)
                        }
                        resultGetTagData.postValue(SUCCESS)
                    } else {
                        resultGetTagData.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * 连续寻标签
     * */
    fun inventoryStart(): Int {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        return if (fd >= 0) {
            // Returns the library's start result, or FAILED without a call when no handle is
            // stored; reported tags go through the same handling as inventoryOnce.
            UHFReader_VC.inventoryStart(fd, canId, object : OnReaderInventoryOnceListener {
                override fun getReaderInventoryOnceParam(responseCode: Int, epc: PEPC?) {
                    if (responseCode == SUCCESS) {
                        if (epc != null) {
                            tagData.postValue(epc)
                        }
                        resultGetTagData.postValue(SUCCESS)
                    } else {
                        resultGetTagData.postValue(FAILED)
                    }
                }
            })
        } else {
            FAILED
        }
    }

    /**
     * 停止寻标签
     * */
    fun inventoryStop() {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // Posts to resultStopFindTag only; tagData keeps the last tag reported before the
            // stop.
            UHFReader_VC.inventoryStop(fd, canId, object : OnReaderResultListener {
                override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        resultStopFindTag.postValue(SUCCESS)
                    } else {
                        resultStopFindTag.postValue(FAILED)
                    }
                }
            })
        }
    }

    /**
     * Shares tagData and resultGetTagData with inventoryOnce and inventoryStart, so observers
     * can't tell which inventory reported a tag. The selection arguments are passed to the reader
     * unchanged.
     */
    fun inventorySelectStart(
        epclen: Int,
        epc: String,
        offset: Int,
        len: Int) {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            UHFReader_VC.inventorySelectStart(fd,
                epclen,
                epc,
                offset,
                len,
                canId,
                object : OnReaderInventoryOnceListener {
                    // This epc is the tag reported by the reader and shadows the epc parameter
                    // used for selection.
                    override fun getReaderInventoryOnceParam(responseCode: Int, epc: PEPC?) {
                        if (responseCode == SUCCESS) {
                            if (epc != null) {
                                tagData.postValue(epc)
                            }
                            resultGetTagData.postValue(SUCCESS)
                        } else {
                            resultGetTagData.postValue(FAILED)
                        }
                    }
                })
        }
    }

    /**
     * 读标签数据
     * */
    fun readTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int) {
        // The tag and bank arguments go to the reader in the order received, with canId added
        // after them as in the other tag calls.
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            UHFReader_VC.readTagData(fd,
                epclen,
                epc,
                password,
                bank,
                offset,
                len,
                canId,
                object : OnReaderTagDataListener {
                    override fun getReaderTagDataParam(responseCode: Int, data: String?) {
                        // FAILED is posted for a non-success response and when the reader succeeds
                        // with null data.
                        if (responseCode == Rfid_R101.SUCCESS) {
                            if (data != null) {
                                // 读标签数据成功
                                readTagData.postValue(data)
                                // The data is posted before its SUCCESS result, and readTagData
                                // keeps the previous data on any failure.
                                resultReadTag.postValue(SUCCESS)
                            } else {
                                resultReadTag.postValue(FAILED)
                            }
                        } else {
                            resultReadTag.postValue(FAILED)
                        }
                    }
                })
        }
    }

    /**
     * 写标签数据
     * */
    fun writeTagData(
        epclen: Int,
        epc: String,
        password: String,
        bank: Int,
        offset: Int,
        len: Int,
        data: String): Int {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        // Returns the library's write result, or FAILED without a call when no handle is stored;
        // the reader's own answer is posted separately to resultWriteTag.
        return if (fd >= 0) {
            UHFReader_VC.writeTagData(fd,
                epclen,
                epc,
                password,
                bank,
                offset,
                len,
                data,
                canId,
                object : OnReaderResultListener {
                    override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                        if (responseCode == Rfid_R101.SUCCESS) {
                            resultWriteTag.postValue(SUCCESS)
                        } else {
                            resultWriteTag.postValue(FAILED)
                        }
                    }
                })
        } else {
            FAILED
        }
    }

    /**
     * 保护标签数据
     * */
    fun lockTag(epclen: Int, epc: String, password: String, flag: Int) {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            // flag is passed through as given; its meaning belongs to the reader protocol, and
            // this method adds no check on it.
            UHFReader_VC.lockTag(fd,
                epclen,
                epc,
                password,
                flag,
                canId,
                object : OnReaderResultListener {
                    override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                        if (responseCode == Rfid_R101.SUCCESS) {
                            // 保护标签数据成功
                            resultProtectTag.postValue(SUCCESS)
                        } else {
                            resultProtectTag.postValue(FAILED)
                        }
                    }
                })
        }
    }

    /**
     * Follows lockTag without a flag: the same handle and address checks, with the reader's answer
     * posted to resultKillTag.
     */
    fun killTag(epclen: Int, epc: String, password: String) {
        val fd = SPUtils.getInstance().getInt("fd")
        val canId = SPUtils.getInstance().getInt("canID", 0)
        if (fd >= 0) {
            UHFReader_VC.killTag(fd, epclen, epc, password, canId, object : OnReaderResultListener {
                override fun getReaderResultParam(responseCode: Int, result: Boolean) {
                    if (responseCode == Rfid_R101.SUCCESS) {
                        // 销毁标签数据成功
                        resultKillTag.postValue(SUCCESS)
                    } else {
                        resultKillTag.postValue(FAILED)
                    }
                }
            })
        }
    }
}
