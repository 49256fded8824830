/*
 * Callback pair: onEpcData takes a nullable TagEpc, and onHandleOver takes a nullable
 * SocketDataBean.
 */
package com.brivavio.uhfreader.protocol.interfaces

import com.brivavio.uhfreader.protocol.bean.SocketDataBean
import com.brivavio.uhfreader.protocol.bean.TagEpc

interface OnHandleDataListener {
    fun onEpcData(epc: TagEpc?)
    fun onHandleOver(bean: SocketDataBean?)
}
