/*
 * Adds read-all and address lookup to the shared write methods.
 */
package com.brivavio.rfidmanager.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.brivavio.rfidmanager.room.table.Device

@Dao
interface DeviceDao : BaseDao<Device> {
    @Query("SELECT * FROM Device")
    fun getAll(): List<Device>
    /**
     * Returns null when no row matches the ip and port.
     */
    @Query("SELECT * FROM Device WHERE  ip = :ip and port = :port")
    fun getByAddress(ip: String, port: Int): Device?
}
