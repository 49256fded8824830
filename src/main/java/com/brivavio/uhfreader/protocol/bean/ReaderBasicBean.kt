/*
 * Holds one reader's basic settings as mutable String fields, from baud rate, power and frequency
 * range to work mode, IP, port, mask, gateway and MAC.
 */
package com.brivavio.uhfreader.protocol.bean

data class ReaderBasicBean(
    var BaudRate:String,
    var Power:String,
    var Min_Frequence:String,
    var Max_Frequence:String,
    var Region:String,
    var WorkMode:String,
    var ReaderAddress:String,
    var Reserve8:String,
    var Reserve9:String,
    var ReadDuration:String,
    var ReadTimes:String,
    var EnableBuzzer:String,
    var IP:String,
    var Port:String,
    var Mask:String,
    var Gateway:String,
    var MAC : String,
)
