// Stand-in for the UHF RFID reader device (frame codec), for tests and the start.
package standin.reader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frames: 55 FF cmd status/00 len(2, high first) data checksum AA; checksum = low 8 bits of the
 * sum of cmd..data (what ByteUtil.sumCheck yields in SocketRequestUtil/SocketResponseUtil).
 * {@link Parser} pulls host-to-reader frames out of a byte stream and resynchronises on garbage.
 */
final class Frames {
    private Frames() { }

    static byte[] build(int cmd, int status, byte[] data) {
        byte[] f = new byte[8 + data.length];
        f[0] = 0x55; f[1] = (byte) 0xFF; f[2] = (byte) cmd; f[3] = (byte) status;
        f[4] = (byte) (data.length >> 8); f[5] = (byte) data.length;
        System.arraycopy(data, 0, f, 6, data.length);
        f[6 + data.length] = (byte) sum(f, 2, 6 + data.length);
        f[7 + data.length] = (byte) 0xAA;
        return f;
    }

    static int sum(byte[] b, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) s += b[i] & 0xFF;
        return s & 0xFF;
    }

    /** A received command: cmd and content. */
    record Cmd(int cmd, byte[] content) { }

    /**
     * Stream parser. A frame is taken at its declared length when checksum and AA fit there.
     * Otherwise (the app can declare a length that disagrees with the content, e.g. a password
     * not 8 hex digits, or write data longer than len) the earliest position where a valid
     * checksum + AA ends the frame is taken. Frames with a bad checksum are dropped (no reply).
     */
    static final class Parser {
        private byte[] buf = new byte[0];

        void feed(byte[] b, int off, int n) {
            byte[] nb = Arrays.copyOf(buf, buf.length + n);
            System.arraycopy(b, off, nb, buf.length, n);
            buf = nb;
        }

        boolean pending() { return buf.length > 0; }

        /** @param stale true when the link has been idle: a partial frame is resolved or dropped. */
        List<Cmd> poll(boolean stale) {
            List<Cmd> out = new ArrayList<>();
            while (true) {
                int s = 0;
                while (s < buf.length && !(buf[s] == 0x55 && (s + 1 == buf.length || buf[s + 1] == (byte) 0xFF))) s++;
                buf = Arrays.copyOfRange(buf, s, buf.length);
                if (buf.length < 8) { if (stale) buf = new byte[0]; break; }
                int end = 6 + Reader.u16(buf, 4);
                int e = -1;
                if (buf.length >= end + 2 && valid(end)) e = end;
                else if (buf.length >= end + 2 || stale) for (int k = 6; k + 1 < buf.length && e < 0; k++) if (valid(k)) e = k;
                if (e >= 0) {
                    out.add(new Cmd(buf[2] & 0xFF, Arrays.copyOfRange(buf, 6, e)));
                    buf = Arrays.copyOfRange(buf, e + 2, buf.length);
                } else if (stale || buf.length > 4096) {
                    buf = Arrays.copyOfRange(buf, 1, buf.length);
                } else break;
            }
            return out;
        }

        private boolean valid(int k) {
            return k + 1 < buf.length && buf[k + 1] == (byte) 0xAA && sum(buf, 2, k) == (buf[k] & 0xFF);
        }
    }
}
