/*
 * A mutable holder for one device's address, port, ids and status.
 */
package com.brivavio.rfidmanager.bean

data class DeviceBean(
    var devId: Int,
    var fd: Int,
    var ip: String,
    var port: Int,
    var net_id: Int,
    var status:Int
)
