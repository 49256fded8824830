/*
 * Delivers a response code with a nullable ReaderInvParam, the type DataResponse.getInv builds.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.ReaderInvParam

interface OnReaderInvListener {
    fun getReaderInvParam(responseCode: Int, readerInvParam: ReaderInvParam?)
}
