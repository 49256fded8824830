package com.brivavio.uhfreader.protocol.bean

/*从机数据返回实体类*/
data class DataBean(
    var head: String? = "",/*帧头*/
    var length: Int = 0,/*长度*/
    var seq: String? = "",/*序列*/
    var ins: String? = "",/*指令码*/
    var data: ByteArray? = null,/*数据码*/
    var xor: Byte = 0/*校验码*/
)
