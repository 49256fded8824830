/*
 * Translates fixed-layout reader payloads into parameter beans and back again. Each get function
 * reads bytes by fixed position starting at index 0. Each set function writes a bean's fields out
 * in a fixed order, so every get/set pair must agree position for position. Version, GPIO and
 * single-inventory payloads are turned into Int values through ByteUtil. The basic, auto and
 * inventory-parameter blocks are 32 raw bytes passed through unchanged. Nothing is kept between
 * calls, so the functions can be called in any order.
 */
package com.brivavio.uhfreader.protocol.data

import com.brivavio.uhfreader.protocol.bean.GpioParam
import com.brivavio.uhfreader.protocol.bean.PEPC
import com.brivavio.uhfreader.protocol.bean.ReaderAutoParam
import com.brivavio.uhfreader.protocol.bean.ReaderBasicParam
import com.brivavio.uhfreader.protocol.bean.ReaderInvParam
import com.brivavio.uhfreader.protocol.bean.ReaderVersionParam
import com.brivavio.uhfreader.protocol.util.ByteUtil

/**
 * Stateless singleton. The get functions index the array directly without checking its length, so
 * a short array throws ArrayIndexOutOfBoundsException at the first missing index.
 */
object DataResponse {
    /**
     * Needs at least 7 bytes: bytes 0 to 2 form the firmware string, 3 to 5 the hardware string,
     * and byte 6 the build number.
     */
    fun getVersion(byteArray: ByteArray): ReaderVersionParam {
        // Each byte becomes an Int through ByteUtil.byteToInt and is printed in decimal with dots
        // between, so ints 2, 1 and 10 give "2.1.10".
        val firmwareVersion = StringBuffer(
            ByteUtil.byteToInt(
                byteArray[0]).toString()
        ).append(".").append(
            ByteUtil.byteToInt(
                byteArray[1]).toString()
        ).append(".").append(
            ByteUtil.byteToInt(
                byteArray[2]).toString()
        ).toString()

        val hardwareVersion = StringBuffer(
            ByteUtil.byteToInt(
                byteArray[3]).toString()
        ).append(".").append(
            ByteUtil.byteToInt(
                byteArray[4]).toString()
        ).append(".").append(
            ByteUtil.byteToInt(
                byteArray[5]).toString()
        ).toString()
        // The build number stays a single Int and is not joined into either string.
        val build = ByteUtil.byteToInt(
            byteArray[6]
        )
        // Arguments go hardware, firmware, build, so this call must be kept in step with
        // ReaderVersionParam's constructor order if either changes.
        return ReaderVersionParam(
            hardwareVersion,
            firmwareVersion,
            build
        )
    }

    /**
     * Copies bytes 0 to 31 into the constructor by position as signed Kotlin bytes, with no
     * conversion. Bytes past index 31 are ignored, and fewer than 32 bytes throws.
     */
    fun getBasic(byteArray: ByteArray): ReaderBasicParam {
        return ReaderBasicParam(
            byteArray[0],
            byteArray[1],
            byteArray[2],
            byteArray[3],
            byteArray[4],
            byteArray[5],
            byteArray[6],
            byteArray[7],
            byteArray[8],
            byteArray[9],
            byteArray[10],
            byteArray[11],
            byteArray[12],
            byteArray[13],
            byteArray[14],
            byteArray[15],
            byteArray[16],
            byteArray[17],
            byteArray[18],
            byteArray[19],
            byteArray[20],
            byteArray[21],
            byteArray[22],
            byteArray[23],
            byteArray[24],
            byteArray[25],
            byteArray[26],
            byteArray[27],
            byteArray[28],
            byteArray[29],
            byteArray[30],
            byteArray[31]
        )
    }

