package com.brivavio.uhfreader.protocol.util

/**
 * Byte and hex-text helpers for the reader protocol. Hex text is upper case, two digits a byte,
 * with no separators, so it matches the *_CMD constants in Rfid_R101.
 */
object ByteUtil {
    /** The byte as an unsigned value, 0..255. */
    fun byteToInt(b: Byte): Int = b.toInt() and 0xff

    /** The low [width] hex digits of [number], zero padded; numberToHex(0x1234, 2) is "34". */
    fun numberToHex(number: Int, width: Int): String {
        // toHexString of a negative number gives all eight two's-complement digits, so
        // numberToHex(-1, 2) is "FF".
        val hex = Integer.toHexString(number).uppercase().padStart(width, '0')
        return hex.substring(hex.length - width)
    }

    /**
     * Values above 7F wrap, so "FF" gives -1. Text that is not hex throws NumberFormatException.
     */
    fun hexToByte(hex: String): Byte = hex.toInt(16).toByte()

    /**
     * No padding: 10 gives "A", not "0A".
     */
    fun decimalToHex(number: Int): String = Integer.toHexString(number).uppercase()

    /** The unsigned decimal text of the byte: 0xFF gives "255". */
    fun hexToDecimal(b: Byte): String = byteToInt(b).toString()

    fun byte2Hex(b: Byte): String = numberToHex(byteToInt(b), 2)

    /** Null gives empty text. */
    fun byteArrToHex(bytes: ByteArray?): String = byteArrToHex(bytes ?: ByteArray(0), 0, bytes?.size ?: 0)

    /** [len] bytes from [index] as hex text. */
    fun byteArrToHex(bytes: ByteArray, index: Int, len: Int): String {
        val sb = StringBuilder(len * 2)
        // Throws when index + len runs past the end of bytes.
        for (i in index until index + len) sb.append(byte2Hex(bytes[i]))
        return sb.toString()
    }

    /** Two hex digits a byte; an odd length is read with a leading 0. */
    fun hexToByteArr(hex: String): ByteArray {
        val text = if (hex.length % 2 == 0) hex else "0$hex"
        // Empty text gives an empty array. Each pair that is not hex throws.
        return ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /** The frame checksum: the sum of the bytes, low 8 bits. */
    fun sumCheck(bytes: ByteArray): Byte {
        var sum = 0
        for (b in bytes) sum += byteToInt(b)
        // Example: 0xFF + 0x02 = 0x101, which returns as 0x01.
        return sum.toByte()
    }

    /** A 16-bit value as two bytes, high byte first. */
    fun chaiFenDataIntTo2Byte(number: Int): ByteArray = byteArrayOf((number shr 8).toByte(), number.toByte())

    /** [count] bytes from [begin]. */
    fun subBytes(bytes: ByteArray, begin: Int, count: Int): ByteArray = bytes.copyOfRange(begin, begin + count)

    /** Decimal id text as a 16-bit hex word: "258" gives "0102". */
    fun StringToHexWord(id: String): String = numberToHex(id.trim().toInt(), 4)

    /** A length as the two-byte (four hex digit) length field. */
    fun hexLen(length: Int): String = numberToHex(length, 4)
}
