/*
 * Singleton click listener with no state of its own that starts MultipleDevicesActivity through
 * ActivityUtils for any view it is set on.
 */
package com.brivavio.rfidmanager.ui.fragment.home

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.brivavio.rfidmanager.ui.activity.MultipleDevicesActivity

object OpenMultipleDevicesListener : View.OnClickListener {
    override fun onClick(view: View) {
        ActivityUtils.startActivity(MultipleDevicesActivity::class.java)
    }
}
