package com.brivavio.uhfreader.protocol.bean

/*epc数据实体类*/
data class EPC(
    var serialnumber: Int,/*序号*/
    var len: Int,/*长度*/
    var rssi: Int,/*信号强度*/
    var count: Int,/*被扫描次数*/
    var epcId: String/*EPC_ID*/)
