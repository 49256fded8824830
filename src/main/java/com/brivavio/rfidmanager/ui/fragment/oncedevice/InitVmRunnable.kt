/*
 * When run, this connects the parameter-settings fragment to the shared result LiveData objects in
 * the util package, with one observer for each parameter read or write result. Every observer is
 * tied to the fragment's lifecycle. Most of them are separate classes that receive this runnable
 * so they can reach the fragment. The inventory-set result is handled inline here. Running this
 * twice registers a second set of observers, so each result would then be handled twice.
 */
package com.brivavio.rfidmanager.ui.fragment.oncedevice

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.base.BaseFragment
import com.brivavio.rfidmanager.databinding.FragmentParameterSetBinding
import com.brivavio.rfidmanager.ui.viewmodel.ParameterSetViewModel
import com.brivavio.rfidmanager.util.autoParam
import com.brivavio.rfidmanager.util.basicParam
import com.brivavio.rfidmanager.util.canParam
import com.brivavio.rfidmanager.util.gpioParam
import com.brivavio.rfidmanager.util.invParam
import com.brivavio.rfidmanager.util.resultGetCanParamLiveData
import com.brivavio.rfidmanager.util.resultSetCanBaudRateParamLiveData
import com.brivavio.rfidmanager.util.resultSetFactory
import com.brivavio.rfidmanager.util.resultSetGpioParamLiveData
import com.brivavio.rfidmanager.util.resultSetInvParamLiveData
import com.brivavio.rfidmanager.util.resultSetParamLiveData
import com.brivavio.rfidmanager.util.versionParam
import com.brivavio.uhfreader.protocol.Rfid_R101

/**
 * The fragment is the LifecycleOwner for every observe call, so all of these observers stop when
 * the fragment is destroyed.
 */
class InitVmRunnable(val fragment: BaseFragment<ParameterSetViewModel, FragmentParameterSetBinding>) :
    Runnable {
    override fun run() {
        // LiveData replays its latest value to a new observer once the observer becomes active, so
        // a result stored earlier can fire as soon as it is registered here.
        resultSetParamLiveData.observe(fragment, SetParamResultObserver(this))
        resultSetFactory.observe(fragment, FactoryResetObserver(this))
        versionParam.observe(fragment, HardwareVersionObserver(this))
        basicParam.observe(fragment, BasicParamObserver(this))
        autoParam.observe(fragment, AutoParamObserver(this))
        invParam.observe(fragment, InvParamObserver(this))
        gpioParam.observe(fragment, GpioParamObserver(this))
        canParam.observe(fragment, CanParamObserver(this))
        // Null counts as failure, and so does any code other than Rfid_R101.SUCCESS. For example,
        // a null or an error code shows the failure message, and only SUCCESS shows the success
        // message.
        resultSetInvParamLiveData.observe(fragment, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer == null || integer != Rfid_R101.SUCCESS) {
                    // The dialog's context comes from fragment.activity. The two branches differ
                    // only in their message and the dismiss listener on the positive button.
                    val builder = AlertDialog.Builder(fragment.activity)
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.failed_set_inventory_parameters)
                    builder.setPositiveButton(
                        R.string.okk,
                        SetInvFailedDismiss
                    )
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    val builder = AlertDialog.Builder(fragment.activity)
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.successful_set_inventory_parameters)
                    builder.setPositiveButton(
                        R.string.okk,
                        SetInvSucceededDismiss
                    )
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        })
        resultSetGpioParamLiveData.observe(fragment, SetGpioResultObserver(this))
        resultGetCanParamLiveData.observe(fragment, GetCanResultObserver(this))
        resultSetCanBaudRateParamLiveData.observe(
            fragment,
            SetCanResultObserver(this)
        )
    }
}
