/*
 * Checks that the Session and Q text fields of the fragment's view are filled before starting
 * SetInvParamTask on the cached thread pool. An empty field shows a short toast and returns, so no
 * task starts.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R

class SetInvParamClick (
    val fragment: FragmentParameterSet
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (TextUtils.isEmpty(fragment.v.etSessionValue.text.toString())) {
            ToastUtils.showShort(R.string.enter_Session)
            return
        }
        if (TextUtils.isEmpty(fragment.v.etQValue.text.toString())) {
            ToastUtils.showShort(R.string.enter_Q)
            return
        }
        // Non-empty text can still be non-numeric; that case only surfaces in the task's
        // conversion.
        ThreadUtils.executeByCached(SetInvParamTask(this))
    }
}
