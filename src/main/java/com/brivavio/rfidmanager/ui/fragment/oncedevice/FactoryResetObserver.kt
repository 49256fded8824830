/*
 * Reports the result of a factory reset in an alert dialog built on the fragment's activity. A
 * null or non-SUCCESS result shows the failure message at once. A SUCCESS result triggers a
 * parameter read-back, and the success message appears only when that read-back also returns
 * SUCCESS. Each of the three outcomes passes a different listener class to the OK button.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.util.RfidReaderData
import com.brivavio.uhfreader.protocol.Rfid_R101

/**
 * Shows the outcome of a factory reset as a dialog.
 */
class FactoryResetObserver(val owner: InitVmRunnable) : Observer<Int> {

    /**
     * Null counts as a failure, the same as any code other than Rfid_R101.SUCCESS.
     */
    override fun onChanged(value: Int?) {
        if (value == null || value != Rfid_R101.SUCCESS) {

            val builder = AlertDialog.Builder(owner.fragment.activity)
            builder.setTitle(R.string.tips)

            builder.setMessage(R.string.failed_set_factory_parameters)

            builder.setPositiveButton(
                R.string.okk,
                FactoryResetFailedDismiss()
            )
            val dialog = builder.create()

            dialog.show()
        } else {
            // The reset call alone is not enough: success is shown only when the parameters are
            // read again (RfidReaderData.getReaderParamer()), otherwise the failure message is
            // shown.
            if (RfidReaderData.getReaderParamer() == Rfid_R101.SUCCESS) {
                val builder = AlertDialog.Builder(owner.fragment.activity)
                builder.setTitle(R.string.tips)

                builder.setMessage(R.string.successed_set_factory_parameters)

                builder.setPositiveButton(
                    R.string.okk,
                    FactoryResetSucceededDismiss()
                )
                val dialog = builder.create()

                dialog.show()
            } else {
                // The reset succeeded but the read-back did not: the message matches a rejected
                // reset, but the button listener differs.
                val builder = AlertDialog.Builder(owner.fragment.activity)
                builder.setTitle(R.string.tips)

                builder.setMessage(R.string.failed_set_factory_parameters)

                builder.setPositiveButton(
                    R.string.okk,
                    FactoryReadBackFailedDismiss()
                )
                val dialog = builder.create()

                dialog.show()
            }
        }
    }

}
