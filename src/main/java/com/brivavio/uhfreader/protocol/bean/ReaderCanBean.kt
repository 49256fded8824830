/*
 * Holds a CAN identifier and a CAN baud rate as two mutable Int values.
 */
package com.brivavio.uhfreader.protocol.bean

data class ReaderCanBean(
    var canId: Int,
    var canBaudRate: Int
)