    /**
     * Builds the 32-byte block in the order below: baudRate at 0, power at 1, the frequency bounds
     * at 2 and 3, IP at 12 to 15, port at 16 and 17, mask at 18 to 21, gateway at 22 to 25 and MAC
     * at 26 to 31. A field moved here must also move in ReaderBasicParam's constructor, or a round
     * trip through getBasic mixes fields up.
     */
    fun setBasic(readerBasicParam: ReaderBasicParam): ByteArray {
        return byteArrayOf(
            readerBasicParam.baudRate,
            readerBasicParam.power,
            readerBasicParam.min_Frequence,
            readerBasicParam.max_Frequence,
            readerBasicParam.region,
            readerBasicParam.workMode,
            readerBasicParam.readerAddress,
            readerBasicParam.reserve8,
            readerBasicParam.reserve9,
            readerBasicParam.readDuration,
            readerBasicParam.readTimes,
            readerBasicParam.enableBuzzer,
            readerBasicParam.IP1,
            readerBasicParam.IP2,
            readerBasicParam.IP3,
            readerBasicParam.IP4,
            readerBasicParam.port1,
            readerBasicParam.port2,
            readerBasicParam.mask1,
            readerBasicParam.mask2,
            readerBasicParam.mask3,
            readerBasicParam.mask4,
            readerBasicParam.gateway1,
            readerBasicParam.gateway2,
            readerBasicParam.gateway3,
            readerBasicParam.gateway4,
            readerBasicParam.MAC1,
            readerBasicParam.MAC2,
            readerBasicParam.MAC3,
            readerBasicParam.MAC4,
            readerBasicParam.MAC5,
            readerBasicParam.MAC6
        )
    }

    /**
     * Same positional copy as getBasic, but for the 32-byte auto block. No value is range-checked.
     */
    fun getAuto(byteArray: ByteArray): ReaderAutoParam {
        return ReaderAutoParam(
            byteArray[0],
            byteArray[1],
            byteArray[2],
            byteArray[3],
            byteArray[4],
            byteArray[5],
            byteArray[6],
            byteArray[7],
            byteArray[8],
            byteArray[9],
            byteArray[10],
            byteArray[11],
            byteArray[12],
            byteArray[13],
            byteArray[14],
            byteArray[15],
            byteArray[16],
            byteArray[17],
            byteArray[18],
            byteArray[19],
            byteArray[20],
            byteArray[21],
            byteArray[22],
            byteArray[23],
            byteArray[24],
            byteArray[25],
            byteArray[26],
            byteArray[27],
            byteArray[28],
            byteArray[29],
            byteArray[30],
            byteArray[31]
        )
    }

    /**
     * Inverse of getAuto: autoMode is byte 0, the report settings sit at 12 to 14, antenna at 15,
     * triggerMode at 16, host IP at 17 to 20 and port at 21 and 22. The reserve fields fill the
     * remaining slots, so the output is always 32 bytes.
     */
    fun setAuto(readerAutoParam: ReaderAutoParam): ByteArray {
        return byteArrayOf(
            readerAutoParam.autoMode,
            readerAutoParam.reserve2,
            readerAutoParam.readDuration,
            readerAutoParam.readTimes,
            readerAutoParam.reserve5,
            readerAutoParam.reserve6,
            readerAutoParam.outputManner,
            readerAutoParam.outInterface,
            readerAutoParam.reserve9,
            readerAutoParam.reserve10,
            readerAutoParam.reserve11,
            readerAutoParam.reserve12,
            readerAutoParam.report_Interval,
            readerAutoParam.report_Condition,
            readerAutoParam.report_Output,
            readerAutoParam.antenna,
            readerAutoParam.triggerMode,
            readerAutoParam.hostIP1,
            readerAutoParam.hostIP2,
            readerAutoParam.hostIP3,
            readerAutoParam.hostIP4,
            readerAutoParam.port1,
            readerAutoParam.port2,
            readerAutoParam.reserve24,
            readerAutoParam.reserve25,
            readerAutoParam.reserve26,
            readerAutoParam.reserve27,
            readerAutoParam.reserve28,
            readerAutoParam.reserve29,
            readerAutoParam.reserve30,
            readerAutoParam.reserve31,
            readerAutoParam.reserve32
        )
    }

    /**
     * Reads three bytes as Ints in the order setGpio writes them: gpio, level, direction.
     */
    fun getGpio(byteArray: ByteArray): GpioParam {
        return GpioParam(
            ByteUtil.byteToInt(byteArray[0]),
            ByteUtil.byteToInt(byteArray[1]),
            ByteUtil.byteToInt(byteArray[2])
        )
    }

