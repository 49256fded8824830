// Stand-in for the UHF RFID reader device (the link a reader answers on), for tests and the start.
package standin.reader;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Where a reader's replies and uploads go. Plain mode writes frames and text as they are; a CAN
 * link cuts them into 13-byte gateway packets [n, 00, 00, CAN id (2), 8 data bytes, n valid].
 * Writes on one connection are spaced a little, because the app's serial path (socat + pty)
 * treats each read as one whole frame or text line.
 */
final class Link {
    static final long GAP_MS = 25;

    /** One output stream shared by every link on a connection. */
    static final class Out {
        private final OutputStream out;
        private long last;
        volatile boolean open = true;
        Out(OutputStream out) { this.out = out; }

        synchronized void write(byte[] b) throws IOException {
            if (!open) throw new IOException("link closed");
            long wait = last + GAP_MS - System.currentTimeMillis();
            try {
                if (wait > 0) Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            out.write(b);
            out.flush();
            last = System.currentTimeMillis();
        }
    }

    private final Out out;
    private final int canId; // -1: plain link

    Link(Out out, int canId) { this.out = out; this.canId = canId; }

    boolean isOpen() { return out.open; }

    void sendFrame(byte[] frame) throws IOException { out.write(canId < 0 ? frame : can(frame)); }

    void sendRaw(byte[] bytes) throws IOException { out.write(canId < 0 ? bytes : can(bytes)); }

    /** Packets as SocketRequestUtil.parseCanData builds them (and SocketResponseUtil reads them). */
    private byte[] can(byte[] data) {
        int n = (data.length + 7) / 8;
        byte[] p = new byte[13 * n];
        for (int i = 0; i < n; i++) {
            int valid = Math.min(8, data.length - 8 * i);
            p[13 * i] = (byte) valid;
            p[13 * i + 3] = (byte) (canId >> 8);
            p[13 * i + 4] = (byte) canId;
            System.arraycopy(data, 8 * i, p, 13 * i + 5, valid);
        }
        return p;
    }
}
