package com.brivavio.rfidmanager.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Shared insert, update and delete methods that Room generates for any DAO extending this.
 */
interface BaseDao<T> {
    // 基础的增删改查等方法，不用每次都写一遍，继承这个接口并传入要操作的bean即可
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItem(item: T)

    /**
     * IGNORE skips rows that clash on a key instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItems(items: List<T>)

    @Update
    fun updateItem(item: T)

    @Delete
    fun deleteItem(item: T)

    @Delete
    fun deleteItem(items: List<T>)

}
