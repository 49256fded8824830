package com.brivavio.uhfreader.protocol.bean

/**
 * Field codes are raw ints; only 0 and 1 carry meaning.
 */
data class GpioParam(
        var gpio: Int, /*GPIO的编号*/
        var level: Int, /*0为低电平 1为高电平*/
        var direction: Int /*0为输入 1为输出*/
)
