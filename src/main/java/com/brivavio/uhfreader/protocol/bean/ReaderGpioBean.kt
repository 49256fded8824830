/*
 * Holds a GPIO number with its level and direction, each a mutable Int.
 */
package com.brivavio.uhfreader.protocol.bean

data class ReaderGpioBean(
    var gpio: Int, var level: Int, var direction: Int
)
