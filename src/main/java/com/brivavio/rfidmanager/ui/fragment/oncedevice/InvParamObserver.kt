/*
 * Shows the inventory Q settings from the first ReaderInvParam. A q_status of 0 checks dynamic and
 * 1 checks static, while other values leave both unchecked. The initial Q and session bytes appear
 * as decimal text.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import androidx.lifecycle.Observer
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

class InvParamObserver(private val owner: InitVmRunnable) :
    Observer<ArrayList<ReaderInvParam>> {
    override fun onChanged(data: ArrayList<ReaderInvParam>?) {
        if (data != null && data.size > 0) {
            owner.fragment.v.rbDynamicStatus.isChecked =
                ByteUtil.byteToInt(data[0].q_status) == 0

            owner.fragment.v.rbStaticStatus.isChecked =
                ByteUtil.byteToInt(data[0].q_status) == 1

            owner.fragment.v.etQValue.setText("${ByteUtil.byteToInt(data[0].initQ)}")
            owner.fragment.v.etSessionValue.setText("${ByteUtil.byteToInt(data[0].session)}")
        }
    }

}
