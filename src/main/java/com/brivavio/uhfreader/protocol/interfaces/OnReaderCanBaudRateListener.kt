/*
 * Delivers a response code with a baud rate given as a nullable Int.
 */
package com.brivavio.uhfreader.protocol.interfaces

interface OnReaderCanBaudRateListener {
    fun getReaderBaudRateParam(responseCode: Int, baudRate: Int?)
}
