package com.brivavio.rfidmanager.util

import com.brivavio.rfidmanager.App
import com.brivavio.rfidmanager.room.MyRoomDataBase
import com.brivavio.rfidmanager.room.dao.DeviceDao

/**
 * Built on first access and reused afterwards; App.instance must already return the
 * application before this is first read.
 */
val deviceDao: DeviceDao by lazy {
    // If this throws, lazy stores nothing, so the next read of deviceDao runs the block again.
    MyRoomDataBase.getInstance(App.instance).deviceDao()
}
