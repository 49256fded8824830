package com.brivavio.rfidmanager

/**
 * Key under which the chosen mode is stored; network mode values follow.
 */
const val sp_selectmode = "sp_selectmode" //选择的模式
//网络模式
const val tcp_ip_net = "tcp_ip_net"
const val tcp_ip_transnet_can = "tcp_ip_transnet_can"
