package com.brivavio.rfidmanager.util

import androidx.lifecycle.MutableLiveData

import com.brivavio.uhfreader.protocol.bean.GpioParam
import com.brivavio.uhfreader.protocol.bean.PEPC
import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.bean.ReaderCanBean
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.bean.ReaderVersionParam
import com.brivavio.uhfreader.protocol.bean.TagEpc

import java.util.ArrayList

/**
 * Starts at -1 until a connection way is assigned.
 */
var currentConnectWay: Int = -1

// 读卡器模块获取版本信息回调结果
var listVersionParam: ArrayList<ReaderVersionParam> = ArrayList()
/**
 * Paired with listVersionParam above: the list accumulates results and this LiveData carries it to
 * observers, so posting the same list instance means clearing the list also empties what observers
 * hold.
 */
var versionParam: MutableLiveData<ArrayList<ReaderVersionParam>> = MutableLiveData()

// 读卡器模块获取基础参数结果
var listBasicParam: ArrayList<ReaderBasicParam> = ArrayList()
/**
 * Bench.fresh replaces every field in this file typed MutableLiveData through reflection on
 * DataExtKt. A holder declared with any other type would keep its value between tests.
 */
var basicParam: MutableLiveData<ArrayList<ReaderBasicParam>> = MutableLiveData()

// 读卡器模块获取模块参数回调结果
var listAutoParam: ArrayList<ReaderAutoParam> = ArrayList()
var autoParam: MutableLiveData<ArrayList<ReaderAutoParam>> = MutableLiveData()

// 设置读卡器基础参数回调结果
var resultSetParam: Int = -1
/**
 * The Int above starts at -1 while this holder starts with no value, so SetParamResultObserver
 * shows nothing until a code is posted.
 */
var resultSetParamLiveData: MutableLiveData<Int> = MutableLiveData()

// 读卡器模块获取模块盘存参数回调结果
var listInvParam: ArrayList<ReaderInvParam> = ArrayList()
var invParam: MutableLiveData<ArrayList<ReaderInvParam>> = MutableLiveData()

// 设置读卡器盘存参数回调结果
var resultSetInvParamLiveData: MutableLiveData<Int> = MutableLiveData()

// 获取GPIO参数结果
var listGpioParam: ArrayList<GpioParam> = ArrayList()
var gpioParam: MutableLiveData<ArrayList<GpioParam>> = MutableLiveData()
/**
 * A status code for the GPIO read, posted apart from gpioParam, which carries the values
 * themselves.
 */
var resultGetGpioParamLiveData: MutableLiveData<Int> = MutableLiveData()

// 设置GPIO参数返回结果
var resultSetGpioParamLiveData: MutableLiveData<Int> = MutableLiveData()

// 获取CAN参数返回结果
var resultCanParam: ReaderCanBean = ReaderCanBean(-1,-1)
/**
 * resultCanParam starts as ReaderCanBean(-1,-1) while this LiveData starts with no value, so
 * observers get nothing until a value is posted.
 */
var canParam: MutableLiveData<ReaderCanBean> = MutableLiveData()
/**
 * The get and set status codes travel apart from canParam and canBaudRateParam, which carry the
 * data.
 */
var resultGetCanParamLiveData: MutableLiveData<Int> = MutableLiveData()
var canBaudRateParam: MutableLiveData<Int> = MutableLiveData()
var resultSetCanBaudRateParamLiveData: MutableLiveData<Int> = MutableLiveData()

// 盘存数据返回
var tagData: MutableLiveData<PEPC> = MutableLiveData()
/**
 * The status of an inventory round, posted apart from tagData, which carries each tag.
 */
var resultGetTagData: MutableLiveData<Int> = MutableLiveData()

var resultStopFindTag: MutableLiveData<Int> = MutableLiveData()

// 读指定数据返回
var readTagData: MutableLiveData<String> = MutableLiveData()
var resultReadTag: MutableLiveData<Int> = MutableLiveData()

// 写指定数据返回
var resultWriteTag: MutableLiveData<Int> = MutableLiveData()

// 保护指定数据返回
var resultProtectTag: MutableLiveData<Int> = MutableLiveData()

// 销毁指定数据返回
var resultKillTag: MutableLiveData<Int> = MutableLiveData()

// 自动盘存数据返回
var autoTagData: MutableLiveData<TagEpc> = MutableLiveData()
var resultAutoGetTagData: MutableLiveData<Int> = MutableLiveData()
var resultSetFactory: MutableLiveData<Int> = MutableLiveData()

// 自动盘存模式
var workModeStatus = false
/**
 * Top-level mutable state shared by every caller in the process, with no synchronization.
 */
var number = 0

/**
 * Empties the three lists that getReaderParamer reads again. The inventory and GPIO lists, which
 * that read leaves alone, are replaced instead, so the values invParam and gpioParam hold stay set.
 * The LiveData holders keep their last posted value, so observers that attach later still receive
 * stale results until new ones are posted.
 */
fun clearLiveData(){
  // clear() works in place, so a list already posted to versionParam, basicParam or autoParam
  // empties for its observers as well.
  listVersionParam.clear()
  listBasicParam.clear()
  listAutoParam.clear()
  // A new list leaves the one already posted to invParam as it was. Bench.fresh calls this after
  // swapping the LiveData holders.
  listInvParam = ArrayList()
  listGpioParam = ArrayList()
}
