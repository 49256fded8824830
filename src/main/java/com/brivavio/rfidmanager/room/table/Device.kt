package com.brivavio.rfidmanager.room.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of saved devices; id is generated on insert, so passing 0 lets Room assign it.
 */
@Entity(tableName = "device")
data class Device(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var ip: String,
    var port: Int
)
