package com.brivavio.uhfreader.protocol.bean

/*目标epc实体类*/
data class PEPC(
        var id: ByteArray,/*设定扫描所需要的EPC_ID*/
        var len: Int,/*长度*/
        var rssi: Int, /*信号强度*/
        var count: Int /*被扫描次数*/
)
