package com.brivavio.uhfreader.protocol.bean

/*从机CAN波特率*/
data class CanBaudRateParam(
    var CanBaud: Byte, /*1~6：
                               1：250K
                               2：256K
                               3：500K
                               4：512K
                               5：750K
                               6：1000K*/
)
