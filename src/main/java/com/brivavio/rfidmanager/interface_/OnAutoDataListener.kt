/*
 * Implementers receive one TagEpc in each getData call.
 */
package com.brivavio.rfidmanager.interface_

import com.brivavio.uhfreader.protocol.bean.TagEpc

interface OnAutoDataListener {
    fun getData(epc: TagEpc)
}
