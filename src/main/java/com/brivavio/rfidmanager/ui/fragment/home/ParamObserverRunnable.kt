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

/**
 * Registers every parameter observer with the fragment as lifecycle owner, so each observer stops
 * receiving updates once the fragment is destroyed.
 */
internal class ParamObserverRunnable(val fragment: FragmentParameterSet) : Runnable {
    override fun run() {
        // Each observe call adds a new observer, so running this more than once on the same
        // fragment makes every result show its dialog twice.
        resultSetParamLiveData.observe(fragment, ResultSetParamObserver(this))
        resultSetFactory.observe(fragment, ResultSetFactoryObserver(this))
        versionParam.observe(fragment, VersionParamObserver(this))
        basicParam.observe(fragment, BasicParamObserver(this))
        autoParam.observe(fragment, AutoParamObserver(this))
        invParam.observe(fragment, InvParamObserver(this))
        gpioParam.observe(fragment, GpioParamObserver(this))
        canParam.observe(fragment, CanParamObserver(this))
        // These results hold plain status codes; each observer gets this runnable so it can reach
        // the fragment.
        resultSetInvParamLiveData.observe(fragment, ResultSetInvParamObserver(this))
        resultSetGpioParamLiveData.observe(fragment, ResultSetGpioParamObserver(this))
        resultGetGpioParamLiveData.observe(fragment, ResultGetGpioParamObserver(this))
        resultGetCanParamLiveData.observe(fragment, ResultGetCanParamObserver(this))
        resultSetCanBaudRateParamLiveData.observe(fragment, ResultSetCanBaudRateParamObserver(this))
    }
}
