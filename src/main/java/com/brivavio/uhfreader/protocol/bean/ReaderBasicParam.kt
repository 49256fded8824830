package com.brivavio.uhfreader.protocol.bean

/**
 * Each field holds one raw byte, so values above 127 read back negative in Kotlin; mask with 0xFF
 * before arithmetic. IP, mask, gateway and MAC are split one byte per octet, and the port spans
 * port1 and port2.
 */
data class ReaderBasicParam(
    var baudRate: Byte,
    var power: Byte,
    var min_Frequence: Byte,
    var max_Frequence: Byte,
    var region: Byte,
    var workMode: Byte,
    var readerAddress: Byte,
    var reserve8: Byte,
    var reserve9: Byte,
    var readDuration: Byte,
    var readTimes: Byte,
    var enableBuzzer: Byte,
    var IP1: Byte,
    var IP2: Byte,
    var IP3: Byte,
    var IP4: Byte,
    var port1: Byte,
    var port2: Byte,
    var mask1: Byte,
    var mask2: Byte,
    var mask3: Byte,
    var mask4: Byte,
    var gateway1: Byte,
    var gateway2: Byte,
    var gateway3: Byte,
    var gateway4: Byte,
    var MAC1: Byte,
    var MAC2: Byte,
    var MAC3: Byte,
    var MAC4: Byte,
    var MAC5: Byte,
    var MAC6: Byte
)
