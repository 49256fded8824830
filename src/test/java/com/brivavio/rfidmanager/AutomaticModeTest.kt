/*
 * Drives automatic mode end to end over TCP/IP. After connecting, the test sets the reader's work
 * mode to automatic on the parameter tab, then starts the automatic output tab and waits for the
 * uploaded tags to be listed. It then stops, kills one tag and starts again. Along the way it
 * checks that the parameter tab stays locked behind a dialog while automatic output runs, and
 * opens again after Stop.
 */
package com.brivavio.rfidmanager

import android.app.AlertDialog
import android.content.DialogInterface
import com.brivavio.rfidmanager.Bench.fragment
import com.brivavio.rfidmanager.ui.fragment.home.FragmentAutomaticModeOutput
import com.brivavio.rfidmanager.ui.fragment.home.FragmentParameterSet
import com.brivavio.rfidmanager.util.RfidReaderData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.reader.Reader

@RunWith(RobolectricTestRunner::class)
class AutomaticModeTest {
    /**
     * Stop does not take effect at once, so the helper waits both for the reader to report
     * automatic mode off and for Start to be enabled again; the next step then sees a settled tab.
     */
    private fun stop(auto: FragmentAutomaticModeOutput) {
        Bench.click(auto.v.btnStop)
        Bench.waitUntil("automatic mode stopped") { !Bench.reader.reader().autoRunning() && auto.v.btnStartAutomatically.isEnabled }
    }

    private fun title() = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString()

    @Test
    fun job18_automaticOutputOverTcpListsUploadedTagsAndLocksOtherTabs() {
        val controller = Bench.launch()
        val activity = controller.get()
        Bench.connectTcp(activity)
        val params = activity.fragment(FragmentParameterSet::class.java)
        // Port 5000 in the host port field shows that the parameters read after connecting have
        // reached the form.
        Bench.waitUntil("parameters read") { params.v.etHostPort.text.toString() == "5000" }
        Bench.click(activity.v.llAutomaticModeOutput)
        // While the work mode is not automatic, this tab answers with the set-auto-mode dialog,
        // and its positive button leads to the parameter tab.
        assertEquals(Bench.string(R.string.set_auto_mode), title())
        Bench.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(params.isVisible)
        params.v.rbAutomatic.isChecked = true
        Bench.click(params.v.btnSetParameters)
        assertEquals(Bench.string(R.string.successful_set_parameters), Bench.takeDialog("set result"))
        // Byte 5 of the reader's basic parameters holds the work mode, and 0 is what the automatic
        // radio button sets.
        assertEquals(0, Bench.reader.reader().basic()[5].toInt())
        Bench.click(activity.v.llAutomaticModeOutput)
        // the stand-in's host 127.0.0.1 is not this device's IP
        assertEquals(Bench.string(R.string.check_host_address), Bench.takeDialog("host address check"))
        val auto = activity.fragment(FragmentAutomaticModeOutput::class.java)
        assertTrue(auto.isVisible)

        Bench.click(auto.v.btnStartAutomatically)
        val epcs = Bench.reader.reader().tags().map { it.epc() }
        // Requiring count >= 2 on exactly three rows shows that each tag was uploaded at least
        // twice and that repeats are merged into one row, not added as new rows.
        Bench.waitUntil("uploaded tags listed") { auto.adapter.data.size == 3 && auto.adapter.data.all { it.count >= 2 } }
        assertEquals(epcs.toSet(), auto.adapter.data.map { it.ids }.toSet())
        assertTrue(Bench.reader.reader().autoRunning())
        assertFalse(auto.v.btnStartAutomatically.isEnabled)
        Bench.click(activity.v.llParameterSet)
        assertEquals(Bench.string(R.string.auto_mode_opening), title())
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(params.isVisible)

        stop(auto)
        // a tag leaves the field; a second Start lists only what this run uploads, numbered from 1
        RfidReaderData.killTag(12, epcs[2], Reader.KILL_PASSWORD)
        assertEquals(Bench.string(R.string.Successful_destroyed_tag), Bench.takeDialog("kill result"))
        Bench.click(auto.v.btnStartAutomatically)
        // A list holding only the two live EPCs, numbered 1 and 2, shows that nothing from the
        // first run is carried over.
        Bench.waitUntil("live tags listed") { auto.adapter.data.size >= 2 && auto.adapter.data.all { it.count >= 2 } }
        assertEquals(epcs.take(2).toSet(), auto.adapter.data.map { it.ids }.toSet())
        assertEquals(setOf(1, 2), auto.adapter.data.map { it.serialnumber }.toSet())
        stop(auto)
        Bench.click(activity.v.llParameterSet)
        assertTrue(params.isVisible)
        Bench.close(controller)
    }
}
