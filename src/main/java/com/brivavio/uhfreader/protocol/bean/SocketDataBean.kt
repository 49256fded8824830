/*
 * Carries one socket message with cmd, flag, dataLength and data, but equality and hashing use
 * only ip, port and id, so beans with differing payloads still match.
 */
package com.brivavio.uhfreader.protocol.bean

data class SocketDataBean(
    val ip: String,
    val port: Int,
    val id: Int,
    var cmd: String = "",
    var flag: String = "",
    var dataLength: Int = 0,
    var data: ByteArray? = null
) {
    override fun equals(other: Any?): Boolean {
        return if (other is SocketDataBean) {
            ip == other.ip && port == other.port && id == other.id
        } else {
            // Any other type falls to reference identity, which cannot hold here, so this yields
            // false.
            super.equals(other)
        }
    }

    // Only the fields compared in equals take part, so equal beans hash alike
    override fun hashCode(): Int {
        var result = ip.hashCode()
        result = 31 * result + port
        result = 31 * result + id
        return result
    }
}
