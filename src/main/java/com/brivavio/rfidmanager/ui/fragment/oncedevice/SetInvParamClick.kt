/*
 * Click listener that checks the session and Q text fields, then starts SetInvParamTask on a
 * cached background thread.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R

class SetInvParamClick(val fragment: FragmentOnceParameterSet) : View.OnClickListener {
    override fun onClick(view: View) {
        // Session is checked first, so with both fields empty only the session toast shows;
        // non-numeric text passes here and fails later in the task.
        if (TextUtils.isEmpty(fragment.v.etSessionValue.text.toString())) ToastUtils.showShort(R.string.enter_Session)
        else if (TextUtils.isEmpty(fragment.v.etQValue.text.toString())) ToastUtils.showShort(R.string.enter_Q)
        else ThreadUtils.executeByCached(SetInvParamTask(this))
    }
}
