package com.brivavio.uhfreader.protocol.util

/**
 * Text conversions for the reader's automatic-mode uploads ("#...#" lines).
 */
object ByteConvertUtils {
    /**
     * Bytes above 0x7F are not ASCII and decode as the replacement character.
     */
    fun ByteArray2String(bytes: ByteArray): String = String(bytes, Charsets.US_ASCII)
}
