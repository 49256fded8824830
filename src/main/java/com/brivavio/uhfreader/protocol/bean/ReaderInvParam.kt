package com.brivavio.uhfreader.protocol.bean

/**
 * Multi-label inventory parameters: the reader's 32 raw bytes in payload order (DataResponse.getInv/setInv).
 * q_status 0 dynamic, 1 static; then the initial Q and the session.
 */
data class ReaderInvParam(
    var q_status: Byte,
    var initQ: Byte,
    var session: Byte,
    var reserve4: Byte,
    var reserve5: Byte,
    var reserve6: Byte,
    var reserve7: Byte,
    var reserve8: Byte,
    var reserve9: Byte,
    var reserve10: Byte,
    var reserve11: Byte,
    var reserve12: Byte,
    var reserve13: Byte,
    var reserve14: Byte,
    var reserve15: Byte,
    var reserve16: Byte,
    var reserve17: Byte,
    var reserve18: Byte,
    var reserve19: Byte,
    var reserve20: Byte,
    var reserve21: Byte,
    var reserve22: Byte,
    var reserve23: Byte,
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
