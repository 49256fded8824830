package com.brivavio.uhfreader.protocol.bean

/**
 * @Description: 解析从机返回数据的实体类
 */
/*解析从机返回数据的实体类*/
data class HandleBean(
        var cmd: String,/*指令码*/
        var data: String/*数据码*/
)
