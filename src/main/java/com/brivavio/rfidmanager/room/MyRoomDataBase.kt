/*
 * Room database for the Device table, reached only through getInstance. The first call builds one
 * shared instance, and later calls reuse it.
 */
package com.brivavio.rfidmanager.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brivavio.rfidmanager.room.dao.DeviceDao
import com.brivavio.rfidmanager.room.table.Device

@Database(entities = [Device::class],version = 1, exportSchema = false)
    abstract class MyRoomDataBase:RoomDatabase(){
    abstract fun deviceDao(): DeviceDao

    companion object
    {
        // Volatile, so threads outside the lock see the fully built instance.
        @Volatile
        private var instance: MyRoomDataBase?=null
        fun getInstance(context: Context): MyRoomDataBase{
            if(instance==null){
                synchronized(MyRoomDataBase::class){//双重检查锁
                    // The second check stops two threads that both saw null from building two
                    // databases.
                    if(instance==null){
                        // Uses the application context, so no activity is kept alive by the
                        // singleton.
                        instance = Room.databaseBuilder(context.applicationContext, MyRoomDataBase::class.java,"Voice")
                            .fallbackToDestructiveMigration()//当数据库升级时会进行破坏性更新
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
