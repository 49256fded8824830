/*
 * Registers one observer per parameter LiveData, with the fragment as lifecycle owner, so device
 * reads and write results reach this screen. The set and get result observers are given this
 * runnable, through which they reach the fragment. The form-filling observers instead share one
 * InitVmRunnable built around the same fragment. Because observe is bound to the fragment's
 * lifecycle, each observer is called only while the fragment is at least started, and it is
 * removed when the fragment is destroyed. Each call to run adds a full new set of observers, so a
 * second call would deliver every change twice.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import com.brivavio.rfidmanager.util.basicParam
import com.brivavio.rfidmanager.util.autoParam
import com.brivavio.rfidmanager.util.canParam
import com.brivavio.rfidmanager.util.gpioParam
import com.brivavio.rfidmanager.util.invParam
import com.brivavio.rfidmanager.util.resultGetCanParamLiveData
import com.brivavio.rfidmanager.util.resultGetGpioParamLiveData
import com.brivavio.rfidmanager.util.resultSetCanBaudRateParamLiveData
import com.brivavio.rfidmanager.util.resultSetFactory
import com.brivavio.rfidmanager.util.resultSetGpioParamLiveData
import com.brivavio.rfidmanager.util.resultSetInvParamLiveData
import com.brivavio.rfidmanager.util.resultSetParamLiveData
import com.brivavio.rfidmanager.util.versionParam
import com.brivavio.rfidmanager.ui.fragment.oncedevice.AutoParamObserver
import com.brivavio.rfidmanager.ui.fragment.oncedevice.BasicParamObserver
import com.brivavio.rfidmanager.ui.fragment.oncedevice.CanParamObserver
import com.brivavio.rfidmanager.ui.fragment.oncedevice.FactoryResetObserver
import com.brivavio.rfidmanager.ui.fragment.oncedevice.GpioParamObserver
import com.brivavio.rfidmanager.ui.fragment.oncedevice.HardwareVersionObserver
import com.brivavio.rfidmanager.ui.fragment.oncedevice.InitVmRunnable
import com.brivavio.rfidmanager.ui.fragment.oncedevice.InvParamObserver

class ParamObserverRunnable(val fragment: FragmentParameterSet) : Runnable {
    override fun run() {
        // Results of writing parameters. The observer keeps this runnable so that it can reach the
        // fragment and its activity when it reacts.
        resultSetParamLiveData.observe(fragment, SetParamResultObserver(this))
        // The form and factory-reset observers are oncedevice's, which fill the same binding;
        // they reach this fragment through an InitVmRunnable that is only their owner.
        val form = InitVmRunnable(fragment)
        // All seven form observers get the same InitVmRunnable instance, so they share one owner.
        resultSetFactory.observe(fragment, FactoryResetObserver(form))
        versionParam.observe(fragment, HardwareVersionObserver(form))
        basicParam.observe(fragment, BasicParamObserver(form))
        autoParam.observe(fragment, AutoParamObserver(form))
        invParam.observe(fragment, InvParamObserver(form))
        gpioParam.observe(fragment, GpioParamObserver(form))
        canParam.observe(fragment, CanParamObserver(form))
        // If one of these LiveData already holds a value from an earlier operation, its observer
        // receives that value once the fragment is started, so a past result is reported again on
        // registration.
        resultSetInvParamLiveData.observe(fragment, ResultSetInvParamObserver(this))
        resultSetGpioParamLiveData.observe(fragment, SetGpioResultObserver(this))
        resultGetGpioParamLiveData.observe(fragment, GetGpioResultObserver(this))
        resultGetCanParamLiveData.observe(fragment, GetCanResultObserver(this))
        resultSetCanBaudRateParamLiveData.observe(fragment, SetCanResultObserver(this))
    }
}
