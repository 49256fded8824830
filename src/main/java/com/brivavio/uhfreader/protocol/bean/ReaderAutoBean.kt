/*
 * Groups twelve mutable String settings in one data class, so equals, hashCode and copy cover
 * every field.
 */
package com.brivavio.uhfreader.protocol.bean

/**
 * Even numeric-looking values such as Port are Strings, so callers must parse and validate them.
 */
data class ReaderAutoBean(
    var AutoMode: String,
    var ReadDuration: String,
    var ReadTimes: String,
    var OutputManner: String,
    var OutInterface: String,
    var Report_Interval: String,
    var Report_Condition: String,
    var Report_Output: String,
    var Antenna: String,
    var TriggerMode: String,
    var HostIP: String,
    var Port: String
)
