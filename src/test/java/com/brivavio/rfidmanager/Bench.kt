package com.brivavio.rfidmanager

import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.brivavio.rfidmanager.databinding.FragmentReadWriteDeviceConnectBinding
import com.brivavio.rfidmanager.ui.activity.MainActivity
import com.brivavio.rfidmanager.ui.fragment.home.FragmentWriteReadDeviceConnect
import com.brivavio.rfidmanager.util.clearLiveData
import com.brivavio.rfidmanager.util.workModeStatus
import com.brivavio.uhfreader.protocol.UHFReader_VC
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.reader.ReaderStandIn

/** The reader stand-in on 127.0.0.1 and helpers that drive the app as a person would. */
object Bench {
    /**
     * The system properties bench.tcp and bench.can override the default ports.
     */
    val TCP_PORT = Integer.getInteger("bench.tcp", 18088)
    val CAN_PORT = Integer.getInteger("bench.can", 18400)
    /**
     * Started on first use and kept for the whole JVM. Tests share it and reset it before each
     * connection.
     */
    val reader: ReaderStandIn by lazy { ReaderStandIn(TCP_PORT, CAN_PORT).also { it.start() } }

    /** Runs the main looper until [cond] holds; replies arrive on socket threads. */
    fun waitUntil(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle() runs work posted to the main thread. The sleep gives socket threads time to
            // deliver replies between passes.
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * An empty message counts as none, so the title is used instead.
     */
    private fun textOf(dialog: Dialog) = shadowOf(dialog as AlertDialog).run { message?.takeIf { it.isNotEmpty() } ?: title }.toString()

    /** The newest dialog's message (its title if it has none), and dismisses it. */
    fun takeDialog(what: String): String {
        // getLatestDialog still returns a dismissed dialog, so only isShowing tells a new dialog
        // from one already taken.
        waitUntil("dialog: $what") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        return textOf(dialog).also { dialog.dismiss() }
    }

    /** Waits for a showing dialog, among all shown, whose message (or title) holds [text], and dismisses it. */
    fun dismissDialog(text: String) {
        // All shown dialogs are searched because the wanted one may not be the newest.
        fun match() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && textOf(it).contains(text) }
        waitUntil("dialog: $text") { match() != null }
        match()!!.dismiss()
    }

    /** The app's global state as a new process has it: no reader handles, no listeners, no stored results. */
    fun fresh() {
        UHFReader_VC.sdk_handle.clear()
        UHFReader_VC.write_index = 0
        // Nulls every field whose type name ends in Listener, so callbacks set up for an earlier
        // test cannot reach this one.
        UHFReader_VC::class.java.declaredFields.filter { it.type.simpleName.endsWith("Listener") }
            .forEach { it.isAccessible = true; it.set(UHFReader_VC, null) }
        // New holders drop observers left by earlier activities along with their last values.
        // clearLiveData then empties the result lists.
        Class.forName("com.brivavio.rfidmanager.util.DataExtKt").declaredFields
            .filter { it.type == MutableLiveData::class.java }
            .forEach { it.isAccessible = true; it.set(null, MutableLiveData<Any>()) }
        clearLiveData()
        workModeStatus = false
    }

    /** Clicks as a person would and lets the main looper run what the click posted. */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The newest toast's text; utilcode's toasts carry it in their own view. */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView?>(android.R.id.message)?.text?.toString()
    }

    fun string(id: Int): String = App.instance.getString(id)

    /** Types each refused text into its field in turn, checks that [button] answers with the format message, and restores the field. */
    fun refusesEach(button: View, vararg fields: Pair<EditText, String>) = fields.forEach { (field, text) ->
        val old = field.text.toString()
        field.setText(text)
        ShadowToast.reset()
        click(button)
        // The refused text is the assertion message, so a failure names the input that got
        // through.
        assertEquals(text, string(R.string.format_incorrect), toast())
        field.setText(old)
    }

    /** Launches the app's launcher activity; [close] it at the end of the test. */
    fun launch(): ActivityController<MainActivity> {
        fresh()
        // setup runs create through resume. Idling then runs whatever those steps posted.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    fun <T : Fragment> MainActivity.fragment(type: Class<T>): T =
        supportFragmentManager.fragments.first { type.isInstance(it) } as T

    /** Connects the connection tab to the stand-in over TCP/IP and waits for the parameter tab. */
    fun connectTcp(activity: MainActivity, port: Int = TCP_PORT): FragmentReadWriteDeviceConnectBinding {
        // Each connection starts from the reader's reset state, whatever earlier tests did to it.
        reader.reader().reset()
        val v = activity.fragment(FragmentWriteReadDeviceConnect::class.java).v
        v.rbTcpIp.performClick()
        v.atReadWriteDeviceAddress.setText("127.0.0.1")
        v.etReadWriteDevicePort.setText(port.toString())
        // Returns without waiting. Callers wait for the parameter read themselves.
        v.btnConnectReadWriteDevice.performClick()
        return v
    }

    /** Disconnects whatever the connection tab opened and closes the activity. */
    fun close(controller: ActivityController<MainActivity>) {
        val v = controller.get().fragment(FragmentWriteReadDeviceConnect::class.java).v
        // Only an enabled Disconnect is clicked.
        if (v.btnDisconnectReadWriteDevice.isEnabled) v.btnDisconnectReadWriteDevice.performClick()
        // Cleared here too, so automatic mode set in one test does not carry into the next.
        workModeStatus = false
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun visible(view: View) = view.isShown
}
