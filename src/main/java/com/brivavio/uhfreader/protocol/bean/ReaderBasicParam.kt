package com.brivavio.uhfreader.protocol.bean

/**
 * Each field holds one raw byte, so values above 127 read back negative in Kotlin; mask with 0xFF
 * before arithmetic. IP, mask, gateway and MAC are split one byte per octet, and the port spans
 * Port1 and Port2.
 */
data class ReaderBasicParam(
    var BaudRate: Byte,
    var Power: Byte,
    var Min_Frequence: Byte,
    var Max_Frequence: Byte,
    var Region: Byte,
    var WorkMode: Byte,
    var ReaderAddress: Byte,
    var Reserve8: Byte,
    var Reserve9: Byte,
    var ReadDuration: Byte,
    var ReadTimes: Byte,
    var EnableBuzzer: Byte,
    var IP1: Byte,
    var IP2: Byte,
    var IP3: Byte,
    var IP4: Byte,
    var Port1: Byte,
    var Port2: Byte,
    var Mask1: Byte,
    var Mask2: Byte,
    var Mask3: Byte,
    var Mask4: Byte,
    var Gateway1: Byte,
    var Gateway2: Byte,
    var Gateway3: Byte,
    var Gateway4: Byte,
    var MAC1: Byte,
    var MAC2: Byte,
    var MAC3: Byte,
    var MAC4: Byte,
    var MAC5: Byte,
    var MAC6: Byte
)
