package com.brivavio.uhfreader.protocol.bean

/*从机can波特率返回实体类*/
data class CanParam(
        var can1: Byte,/*
                       1：250K
                       2：256K
                       3：500K
                       4：512K
                       5：750K
                       6：1000K*/
        var can2: Byte
)
