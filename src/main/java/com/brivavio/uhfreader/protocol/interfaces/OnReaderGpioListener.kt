/*
 * Delivers a response code with a nullable GpioParam, the type DataResponse.getGpio returns.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.GpioParam

interface OnReaderGpioListener {
    fun getReaderGpioParam(responseCode: Int, gpioParam: GpioParam?)
}
