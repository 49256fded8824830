/*
 * Groups a tag's ids string with its len, rssi and count values.
 */
package com.brivavio.uhfreader.protocol.bean

data class TagEpc(
    var ids: String,
    var len: Int,
    var rssi: Int,
    var count: Int
)
