// Stand-in for the UHF RFID reader device (one reader's state and commands), for tests and the start.
package standin.reader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One reader: parameters, GPIO, CAN settings and the tags in its field, plus the workers that
 * upload continuous-inventory frames (cmd 80) and automatic-mode text lines. Keeps what it is told.
 */
public final class Reader {
    // ---- Defaults (factory state). Parameter layouts follow DataResponse / the 32-byte beans. ----
    /** Version payload: firmware 1.2.3, hardware 2.0.1, build 7 (DataResponse.getVersion order). */
    public static final byte[] DEFAULT_VERSION = {1, 2, 3, 2, 0, 1, 7};
    public static final String KILL_PASSWORD = "12345678";      // all three tags
    public static final String ACCESS_PASSWORD = "00000000";    // tags 1 and 2
    public static final String TAG3_ACCESS_PASSWORD = "11223344";
    public static final int DEFAULT_CAN_ID = 1, DEFAULT_CAN_BAUD = 0;

    /** ReaderBasicParam order. */
    public static byte[] defaultBasic() {
        return bytes(0,      // 0 BaudRate (index)
                30,          // 1 Power (5..30)
                0, 49,       // 2 Min_Frequence, 3 Max_Frequence
                0,           // 4 Region
                1,           // 5 WorkMode: 1 command, 0 automatic
                1,           // 6 ReaderAddress
                0, 0,        // 7 Reserve8, 8 Reserve9
                10, 0,       // 9 ReadDuration, 10 ReadTimes
                1,           // 11 EnableBuzzer
                127, 0, 0, 1,            // 12-15 IP
                0x1F, 0x98,              // 16 Port1 (high), 17 Port2 (low): 8088
                255, 255, 255, 0,        // 18-21 Mask
                127, 0, 0, 1,            // 22-25 Gateway
                0x02, 0x00, 0x00, 0x52, 0x44, 0x01); // 26-31 MAC 020000524401
    }

    /** ReaderAutoParam order. */
    public static byte[] defaultAuto() {
        byte[] a = new byte[32];
        a[0] = 0;            // autoMode: 0 continuous, 1 trigger
        a[2] = 10;           // readDuration
        a[6] = 0;            // outputManner: 0 simplified
        a[7] = 2;            // outInterface: 0 RS232 (over the link), 1 CAN, 2 TCP/IP (connect to host)
        a[12] = 1;           // report_Interval
        a[15] = 1;           // antenna 1 on
        a[16] = 0;           // triggerMode
        a[17] = 127; a[18] = 0; a[19] = 0; a[20] = 1;   // hostIP 127.0.0.1
        a[21] = 0x13; a[22] = (byte) 0x88;              // host port 5000, high byte first
        return a;
    }

    /** ReaderInvParam order: 32 bytes, the rest reserved. */
    public static byte[] defaultInv() {
        byte[] v = new byte[32];
        v[0] = 0;  // q_status: 0 dynamic, 1 static
        v[1] = 4;  // initQ
        v[2] = 1;  // session
        return v;
    }

    public static List<Tag> defaultTags() {
        List<Tag> t = new ArrayList<>();
        t.add(new Tag("E2000017221101441890ABCD", "E2003412012345678900ABCD", user(1), KILL_PASSWORD, ACCESS_PASSWORD, 75));
        t.add(new Tag("E28011606000020D6C6B1234", "E2801160200012345678AB02", user(2), KILL_PASSWORD, ACCESS_PASSWORD, 68));
        t.add(new Tag("300833B2DDD9014000000001", "E200341201FEDCBA98760003", user(3), KILL_PASSWORD, TAG3_ACCESS_PASSWORD, 52));
        return t;
    }

    /** User memory: 32 bytes (16 words), byte i = (n << 4) + i for tag n. */
    private static String user(int n) {
        byte[] u = new byte[32];
        for (int i = 0; i < 32; i++) u[i] = (byte) ((n << 4) + i);
        return Tag.Hex.str(u);
    }

    // ---- State ----
    private byte[] basic, auto, inv;
    private final int ownCanId;
    private int canId, canBaud, frequency;
    private final Map<Integer, int[]> gpio = new TreeMap<>();
    private List<Tag> tags;
    private Run invRun, autoRun;

    public Reader() { this(DEFAULT_CAN_ID); }

