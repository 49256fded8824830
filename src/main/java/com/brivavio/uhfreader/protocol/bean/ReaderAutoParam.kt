package com.brivavio.uhfreader.protocol.bean

/**
 * Automatic-mode parameters: the reader's 32 raw bytes in payload order (DataResponse.getAuto/setAuto).
 * outInterface 0 RS232, 1 CAN, 2 TCP/IP; the host IP is one byte an octet and the host port spans
 * port1 (high) and port2 (low).
 */
data class ReaderAutoParam(
    var autoMode: Byte,
    var reserve2: Byte,
    var readDuration: Byte,
    var readTimes: Byte,
    var reserve5: Byte,
    var reserve6: Byte,
    var outputManner: Byte,
    var outInterface: Byte,
    var reserve9: Byte,
    var reserve10: Byte,
    var reserve11: Byte,
    var reserve12: Byte,
    var report_Interval: Byte,
    var report_Condition: Byte,
    var report_Output: Byte,
    var antenna: Byte,
    var triggerMode: Byte,
    var hostIP1: Byte,
    var hostIP2: Byte,
    var hostIP3: Byte,
    var hostIP4: Byte,
    var port1: Byte,
    var port2: Byte,
    var reserve24: Byte,
    var reserve25: Byte,
    var reserve26: Byte,
    var reserve27: Byte,
    var reserve28: Byte,
    var reserve29: Byte,
    var reserve30: Byte,
    var reserve31: Byte,
    var reserve32: Byte
)
