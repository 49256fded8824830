/*
 * Tests the EPC tab against the reader Bench starts. Each test launches the app, connects over
 * TCP/IP, waits for the parameters and opens the tab. It then checks single, continuous and
 * filtered inventory, reading, writing, locking and killing tags, both in the tab's views and in
 * the reader's own state. The activity is closed after every test.
 */
package com.brivavio.rfidmanager

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import com.brivavio.rfidmanager.Bench.fragment
import com.brivavio.rfidmanager.ui.activity.MainActivity
import com.brivavio.rfidmanager.ui.fragment.home.FragmentEpcWriteReadTest
import com.brivavio.rfidmanager.ui.fragment.home.FragmentParameterSet
import com.brivavio.rfidmanager.util.listAutoParam
import com.brivavio.rfidmanager.util.listBasicParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EpcTest {
    /**
     * A getter, so reader() is called on each use.
     */
    private val r get() = Bench.reader.reader()
    /**
     * epc1 is the tag a single inventory lists, and later reads, writes, locks and kills.
     */
    private val epc1 = "E2000017221101441890ABCD"
    private val epc2 = "E28011606000020D6C6B1234"
    private val epc3 = "300833B2DDD9014000000001"

    private lateinit var c: ActivityController<MainActivity>

    @After
    fun close() = Bench.close(c)

    /** Connects over TCP/IP, waits for the parameters and opens the EPC tab. */
    private fun open(): FragmentEpcWriteReadTest {
        c = Bench.launch()
        Bench.connectTcp(c.get())
        val p = c.get().fragment(FragmentParameterSet::class.java).v
        // Waiting for both the power and the host port means the form has been filled before the
        // tab changes.
        Bench.waitUntil("parameters") { p.etTransmissionPower.text.toString() == "30" && p.etHostPort.text.toString() == "5000" }
        Bench.click(c.get().v.llEpcWriteReadTest)
        return c.get().fragment(FragmentEpcWriteReadTest::class.java)
    }

    /**
     * Each click reads the tag again, so the running total grows by one per call.
     */
    private fun single(f: FragmentEpcWriteReadTest, total: String) {
        Bench.click(f.v.btnSingleCard)
        Bench.waitUntil("total $total") { f.v.tvTheTotalNumber.text.toString() == total }
    }

    /** Serial number, EPC, length, RSSI and reads of list row [i]. */
    private fun row(f: FragmentEpcWriteReadTest, i: Int): List<String> {
        val rv = f.v.rvTaglist
        // Measuring and laying out the list by hand makes the RecyclerView bind its rows, so the
        // holder lookup below finds the row.
        rv.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        val item = rv.findViewHolderForAdapterPosition(i)!!.itemView
        return listOf(R.id.the_serial_number, R.id.id, R.id.length, R.id.rssi, R.id.reads).map { item.findViewById<TextView>(it).text.toString() }
    }

    private fun idleFor(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    @Test
    fun job11_singleInventoryListsTagWithItsFieldsAndTotals() {
        val f = open()
        single(f, "1")
        single(f, "2")
        assertEquals("1", f.v.tagNumber.text.toString())
        // Two single inventories of one tag give one row with reads 2. The length 12 is the byte
        // count of the 24-hex-digit EPC.
        assertEquals(listOf("1", epc1, "12", "75", "2"), row(f, 0))
        assertEquals(2, r.tag(epc1)!!.count())
    }

    @Test
    fun job12_continuousInventoryListsAllTagsAndTimesUntilStop() {
        val f = open()
        val v = f.v
        c.get().window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE) // Robolectric leaves the window GONE: the timer would not tick
        Bench.click(v.btnSearchingForCard)
        Bench.waitUntil("three tags") { v.tagNumber.text.toString() == "3" }
        assertTrue(r.inventoryRunning())
        assertFalse(v.btnSingleCard.isEnabled || v.btnScreeningOfLabel.isEnabled || v.btnSearchingForCard.isEnabled)
        // idleFor advances the main looper's clock by exactly three seconds, so the timer reads
        // 00:00:03.
        idleFor(3)
        assertEquals("00:00:03", v.timer.text.toString())
        Bench.click(v.btnStopForCard)
        Bench.waitUntil("stopped") { !r.inventoryRunning() }
        // Two more seconds after Stop leave the timer unchanged, which shows that Stop halts it.
        idleFor(2)
        assertEquals("00:00:03", v.timer.text.toString())
        assertTrue(v.btnSingleCard.isEnabled && v.btnSearchingForCard.isEnabled)
        assertEquals(setOf(epc1, epc2, epc3), (0..2).map { row(f, it)[1] }.toSet())
        assertTrue(v.tvTheTotalNumber.text.toString().toInt() >= 3)
    }

    @Test
    fun job12_continuousInventoryRefusedWhenReaderInAutomaticWorkMode() {
        val f = open()
        val a = c.get()
        Bench.click(a.v.llParameterSet)
        val p = a.fragment(FragmentParameterSet::class.java).v
        p.rbAutomatic.isChecked = true
        Bench.click(p.btnSetParameters)
        Bench.waitUntil("work mode 0 on the reader") { r.basic()[5] == 0.toByte() }
        Bench.takeDialog("set result")
        Bench.click(p.btnObtainParameters)
        Bench.takeDialog("obtain result")
        // The refusal below depends on the parameters read back, so the test waits until one basic
        // and one automatic entry are stored.
        Bench.waitUntil("parameters read back") { listBasicParam.size == 1 && listAutoParam.size == 1 }
        Bench.click(a.v.llEpcWriteReadTest)
        Bench.click(f.v.btnSearchingForCard)
        assertTrue(Bench.takeDialog("refusal").contains(Bench.string(R.string.set_command_mode)))
        assertFalse(r.inventoryRunning())
        assertTrue(f.v.btnSingleCard.isEnabled)
    }

    @Test
    fun job13_filteredInventoryListsOnlyMatchingTag() {
        val f = open()
        val v = f.v
        // Offset and length count bytes here: bytes 8 and 9 of epc2 are 6C 6B, while epc1 has 18
        // 90 and epc3 has 00 00 at that place.
        v.etEpc.setText("6C6B")
        v.etOffset.setText("8")
        v.etLen.setText("2")
        Bench.click(v.btnScreeningOfLabel)
        Bench.waitUntil("filtered rounds") { v.tagNumber.text.toString() == "1" && r.tag(epc2)!!.count() >= 3 }
        assertFalse(v.btnSingleCard.isEnabled)
        Bench.click(v.btnStopForCard)
        Bench.waitUntil("stopped") { !r.inventoryRunning() }
        assertEquals("1", v.tagNumber.text.toString())
        assertEquals(epc2, row(f, 0)[1])
        // The filter is applied by the reader: the two non-matching tags were never read.
        assertEquals(0, r.tag(epc1)!!.count() + r.tag(epc3)!!.count())
    }

    @Test
    fun job14_readTagDataShowsTheBankContent() {
        val f = open()
        val v = f.v
        single(f, "1")
        v.rbUser.isChecked = true
        // Start and length count bytes: the user bank's bytes 4 to 7 are 14 15 16 17.
        v.etDataStartingAddress.setText("4")
        v.etLengthOfTheData.setText("4")
        v.etAccessToThePassword.setText("00000000")
        Bench.click(v.btnReadTheData)
        Bench.waitUntil("tag data") { v.tvTagdata.text.isNotEmpty() }
        assertEquals("14151617", v.tvTagdata.text.toString())
        // past the end of the 32-byte user bank: the reader refuses
        v.etDataStartingAddress.setText("30")
        Bench.click(v.btnReadTheData)
        // A read past the end of the bank comes back as the failed-read dialog, not as empty tag
        // data.
        assertEquals(Bench.string(R.string.failed_read_tag), Bench.takeDialog("read refused"))
    }

    @Test
    fun job15_writeTagDataChangesTheBankAndOddStartIsRefused() {
        val f = open()
        val v = f.v
        single(f, "1")
        v.rbUser.isChecked = true
        v.etDataStartingAddress.setText("3")
        v.etLengthOfTheData.setText("4")
        v.etAccessToThePassword.setText("00000000")
        v.etBeWrittenData.setText("A1B2C3D4")
        Bench.click(v.btnWriteTheData)
        // The odd start never reached the tag: a write at 3 would have left D4 in byte 6, where 16
        // is expected below.
        assertEquals(Bench.string(R.string.data_start_address_should_even), Bench.toast())
        v.etDataStartingAddress.setText("2")
        Bench.click(v.btnWriteTheData)
        assertEquals(Bench.string(R.string.label_writing_succeeded), Bench.takeDialog("write result"))
        // Four bytes written at start 2 replace bytes 2 to 5 of 10 11 12 13 14 15 16 17, giving 10
        // 11 A1 B2 C3 D4 16 17.
        assertEquals("1011A1B2C3D41617", r.tag(epc1)!!.user().substring(0, 16))
    }

    @Test
    fun job16_lockTagIsRecordedByTheReader() {
        val f = open()
        val v = f.v
        single(f, "1")
        v.rbUserProtect.isChecked = true
        v.rbWriteInPassword.isChecked = true
        v.etPasswordprotect.setText("00000000")
        Bench.click(v.btnSetprotect)
        assertEquals(Bench.string(R.string.label_protection_set_successfully), Bench.takeDialog("lock result"))
        assertEquals(13, r.tag(epc1)!!.lock(3))
    }

    @Test
    fun job17_killTagWithKillPasswordRemovesIt() {
        val f = open()
        single(f, "1")
        f.v.etDestructionOfThePassword.setText("12345678")
        Bench.click(f.v.btnDestructionOfTheLabel)
        assertEquals(Bench.string(R.string.Successful_destroyed_tag), Bench.takeDialog("kill result"))
        // A killed tag stays in tags() with killed() set, but tag() no longer finds it.
        assertTrue(r.tags().first { it.epc() == epc1 }.killed())
        assertNull(r.tag(epc1))
    }
}
