/*
 * Reports a response code with a Boolean outcome and no other payload.
 */
package com.brivavio.uhfreader.protocol.interfaces

interface OnReaderResultListener {
    fun getReaderResultParam(responseCode: Int, result: Boolean)
}
