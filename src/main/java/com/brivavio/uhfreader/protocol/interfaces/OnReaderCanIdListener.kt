/*
 * Delivers a response code together with canId as a nullable Int.
 */
package com.brivavio.uhfreader.protocol.interfaces

interface OnReaderCanIdListener {
    fun getReadercanIdParam(responseCode: Int, canId: Int?)
}
