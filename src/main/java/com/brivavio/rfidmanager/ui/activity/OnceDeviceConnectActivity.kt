/*
 * Provides the screen for one connected device, with a parameter-set tab and an EPC write/read
 * test tab. initView hides two sections of the shared main layout. initClick wires the two
 * remaining tab entries to showFragment. initData opens the parameter-set tab first. Each switch
 * also recolours the tab entries, so the highlighted entry always matches the fragment that is
 * visible.
 */
package com.brivavio.rfidmanager.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.brivavio.rfidmanager.R
import com.brivavio.rfidmanager.databinding.ActivityMainBinding
import com.brivavio.rfidmanager.ui.fragment.oncedevice.FragmentOnceEpcWriteReadTest
import com.brivavio.rfidmanager.ui.fragment.oncedevice.FragmentOnceParameterSet
import com.brivavio.rfidmanager.ui.viewmodel.OnceDevicesConnectViewModel
import com.brivavio.smartvoice.base.BaseActivity

/**
 * Hosts two fragments created once per activity instance, or taken over from the fragment manager
 * when it restored them after a recreation; showFragment switches between them by hiding one and
 * showing the other, so each keeps its state while hidden.
 */
class OnceDeviceConnectActivity : BaseActivity<OnceDevicesConnectViewModel, ActivityMainBinding>() {
    val fragment_parameter_set by lazy { restored<FragmentOnceParameterSet>() ?: FragmentOnceParameterSet() }
    val fragment_epc_write_read_test by lazy { restored<FragmentOnceEpcWriteReadTest>() ?: FragmentOnceEpcWriteReadTest() }

    /**
     * Returns the first fragment of type T that the fragment manager currently holds, or null, so
     * the lazy fields above only create a new fragment when none was restored.
     */
    private inline fun <reified T : Fragment> restored() = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    override fun initVM() {

    }

    override fun initView() {
        // These two entries of the layout are not used on this screen, so they stay gone and only
        // the two wired entries can be tapped.
        v.llReadWriteDeviceConnect.visibility = View.GONE
        v.llAutomaticModeOutput.visibility = View.GONE
    }

    override fun initClick() {
        v.llParameterSet.setOnClickListener {
            showFragment(fragment_parameter_set)
        }
        v.llEpcWriteReadTest.setOnClickListener {
            showFragment(fragment_epc_write_read_test)
        }
    }

    override fun initData() {
        showFragment(fragment_parameter_set)
    }

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // When the requested fragment is not yet added, both fragments are added in the same
        // transaction, whichever one was asked for. As a result, the first call from initData
        // attaches both, and later switches only hide and show them.
        if (!fragment.isAdded) {
            transaction.add(R.id.rl_layout, fragment_parameter_set)
            transaction.add(R.id.rl_layout, fragment_epc_write_read_test)
        }

        // The selected tab entry gets R.color.main and the other gets white, and the other
        // fragment is hidden before the chosen one is shown.
        if (fragment == fragment_parameter_set) {
            v.llParameterSet.setBackgroundColor(resources.getColor(R.color.main)) // 设置选择颜色高亮
            v.llEpcWriteReadTest.setBackgroundColor(resources.getColor(R.color.white))
            transaction.hide(fragment_epc_write_read_test)
        } else if (fragment == fragment_epc_write_read_test) {
            v.llParameterSet.setBackgroundColor(resources.getColor(R.color.white))
            v.llEpcWriteReadTest.setBackgroundColor(resources.getColor(R.color.main))
            transaction.hide(fragment_parameter_set)
        }
        transaction.show(fragment)
        // This commit still runs if the activity has already saved its state, but a change made
        // then can be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

}
