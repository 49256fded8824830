/*
 * Delivers a response code with a nullable ReaderVersionParam, the type DataResponse.getVersion
 * builds.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.ReaderVersionParam

interface OnReaderVersionListener {
    fun getReaderVersionParam(responseCode: Int, readerVersionParam: ReaderVersionParam?)
}