    /** A reader whose factory CAN id is [ownCanId], as on a CAN bus behind the gateway. */
    public Reader(int ownCanId) { this.ownCanId = ownCanId; reset(); }

    /** Back to defaults: parameters, GPIO, CAN, tags; stops uploads. */
    public void reset() {
        halt();
        synchronized (this) { resetParams(); tags = defaultTags(); }
    }

    private void resetParams() {
        basic = defaultBasic(); auto = defaultAuto(); inv = defaultInv();
        canId = ownCanId; canBaud = DEFAULT_CAN_BAUD; frequency = 0;
        gpio.clear();
    }

    public synchronized byte[] basic() { return basic.clone(); }
    public synchronized byte[] auto() { return auto.clone(); }
    public synchronized byte[] inv() { return inv.clone(); }
    public synchronized int canIdParam() { return canId; }
    public synchronized int canBaudRate() { return canBaud; }
    public synchronized int frequency() { return frequency; }
    /** [gpio, level, direction]; unknown numbers read as level 0, direction 0. */
    public synchronized int[] gpio(int n) { return gpio.getOrDefault(n, new int[]{n, 0, 0}).clone(); }
    /** All tags, killed ones included (flagged); the live list is what the field holds. */
    public synchronized List<Tag> tags() { return new ArrayList<>(tags); }
    public synchronized Tag tag(String epcHex) {
        for (Tag t : tags) if (!t.killed() && t.epc().equalsIgnoreCase(epcHex)) return t;
        return null;
    }
    public synchronized boolean inventoryRunning() { return invRun != null; }
    public synchronized boolean autoRunning() { return autoRun != null; }

    /** Stops both workers (and waits for them). */
    public void halt() { stop(takeInv()); stop(takeAuto()); }

    /** The link went away: stop what uploads over it. */
    void linkClosed(Link link) {
        Run i = null, a = null;
        synchronized (this) {
            if (invRun != null && invRun.link == link) { i = invRun; invRun = null; }
            if (autoRun != null && autoRun.link == link) { a = autoRun; autoRun = null; }
        }
        stop(i); stop(a);
    }

    // ---- Commands ----
    void handle(int cmd, byte[] c, Link link) throws IOException {
        switch (cmd) {
            case 0x15: return; // heartbeat: no reply
            case 0x82: stop(takeInv()); reply(link, cmd, new byte[0]); startInventory(link, null); return;
            case 0x83: stop(takeInv()); reply(link, cmd, new byte[0]); return;
            case 0x84: {
                byte[][] f = filter(c);
                stop(takeInv());
                reply(link, cmd, f == null ? null : new byte[0]);
                if (f != null) startInventory(link, f);
                return;
            }
            case 0x0F: {
                if (c.length != 1 || (c[0] != 0 && c[0] != 1)) { reply(link, cmd, null); return; }
                stop(takeAuto());
                reply(link, cmd, new byte[0]);
                if (c[0] == 1) startAuto(link);
                return;
            }
            default: {
                byte[] r;
                synchronized (this) { r = exec(cmd, c); }
                reply(link, cmd, r);
            }
        }
    }

    private static void reply(Link link, int cmd, byte[] data) throws IOException {
        link.sendFrame(Frames.build(cmd, data == null ? 0xFF : 0x00, data == null ? new byte[0] : data));
    }

