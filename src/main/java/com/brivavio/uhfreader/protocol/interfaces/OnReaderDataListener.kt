/*
 * Receives fd and canId Ints, a nullable cmd string, a response code and nullable payload bytes.
 */
package com.brivavio.uhfreader.protocol.interfaces

interface OnReaderDataListener {
    fun getDatas(fd: Int, canId: Int, cmd: String?, responseCode: Int, byteArray: ByteArray?)
}
