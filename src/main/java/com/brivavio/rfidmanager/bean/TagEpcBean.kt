/*
 * A mutable record of one tag's ids, length, signal strength and count.
 */
package com.brivavio.rfidmanager.bean

data class TagEpcBean(//标签实体类
    var serialnumber: Int,
    var ids: String,
    var len: Int,
    var rssi: Int,//信号强度
    var count: Int
)
