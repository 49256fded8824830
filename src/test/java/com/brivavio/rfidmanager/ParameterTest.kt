/*
 * Drives the parameter tab of the app against the reader that Bench serves, checking both
 * directions: replies fill the form, and form values reach the reader's byte blocks. Every test
 * runs inside onParameterTab. It launches the activity, drops replayed dialogs and values,
 * connects over TCP/IP and waits for the first parameter read before passing on the tab's binding.
 * Each test then clicks a button, dismisses the result dialog by its text, and compares form
 * fields or the raw bytes the reader now holds.
 */
package com.brivavio.rfidmanager

import android.app.AlertDialog
import android.content.DialogInterface
import com.brivavio.rfidmanager.Bench.fragment
import com.brivavio.rfidmanager.databinding.FragmentParameterSetBinding
import com.brivavio.rfidmanager.ui.fragment.home.FragmentParameterSet
import com.brivavio.rfidmanager.util.gpioParam
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.reader.Reader

@RunWith(RobolectricTestRunner::class)
class ParameterTest {
    /**
     * A getter, not a stored value, so each use asks Bench for the reader again.
     */
    private val reader: Reader get() = Bench.reader.reader()

    /** Launches, connects over TCP/IP and runs [body] once the parameter tab shows the reader's values. */
    private fun onParameterTab(body: (FragmentParameterSetBinding) -> Unit) {
        // Fields are cleared before connecting so the wait below only passes on values from this
        // connection's read. The host port 5000 is what the reader reports by default. Closing
        // sits in finally so a failing body still releases the activity and its connection.
        val controller = Bench.launch()
        val v = controller.get().fragment(FragmentParameterSet::class.java).v
        // the global LiveData replays earlier results into a new tab: drop those dialogs and values
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        listOf(v.etReaderType, v.etHostPort, v.etQValue, v.etCanId).forEach { it.setText("") }
        Bench.connectTcp(controller.get())
        Bench.waitUntil("parameters read") { v.etHostPort.text.toString() == "5000" && v.etReaderType.text.isNotEmpty() }
        try { body(v) } finally { Bench.close(controller) }
    }

    /**
     * Looks up the resource text and hands it to Bench.dismissDialog, so tests name the expected
     * result by string id.
     */
    private fun dialog(id: Int) = Bench.dismissDialog(Bench.string(id))

    /** Reads the parameters again, as the button does; it empties the cached lists first. */
    private fun reread(v: FragmentParameterSetBinding) {
        Bench.click(v.btnObtainParameters)
        dialog(R.string.succeeded_parameters)
    }