    /** Executes a plain command; returns reply data, or null for a failed (FF) reply. */
    private byte[] exec(int cmd, byte[] c) {
        switch (cmd) {
            case 0x01: return DEFAULT_VERSION.clone();
            case 0x06: return basic.clone();
            case 0x07: if (c.length != 32 || !power(c[1])) return null; basic = c.clone(); return new byte[0];
            case 0x08: return auto.clone();
            case 0x09: if (c.length != 32) return null; auto = c.clone(); return new byte[0];
            case 0x0C: return inv.clone();
            case 0x0D: if (c.length != 32) return null; inv = c.clone(); return new byte[0];
            case 0x0A: {
                if (c.length != 1) return null;
                int[] g = gpio(c[0] & 0xFF);
                return bytes(g[0], g[1], g[2]);
            }
            case 0x0B: {
                if (c.length != 3 || (c[1] & 0xFF) > 1 || (c[2] & 0xFF) > 1) return null;
                gpio.put(c[0] & 0xFF, new int[]{c[0] & 0xFF, c[1], c[2]});
                return new byte[0];
            }
            case 0x16: return bytes(canId >> 8, canId);
            case 0x17: if (c.length != 2) return null; canId = u16(c, 0); return new byte[0];
            case 0x18: return bytes(canBaud);
            case 0x19: if (c.length != 1) return null; canBaud = c[0] & 0xFF; return new byte[0];
            case 0x12: resetParams(); return new byte[0];
            case 0x02: if (c.length != 2) return null; basic[6] = c[1]; return new byte[0];
            case 0x03: if (c.length != 1) return null; basic[0] = c[0]; return new byte[0];
            case 0x04: if (c.length != 1 || !power(c[0])) return null; basic[1] = c[0]; return new byte[0];
            case 0x13: if (c.length != 1) return null; basic[4] = c[0]; return new byte[0];
            case 0x05: if (c.length != 4) return null; frequency = (u16(c, 0) << 16) | u16(c, 2); return new byte[0];
            case 0x0E: if (c.length != 1 || (c[0] & 0xFF) > 1) return null; basic[5] = c[0]; return new byte[0];
            case 0x10: return bytes(auto[15]);
            case 0x11: if (c.length != 1) return null; auto[15] = c[0]; return new byte[0];
            case 0x81: {
                for (Tag t : tags) if (!t.killed()) { t.bump(); return t.inventoryPayload(); }
                return null;
            }
            case 0x85: case 0x86: case 0x87: case 0x88: return tagAccess(cmd, c);
            case 0x89: {
                Tag t = target(c); int p = 1 + (c.length > 0 ? c[0] & 0xFF : 0);
                if (t == null || c.length != p + 5) return null;
                int flag = c[p + 4] & 0xFF;
                if (!t.accessOk(Arrays.copyOfRange(c, p, p + 4)) || flag % 10 > 3 || flag / 10 > 1) return null;
                t.setLock(flag % 10, flag);
                return new byte[0];
            }
            case 0x8A: {
                Tag t = target(c); int p = 1 + (c.length > 0 ? c[0] & 0xFF : 0);
                if (t == null || c.length != p + 4 || !t.killOk(Arrays.copyOfRange(c, p, p + 4))) return null;
                t.kill();
                return new byte[0];
            }
            default: return null;
        }
    }

    /** 85 read / 86 write / 87 block write / 88 block erase: [epclen, epc, bank, off(2), len(2), pwd(4), data]. */
    private byte[] tagAccess(int cmd, byte[] c) {
        Tag t = target(c);
        int p = 1 + (c.length > 0 ? c[0] & 0xFF : 0);
        if (t == null || c.length < p + 9) return null;
        int bank = c[p] & 0xFF, off = u16(c, p + 1), len = u16(c, p + 3);
        if (!t.accessOk(Arrays.copyOfRange(c, p + 5, p + 9)) || bank > 3 || len < 1) return null;
        if (cmd == 0x85) {
            byte[] b = t.bank(bank);
            return off + len > b.length || len > 255 ? null : Arrays.copyOfRange(b, off, off + len);
        }
        byte[] data;
        if (cmd == 0x88) data = new byte[len];
        else if (c.length < p + 9 + len) return null;
        else data = Arrays.copyOfRange(c, p + 9, p + 9 + len); // extra data bytes beyond len are ignored
        return t.write(bank, off, data) ? new byte[0] : null;
    }

    /** Live tag named by [epclen, epc...]. */
    private Tag target(byte[] c) {
        if (c.length < 1 || c.length < 1 + (c[0] & 0xFF)) return null;
        byte[] epc = Arrays.copyOfRange(c, 1, 1 + (c[0] & 0xFF));
        for (Tag t : tags) if (!t.killed() && Arrays.equals(t.epcBytes(), epc)) return t;
        return null;
    }

    /** 84: [epclen, epc(epclen), offset, len] -> {mask(len bytes), {offset}}; len 0 matches all. */
    private static byte[][] filter(byte[] c) {
        if (c.length < 3) return null;
        int n = c[0] & 0xFF;
        if (c.length != n + 3) return null;
        int off = c[n + 1] & 0xFF, len = c[n + 2] & 0xFF;
        if (len > n) return null;
        return new byte[][]{Arrays.copyOfRange(c, 1, 1 + len), {(byte) off}};
    }

    private static boolean matches(byte[] epc, byte[][] f) {
        if (f == null) return true;
        int off = f[1][0] & 0xFF;
        return off + f[0].length <= epc.length && Arrays.equals(Arrays.copyOfRange(epc, off, off + f[0].length), f[0]);
    }

