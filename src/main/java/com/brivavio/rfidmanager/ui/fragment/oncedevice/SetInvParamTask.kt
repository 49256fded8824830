package com.brivavio.rfidmanager.ui.fragment.oncedevice

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.rfidmanager.util.invParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

/**
 * Copies the radio and text field values into the first inventory parameter, then writes it to the
 * reader.
 */
class SetInvParamTask(private val click: SetInvParamClick) : ThreadUtils.Task<Int>() {
    /**
     * Runs on a cached-pool worker thread and reads the fragment's view values from there.
     */
    override fun doInBackground(): Int? {
        // Always 0, so onSuccess writes the parameters to the reader
        val status = 0
        // Only the first entry is edited; a null list leaves the parameter untouched.
        val paramList = invParam.value
        // An empty list makes get(0) throw, so onFail shows the toast and nothing is sent.
        val param = paramList?.get(0);
        if (click.fragment.v.rbDynamicStatus.isChecked) {
            // Dynamic mode stores 0 as the Q status byte.
            param?.q_status = ByteUtil.hexToByte(ByteUtil.numberToHex(status, 2))
        }
        // When both buttons are checked, this later block wins and stores 1.
        if (click.fragment.v.rbStaticStatus.isChecked) {
            param?.q_status = ByteUtil.hexToByte(ByteUtil.numberToHex(1, 2))
            // View flags are set on the main thread, not on this worker thread.
            ThreadUtils.runOnUiThread {
                click.fragment.v.etQValue.isFocusable = true
                click.fragment.v.etQValue.isFocusableInTouchMode = true
            }
        }
        // Both fields are parsed with toInt, so non-numeric text throws here, onSuccess never
        // runs and onFail reports it.
        param?.initQ = ByteUtil.hexToByte(ByteUtil.numberToHex(click.fragment.v.etQValue.text.toString().toInt(), 2))
        // Parsed after Q, so unparsable Q text leaves session as it was.
        param?.session = ByteUtil.hexToByte(ByteUtil.numberToHex(click.fragment.v.etSessionValue.text.toString().toInt(), 2))
        return status
    }

    /**
     * Writes the parameters only for a result of 0.
     */
    override fun onSuccess(result: Int?) {
        if (result != null) {
            if (result == 0)
                RfidReaderData.setInvParam()
        }

    }

    /**
     * Cancelling sends nothing, and fields already changed are not restored.
     */
    override fun onCancel() {
    }

    override fun onFail(t: Throwable?) {
        // Shown for any exception thrown in doInBackground.
        ToastUtils.showShort(R.string.failed_set_inventory_parameters)
    }

}