    /**
     * Takes Ints so bytes above 127 can be written as 0xC3 or 255; toByte wraps them, for example
     * 255 to -1, matching what the reader stores.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun job4_obtainParametersFillsVersionBasicAndAutomaticFields() = onParameterTab { v ->
        listOf(v.etFirmwareVersion, v.etTransmissionPower, v.etReaderMacAddress, v.etHostAddress).forEach { it.setText("") }
        // The four fields were emptied just before, so the wait below proves the click refilled
        // them rather than leaving earlier text.
        Bench.click(v.btnObtainParameters)
        dialog(R.string.succeeded_parameters)
        Bench.waitUntil("form refilled") { v.etHostAddress.text.isNotEmpty() && v.etReaderMacAddress.text.isNotEmpty() }
        assertEquals(listOf("1.2.3", "2.0.1", "7", "30", "127.0.0.1", "8088", "255.255.255.0", "127.0.0.1", "020000524401", "127.0.0.1", "5000"),
            listOf(v.etFirmwareVersion, v.etHardwareVersion, v.etReaderType, v.etTransmissionPower, v.etReadWriteDeviceAddress,
                v.etReadWriteDevicePort, v.etReaderSubnetMask, v.etReadergateway, v.etReaderMacAddress, v.etHostAddress, v.etHostPort)
                .map { it.text.toString() })
        // The radio buttons and check boxes come from the same read, so a reply that filled the
        // text fields but not the mode controls still fails here.
        assertTrue(v.rbCommand.isChecked && v.rbTcpIp.isChecked && v.rbContinuous.isChecked && v.cbAnt1.isChecked && v.cbEnableBuzzer.isChecked)
        assertEquals("10", v.spCardReadingDuration.selectedItem)
    }

    @Test
    fun job5_setParametersWritesBasicAndAutomaticBytesAndChecksPower() = onParameterTab { v ->
        v.etTransmissionPower.setText("20")
        v.etReadWriteDeviceAddress.setText("127.0.0.2")
        v.etReadWriteDevicePort.setText("50000")
        v.etHostAddress.setText("127.0.0.3")
        v.etHostPort.setText("40000")
        v.rbRs232.performClick()
        Bench.click(v.btnSetParameters)
        dialog(R.string.successful_set_parameters)
        val basic = reader.basic()
        // Byte 1 of the basic block holds the transmission power.
        assertEquals(20, basic[1].toInt())
        assertArrayEquals(bytes(127, 0, 0, 2, 0xC3, 0x50, 255, 255, 255, 0), basic.copyOfRange(12, 22))
        // Bytes 26 to 31 still hold the MAC 020000524401 read in job4, since the set writes back
        // what the form shows.
        assertArrayEquals(bytes(0x02, 0, 0, 0x52, 0x44, 0x01), basic.copyOfRange(26, 32))
        val auto = reader.auto()
        // auto[7] reads 0 once the RS232 radio button is chosen.
        assertEquals(0, auto[7].toInt())
        assertArrayEquals(bytes(127, 0, 0, 3, 0x9C, 0x40), auto.copyOfRange(17, 23))
        // 40 is above the accepted power and 12.5 is not a whole number; both bring the failure
        // dialog.
        listOf("40", "12.5").forEach {
            v.etTransmissionPower.setText(it)
            Bench.click(v.btnSetParameters)
            dialog(R.string.fail_set_out_frequency)
        }
        // Neither refused power reached the reader, so the earlier 20 stays.
        assertEquals(20, reader.basic()[1].toInt())
        // a refused field stops the set: the power typed beside it never reaches the reader
        v.etTransmissionPower.setText("25")
        Bench.refusesEach(v.btnSetParameters, v.etReadWriteDeviceAddress to "127.0.0", v.etHostAddress to "127.0.0.", v.etHostPort to "99999999999",
            v.etReaderSubnetMask to "255.255.255", v.etReadergateway to "127.0.0.x", v.etReaderMacAddress to "02:00:00:52:44:01")
        // The ports are emptied so the wait below can only pass once the re-read has filled them
        // again.
        listOf(v.etReadWriteDevicePort, v.etHostPort).forEach { it.setText("") }
        reread(v)
        Bench.waitUntil("ports read back") { v.etReadWriteDevicePort.text.isNotEmpty() && v.etHostPort.text.isNotEmpty() }
        // Reading back 50000 and 40000 shows the ports set above were stored by the reader, not
        // just kept in the form.
        assertEquals(listOf("50000", "40000"), listOf(v.etReadWriteDevicePort, v.etHostPort).map { it.text.toString() })
        // 25 was typed before the refused fields, and the reader still holds 20.
        assertEquals(20, reader.basic()[1].toInt())
    }

    @Test
    fun job6_readAndSetMultiLabelInventoryParameters() = onParameterTab { v ->
        Bench.click(v.btnObtainMultiLabelInventoryParameters)
        // The wait keys on the Q field, which was emptied in onParameterTab, so it passes only
        // after this button's reply.
        Bench.waitUntil("inventory parameters") { v.etQValue.text.isNotEmpty() }
        assertTrue(v.rbDynamicStatus.isChecked)
        assertEquals(listOf("4", "1"), listOf(v.etQValue, v.etSessionValue).map { it.text.toString() })
        // A re-read sits between obtaining and setting the inventory parameters.
        reread(v)
        v.rbStaticStatus.performClick()
        v.etQValue.setText("7")
        v.etSessionValue.setText("2")
        Bench.click(v.btnSetMultiLabelInventoryParameters)
        dialog(R.string.successful_set_inventory_parameters)
        // Static state is stored as 1, followed by Q 7 and session 2.
        assertArrayEquals(bytes(1, 7, 2), reader.inv().copyOfRange(0, 3))
        // each read shows what the reader holds now, also after the reader was reset
        fun read(q: String) {
            v.etQValue.setText("")
            Bench.click(v.btnObtainMultiLabelInventoryParameters)
            Bench.waitUntil("inventory parameters Q $q") { v.etQValue.text.toString() == q }
        }
        read("7")
        reader.reset()
        // After reset the reader reports Q 4 and dynamic state again, the values read at the start
        // of this test.
        read("4")
        assertTrue(v.rbDynamicStatus.isChecked)
    }

    @Test
    fun job7_readAndSetGpioPerPin() = onParameterTab { v ->
        fun read(pin: Int) {
            // Spinner positions start at 0 and pins at 1, so pin 2 is position 1.
            v.spGpio.setSelection(pin - 1)
            Bench.click(v.btnObtainGpio)
            dialog(R.string.success_get_GPIO)
            // The wait checks the global gpioParam for an entry of this pin, since the dialog can
            // show before the form takes the reply.
            Bench.waitUntil("gpio $pin read") { gpioParam.value?.any { it.gpio == pin } == true }
        }
        read(2)
        // Pin 2 starts with direction and level both at position 0.
        assertEquals(listOf(1, 0, 0), listOf(v.spGpio, v.spLevelDirection, v.spLevelHighLow).map { it.selectedItemPosition })
        reread(v)
        v.spLevelDirection.setSelection(1)
        v.spLevelHighLow.setSelection(0)
        Bench.click(v.btnSetGpio)
        dialog(R.string.success_set_GPIO)
        assertArrayEquals("pin, level, direction", intArrayOf(2, 0, 1), reader.gpio(2))
        read(3)
        // Pin 3 keeps its zeros, so the set on pin 2 changed no other pin.
        assertEquals(listOf(2, 0, 0), listOf(v.spGpio, v.spLevelDirection, v.spLevelHighLow).map { it.selectedItemPosition })
        read(2)
        // Reading pin 2 again shows direction position 1, the value stored by the set.
        assertEquals(listOf(1, 1, 0), listOf(v.spGpio, v.spLevelDirection, v.spLevelHighLow).map { it.selectedItemPosition })
    }

    @Test
    fun job8_readAndSetCanIdAndBaudRate() = onParameterTab { v ->
        Bench.click(v.btnObtainSetCan)
        dialog(R.string.acquire_CAN_successfully)
        assertEquals("1", v.etCanId.text.toString())
        assertEquals(0, v.spCanBaudRate.selectedItemPosition)
        // An id this long is refused before sending: a toast appears instead of a result dialog,
        // and the reader keeps id 1.
        v.etCanId.setText("99999999999")
        Bench.click(v.btnSetSetCan)
        assertEquals(Bench.string(R.string.format_incorrect), Bench.toast())
        v.etCanId.setText("5")
        v.spCanBaudRate.setSelection(2)
        Bench.click(v.btnSetSetCan)
        dialog(R.string.CAN_parameters_succeeded)
        // The reader stores the id as typed and the baud rate as the spinner position.
        assertEquals(5, reader.canIdParam())
        assertEquals(2, reader.canBaudRate())
    }

    @Test
    fun job9_setFixedFrequency() = onParameterTab { v ->
        v.etFrequency.setText("915250")
        Bench.click(v.btnSetFixedFrequencySetting)
        dialog(R.string.success_set_frequency)
        // Polled, since the reader may store the frequency after the dialog shows.
        Bench.waitUntil("frequency set") { reader.frequency() == 915250 }
    }

    @Test
    fun job10_restoreFactorySettingsAfterAChange() = onParameterTab { v ->
        v.etTransmissionPower.setText("15")
        Bench.click(v.btnSetParameters)
        dialog(R.string.successful_set_parameters)
        // Power is first moved off its default so the factory reset has something to undo.
        assertEquals(15, reader.basic()[1].toInt())
        Bench.click(v.btnFactoryParameter)
        Bench.waitUntil("factory confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The factory button asks for confirmation first; only the positive button sends the
        // request.
        Bench.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        dialog(R.string.successed_set_factory_parameters)
        assertArrayEquals(Reader.defaultBasic(), reader.basic())
        // 30 is the default power read in job4, so the form shows it again once the tab reads the
        // restored values.
        Bench.waitUntil("form shows defaults") { v.etTransmissionPower.text.toString() == "30" }
    }
}
