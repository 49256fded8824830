/*
 * Reports a response code with a Boolean result, and passes nullable TagEpc values through
 * onEpcData.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.TagEpc

interface OnReaderAutoResultListener {
    fun getReaderResultParam(responseCode: Int, result: Boolean)
    fun onEpcData(epc: TagEpc?)
}
