package com.brivavio.rfidmanager

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Key under which the chosen mode is stored; network mode values follow.
 */
const val sp_selectmode = "sp_selectmode" //选择的模式
//网络模式
const val tcp_ip_net = "tcp_ip_net"
const val tcp_ip_transnet_can = "tcp_ip_transnet_can"

/**
 * The application: keeps itself in [instance] for code that needs a Context outside a screen, and
 * starts utilcode, which the app's toasts, SPUtils and threads go through.
 */
class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }
}
