package com.brivavio.uhfreader.protocol.bean

/**
 * 硬件版本号，固件版本号，读写器类型
 */
data class ReaderVersionParam(
    var hardVer: String,
    var firmVer: String,
    var readerType: Int
)