    /**
     * Each Int goes to ByteUtil.numberToHex with width argument 2 and back through hexToByte,
     * giving one byte per field and three in all.
     */
    fun setGpio(gpioParam: GpioParam): ByteArray {
        return byteArrayOf(
            ByteUtil.hexToByte(ByteUtil.numberToHex(gpioParam.gpio, 2)),
            ByteUtil.hexToByte(ByteUtil.numberToHex(gpioParam.level, 2)),
            ByteUtil.hexToByte(ByteUtil.numberToHex(gpioParam.direction, 2))
        )
    }

    /**
     * Copies 32 bytes by position. In setInv only the first three map to named settings (q_status,
     * initQ, session), and the rest are reserve fields.
     */
    fun getInv(byteArray: ByteArray): ReaderInvParam {
        return ReaderInvParam(
            byteArray[0],
            byteArray[1],
            byteArray[2],
            byteArray[3],
            byteArray[4],
            byteArray[5],
            byteArray[6],
            byteArray[7],
            byteArray[8],
            byteArray[9],
            byteArray[10],
            byteArray[11],
            byteArray[12],
            byteArray[13],
            byteArray[14],
            byteArray[15],
            byteArray[16],
            byteArray[17],
            byteArray[18],
            byteArray[19],
            byteArray[20],
            byteArray[21],
            byteArray[22],
            byteArray[23],
            byteArray[24],
            byteArray[25],
            byteArray[26],
            byteArray[27],
            byteArray[28],
            byteArray[29],
            byteArray[30],
            byteArray[31]
        )
    }

    /**
     * Writes the fields back in the order that getInv reads them.
     */
    fun setInv(readerInvParam: ReaderInvParam): ByteArray {
        // The output is always 32 bytes. reserve4 to reserve32 are written as held, so a bean from
        // getInv that is edited only in its first three fields keeps its other 29 bytes.
        return byteArrayOf(
            readerInvParam.q_status,
            readerInvParam.initQ,
            readerInvParam.session,
            readerInvParam.reserve4,
            readerInvParam.reserve5,
            readerInvParam.reserve6,
            readerInvParam.reserve7,
            readerInvParam.reserve8,
            readerInvParam.reserve9,
            readerInvParam.reserve10,
            readerInvParam.reserve11,
            readerInvParam.reserve12,
            readerInvParam.reserve13,
            readerInvParam.reserve14,
            readerInvParam.reserve15,
            readerInvParam.reserve16,
            readerInvParam.reserve17,
            readerInvParam.reserve18,
            readerInvParam.reserve19,
            readerInvParam.reserve20,
            readerInvParam.reserve21,
            readerInvParam.reserve22,
            readerInvParam.reserve23,
            readerInvParam.reserve24,
            readerInvParam.reserve25,
            readerInvParam.reserve26,
            readerInvParam.reserve27,
            readerInvParam.reserve28,
            readerInvParam.reserve29,
            readerInvParam.reserve30,
            readerInvParam.reserve31,
            readerInvParam.reserve32
        )
    }

    /**
     * The array must hold 4 header bytes plus the EPC. Byte 0 is passed to subBytes as the third
     * argument after offset 4, and it also goes to PEPC through byteToInt. Byte 1 is passed as an
     * Int.
     */
    fun getInventoryOnce(byteArray: ByteArray): PEPC {
        // byte 0 holds the EPC length; the EPC itself starts at offset 4,
        // bytes 2..3 form a big-endian 16-bit value
        val length = byteArray[0]
        // For byte ints 1 and 44 at positions 2 and 3, the last argument is (1 shl 8) or 44 = 300.
        return PEPC(
            ByteUtil.subBytes(
                byteArray,
                4,
                length.toInt()
            ),
            ByteUtil.byteToInt(byteArray[0]),
            ByteUtil.byteToInt(byteArray[1]),
            (ByteUtil.byteToInt(byteArray[2]) shl 8) or ByteUtil.byteToInt(byteArray[3])
        )
    }
}
