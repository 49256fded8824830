/*
 * Delivers a response code with a nullable PEPC, the type DataResponse.getInventoryOnce builds.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.PEPC

interface OnReaderInventoryOnceListener {
    fun getReaderInventoryOnceParam(responseCode: Int, epc: PEPC?)
}
