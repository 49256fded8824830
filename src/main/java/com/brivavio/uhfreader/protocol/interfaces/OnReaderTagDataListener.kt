/*
 * Delivers a response code together with tag data as a nullable String.
 */
package com.brivavio.uhfreader.protocol.interfaces

interface OnReaderTagDataListener {
    fun getReaderTagDataParam(responseCode: Int, data: String?)
}
