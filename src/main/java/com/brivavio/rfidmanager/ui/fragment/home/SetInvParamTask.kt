/*
 * Copies the Q-status radio choice and the Q and Session field values into the first
 * ReaderInvParam in invParam, changing that object in place. doInBackground always returns 0 when
 * it completes, and onSuccess then calls RfidReaderData.setInvParam. Any exception thrown while
 * reading or converting skips that call and shows a failure toast through onFail.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.util.invParam
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

class SetInvParamTask (
    private val click: SetInvParamClick
) : ThreadUtils.Task<Int>() {
    /**
     * Runs on a worker thread from the cached pool: it reads the fragment's views, and the view
     * flags it changes are set on the main thread.
     */
    override fun doInBackground(): Int {
        // If invParam holds null, every write below is skipped, but 0 is still returned and
        // setInvParam still runs.
        val datas = invParam.value
        var invParam: ReaderInvParam? = null
        if (datas != null) {
            // An empty list makes this index throw, which routes to onFail.
            invParam = datas[0]
        }
        // Dynamic mode stores q_status 0, converted with numberToHex and then hexToByte.
        if (click.fragment.v.rbDynamicStatus.isChecked) {
            if (invParam != null) {
                invParam.q_status = ByteUtil.hexToByte(
                    ByteUtil.numberToHex(
                        0,
                        2
                    )
                )
            }
        }
        // Static mode stores q_status 1 and also makes the Q field focusable; that view change is
        // posted to the UI thread and happens even when invParam is null.
        if (click.fragment.v.rbStaticStatus.isChecked) {
            if (invParam != null) {
                invParam.q_status = ByteUtil.hexToByte(
                    ByteUtil.numberToHex(
                        1,
                        2
                    )
                )
            }
            ThreadUtils.runOnUiThread {
                click.fragment.v.etQValue.isFocusable = true
                click.fragment.v.etQValue.isFocusableInTouchMode = true
            }
        }
        if (invParam != null) {
            // A non-numeric entry makes toInt throw, so onFail reports it and setInvParam is
            // skipped.
            invParam.initQ = ByteUtil.hexToByte(
                ByteUtil.numberToHex(
                    click.fragment.v.etQValue.text.toString().toInt(),
                    2
                )
            )
        }
        // Runs after initQ is written, so a non-numeric Session leaves initQ already changed while
        // onFail skips setInvParam.
        if (invParam != null) {
            invParam.session = ByteUtil.hexToByte(
                ByteUtil.numberToHex(
                    click.fragment.v.etSessionValue.text.toString().toInt(),
                    2
                )
            )
        }

        // 0 is the only value returned; onSuccess checks for it before sending.
        return 0
    }

    /**
     * ThreadUtils delivers this on the main thread; a null result or any value other than 0 sends
     * nothing.
     */
    override fun onSuccess(result: Int?) {
        if (result != null && result == 0) {
            RfidReaderData.setInvParam()
        }
    }

    /**
     * Cancellation needs no cleanup, since the only other effects are the field writes and the
     * posted focus change.
     */
    override fun onCancel() {}

    /**
     * Every throwable gets the same toast, with no detail from t.
     */
    override fun onFail(t: Throwable?) {
        ToastUtils.showShort(R.string.failed_set_inventory_parameters)
    }
}
