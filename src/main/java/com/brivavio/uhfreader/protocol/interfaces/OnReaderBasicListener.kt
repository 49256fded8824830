/*
 * Delivers a response code with a nullable ReaderBasicParam, the type DataResponse.getBasic
 * builds.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam

interface OnReaderBasicListener {
    fun getReaderBasicParam(responseCode: Int, readerBasic: ReaderBasicParam?)
}
