package com.brivavio.uhfreader.protocol.bean

/*从机CAN数据返回实体类*/
data class CanBuf(
        var can_id: Int, /*获取CAN数据所带的标识符*/
        var data: String, /*执行命令返回的数据*/
        var data_len: Int /*can 数据字节数*/
)