    private static boolean power(byte b) { return b >= 5 && b <= 30; }

    // ---- Workers ----
    /** One run of an upload worker; halting it ends the thread. */
    private static final class Run {
        final AtomicBoolean on = new AtomicBoolean(true);
        final Link link;
        Thread thread;
        volatile Socket host;
        Run(Link link) { this.link = link; }
        boolean on() { return on.get() && !Thread.currentThread().isInterrupted(); }
    }

    private synchronized Run takeInv() { Run r = invRun; invRun = null; return r; }
    private synchronized Run takeAuto() { Run r = autoRun; autoRun = null; return r; }

    private static void stop(Run r) {
        if (r == null) return;
        r.on.set(false);
        Socket s = r.host;
        if (s != null) try { s.close(); } catch (IOException ignored) { }
        r.thread.interrupt();
        if (Thread.currentThread() != r.thread) try { r.thread.join(2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private void startInventory(Link link, byte[][] filter) {
        Run r = new Run(link);
        r.thread = new Thread(() -> {
            try {
                while (r.on() && link.isOpen()) {
                    List<byte[]> frames = new ArrayList<>();
                    synchronized (this) {
                        for (Tag t : tags) if (!t.killed() && matches(t.epcBytes(), filter)) { t.bump(); frames.add(Frames.build(0x80, 0, t.inventoryPayload())); }
                    }
                    for (byte[] f : frames) { if (!r.on()) return; link.sendFrame(f); }
                    Thread.sleep(120);
                }
            } catch (IOException | InterruptedException ignored) {
            }
        }, "reader-inventory");
        r.thread.setDaemon(true);
        synchronized (this) { invRun = r; }
        r.thread.start();
    }

    private void startAuto(Link link) {
        Run r;
        int iface;
        synchronized (this) { iface = auto[7] & 0xFF; }
        r = new Run(iface == 2 ? null : link);
        r.thread = new Thread(() -> {
            try {
                while (r.on()) {
                    if (iface == 2 && r.host == null) {
                        Socket s = connectHost();
                        if (s == null) { Thread.sleep(500); continue; }
                        r.host = s;
                        if (!r.on()) { s.close(); return; }
                    }
                    if (iface != 2 && !link.isOpen()) return;
                    List<byte[]> lines = new ArrayList<>();
                    synchronized (this) {
                        for (Tag t : tags) if (!t.killed()) { t.bump(); lines.add(line(t)); }
                    }
                    try {
                        for (byte[] l : lines) {
                            if (!r.on()) break;
                            if (iface == 2) { OutputStream o = r.host.getOutputStream(); o.write(l); o.flush(); Thread.sleep(25); }
                            else link.sendRaw(l);
                        }
                    } catch (IOException e) {
                        if (iface != 2) return;
                        try { r.host.close(); } catch (IOException ignored) { }
                        r.host = null;
                    }
                    Thread.sleep(200);
                }
            } catch (IOException | InterruptedException ignored) {
            } finally {
                Socket s = r.host;
                if (s != null) try { s.close(); } catch (IOException ignored) { }
            }
        }, "reader-auto");
        r.thread.setDaemon(true);
        synchronized (this) { autoRun = r; }
        r.thread.start();
    }

    /** Connects to the automatic parameters' host IP:port; only loopback targets, else 127.0.0.1. */
    private Socket connectHost() {
        byte[] a = auto();
        Socket s = new Socket();
        try {
            InetAddress ip = InetAddress.getByAddress(Arrays.copyOfRange(a, 17, 21));
            if (!ip.isLoopbackAddress()) ip = InetAddress.getByName("127.0.0.1");
            s.connect(new InetSocketAddress(ip, u16(a, 21)), 1000);
            return s;
        } catch (IOException e) {
            try { s.close(); } catch (IOException ignored) { }
            return null;
        }
    }

    /** Automatic-mode text line "#addr,antenna,count,rssi,len,EPC#" (SerialPortHelper reads fields 2..5). */
    private byte[] line(Tag t) {
        byte[] epc = t.epcBytes();
        String s = "#" + (basic[6] & 0xFF) + "," + (auto[15] & 0xFF) + "," + t.count() + "," + t.rssi() + "," + epc.length + "," + Tag.Hex.str(epc) + "#";
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    static int u16(byte[] b, int i) { return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF); }

    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
