// Stand-in for the UHF RFID reader device (a tag in its field), for tests and the start.
package standin.reader;

import java.util.Arrays;

/**
 * One Gen2 tag in the stand-in reader's field. Banks, as read and written byte-addressed:
 * 0 reserved = kill password (bytes 0-3, words 0-1) + access password (bytes 4-7, words 2-3);
 * 1 EPC = CRC(2) + PC(2) + EPC, so the EPC itself starts at byte offset 4;
 * 2 TID; 3 user. Kill marks the tag killed: it leaves the field (inventory and commands skip it).
 */
public final class Tag {
    private final byte[] reserved;
    private byte[] epc;
    private final byte[] tid;
    private final byte[] user;
    private final int rssi;
    private int count;
    private boolean killed;
    private final int[] lock = {-1, -1, -1, -1};

    public Tag(String epcHex, String tidHex, String userHex, String killPwdHex, String accessPwdHex, int rssi) {
        this.epc = Hex.bytes(epcHex);
        this.tid = Hex.bytes(tidHex);
        this.user = Hex.bytes(userHex);
        this.reserved = Hex.bytes(killPwdHex + accessPwdHex);
        this.rssi = rssi;
    }

    public synchronized String epc() { return Hex.str(epc); }
    public synchronized String tid() { return Hex.str(tid); }
    public synchronized String user() { return Hex.str(user); }
    public synchronized String killPassword() { return Hex.str(Arrays.copyOfRange(reserved, 0, 4)); }
    public synchronized String accessPassword() { return Hex.str(Arrays.copyOfRange(reserved, 4, 8)); }
    public int rssi() { return rssi; }
    public synchronized int count() { return count; }
    public synchronized boolean killed() { return killed; }
    /** Last lock flag recorded for a bank (0..3 "any write", 10..13 "write with password"), -1 if none. */
    public synchronized int lock(int bank) { return lock[bank]; }

    synchronized byte[] epcBytes() { return epc.clone(); }
    synchronized void kill() { killed = true; }
    synchronized void setLock(int bank, int flag) { lock[bank] = flag; }
    synchronized int bump() { if (count < 0xFFFF) count++; return count; }

    synchronized boolean accessOk(byte[] pwd) {
        byte[] acc = Arrays.copyOfRange(reserved, 4, 8);
        return Arrays.equals(acc, new byte[4]) || Arrays.equals(acc, pwd);
    }

    /** Gen2-like: a zero kill password cannot kill. */
    synchronized boolean killOk(byte[] pwd) {
        byte[] k = Arrays.copyOfRange(reserved, 0, 4);
        return !Arrays.equals(k, new byte[4]) && Arrays.equals(k, pwd);
    }

    /** Inventory payload as the app parses it: [epc len, rssi, count hi, count lo, epc...]. */
    synchronized byte[] inventoryPayload() {
        byte[] p = new byte[4 + epc.length];
        p[0] = (byte) epc.length; p[1] = (byte) rssi; p[2] = (byte) (count >> 8); p[3] = (byte) count;
        System.arraycopy(epc, 0, p, 4, epc.length);
        return p;
    }

    synchronized byte[] bank(int b) {
        switch (b) {
            case 0: return reserved.clone();
            case 1: {
                byte[] v = new byte[4 + epc.length];
                int pc = ((epc.length + 1) / 2) << 11;
                v[2] = (byte) (pc >> 8); v[3] = (byte) pc;
                System.arraycopy(epc, 0, v, 4, epc.length);
                int crc = crc16(v, 2, v.length - 2);
                v[0] = (byte) (crc >> 8); v[1] = (byte) crc;
                return v;
            }
            case 2: return tid.clone();
            case 3: return user.clone();
            default: return null;
        }
    }

    /** Writes data at a byte offset; false when the bank or range is invalid. */
    synchronized boolean write(int b, int off, byte[] data) {
        int end = off + data.length;
        if (b == 1) {
            if (end > 4 + 62) return false;
            byte[] v = bank(1);
            if (end > v.length) v = Arrays.copyOf(v, end);
            System.arraycopy(data, 0, v, off, data.length);
            int words = (off < 4 && end > 2) ? (v[2] & 0xFF) >> 3 : Math.max((epc.length + 1) / 2, (end - 3) / 2);
            byte[] ne = new byte[Math.min(words, 31) * 2];
            System.arraycopy(v, 4, ne, 0, Math.min(ne.length, v.length - 4));
            epc = ne;
            return true;
        }
        byte[] arr = b == 0 ? reserved : b == 2 ? tid : b == 3 ? user : null;
        if (arr == null || end > arr.length) return false;
        System.arraycopy(data, 0, arr, off, data.length);
        return true;
    }

    /** CRC-16 as Gen2 computes it over PC + EPC (poly 0x1021, preset FFFF, inverted). */
    static int crc16(byte[] d, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= (d[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
        }
        return ~crc & 0xFFFF;
    }

    @Override public synchronized String toString() {
        return "Tag[epc=" + Hex.str(epc) + ", tid=" + Hex.str(tid) + ", count=" + count + (killed ? ", killed" : "") + "]";
    }

    /** Hex helpers (upper case, no separators). */
    static final class Hex {
        static String str(byte[] b) {
            StringBuilder s = new StringBuilder();
            for (byte x : b) s.append(String.format("%02X", x & 0xFF));
            return s.toString();
        }
        static byte[] bytes(String h) {
            byte[] b = new byte[h.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
            return b;
        }
    }
}
