/*
 * Delivers a response code along with a ReaderAutoParam that may be null.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam

interface OnReaderAutoListener {
    fun getReaderAutoParam(responseCode: Int, readerAuto: ReaderAutoParam?)
}
