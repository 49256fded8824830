// Stand-in for the UHF RFID reader device, for tests and the start. Serves on 127.0.0.1 only.
package standin.reader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader stand-in: plain TCP (the app's mode 0, frames as they are; also the serial path via
 * socat pty&lt;-&gt;tcp) and the TCP-to-CAN gateway (mode 1, 13-byte CAN packets, one reader per
 * CAN id). Run: {@code java standin.reader.ReaderStandIn [tcpPort=8088] [canPort=8400] [-v]}
 * (port 0 = don't serve that mode). In-process: new ReaderStandIn(8088, 8400).start() ... stop().
 */
public final class ReaderStandIn {
    private static final int IDLE_MS = 200;

    private final int tcpPortWanted, canPortWanted;
    private final Reader plain = new Reader();
    private final Map<Integer, Reader> can = new ConcurrentHashMap<>();
    private final Set<Socket> conns = ConcurrentHashMap.newKeySet();
    private final List<Thread> threads = new ArrayList<>();
    private final List<ServerSocket> servers = new ArrayList<>();
    private volatile boolean running;
    private volatile boolean verbose;

    public ReaderStandIn(int tcpPort, int canPort) { this.tcpPortWanted = tcpPort; this.canPortWanted = canPort; }

    /** Log received commands to stderr. */
    public ReaderStandIn verbose(boolean v) { verbose = v; return this; }

    public synchronized void start() throws IOException {
        if (running) return;
        running = true;
        try {
            if (tcpPortWanted > 0) listen(tcpPortWanted, false);
            if (canPortWanted > 0) listen(canPortWanted, true);
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    /** Closes servers and connections, stops every upload and waits for all threads. */
    public void stop() {
        List<Thread> ts;
        synchronized (this) {
            running = false;
            for (ServerSocket s : servers) close(s);
            servers.clear();
            ts = new ArrayList<>(threads);
            threads.clear();
        }
        for (Socket s : conns) close(s);
        plain.halt();
        for (Reader r : can.values()) r.halt();
        for (Thread t : ts) try { t.join(3000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Bound plain TCP port (0 if not served). */
    public synchronized int tcpPort() { return port(false); }
    /** Bound CAN gateway port (0 if not served). */
    public synchronized int canPort() { return port(true); }

    /** The reader behind the plain TCP port (and serial via socat). */
    public Reader reader() { return plain; }

    /** The reader answering on a CAN id at the gateway (created with defaults, that CAN id its own, on first use). */
    public Reader reader(int canId) { return can.computeIfAbsent(canId, Reader::new); }

    /** Serves mode-0 framing over any stream pair (e.g. a pty), blocking until EOF. */
    public void serveStream(InputStream in, OutputStream out) { plainLoop(in, out, null); }

    private int port(boolean isCan) {
        for (ServerSocket s : servers) if ((s.getLocalPort() == canPortWanted) == isCan) return s.getLocalPort();
        return 0;
    }

    private void listen(int port, boolean isCan) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        servers.add(ss);
        spawn(isCan ? "reader-can-accept" : "reader-tcp-accept", () -> {
            while (running) {
                Socket s;
                try { s = ss.accept(); } catch (IOException e) { return; }
                conns.add(s);
                if (!running) { close(s); return; }
                spawn("reader-conn", () -> {
                    try {
                        s.setSoTimeout(IDLE_MS);
                        s.setTcpNoDelay(true);
                        if (isCan) canLoop(s.getInputStream(), s.getOutputStream());
                        else plainLoop(s.getInputStream(), s.getOutputStream(), s);
                    } catch (IOException ignored) {
                    } finally {
                        conns.remove(s);
                        close(s);
                    }
                });
            }
        });
    }

    private synchronized void spawn(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        threads.removeIf(x -> !x.isAlive());
        threads.add(t);
        t.start();
    }

    private void plainLoop(InputStream in, OutputStream os, Socket s) {
        Link.Out out = new Link.Out(os);
        Link link = new Link(out, -1);
        Frames.Parser p = new Frames.Parser();
        byte[] b = new byte[4096];
        try {
            while (true) {
                int n;
                try {
                    n = in.read(b);
                } catch (SocketTimeoutException e) {
                    if (p.pending()) run(plain, p.poll(true), link);
                    continue;
                }
                if (n < 0) break;
                p.feed(b, 0, n);
                run(plain, p.poll(false), link);
            }
        } catch (IOException ignored) {
        } finally {
            out.open = false;
            plain.linkClosed(link);
        }
    }

    private void canLoop(InputStream in, OutputStream os) {
        Link.Out out = new Link.Out(os);
        Map<Integer, Frames.Parser> parsers = new HashMap<>();
        Map<Integer, Link> links = new HashMap<>();
        byte[] pk = new byte[13];
        int have = 0;
        try {
            while (true) {
                int n;
                try {
                    n = in.read(pk, have, 13 - have);
                } catch (SocketTimeoutException e) {
                    for (Map.Entry<Integer, Frames.Parser> en : parsers.entrySet())
                        if (en.getValue().pending()) run(reader(en.getKey()), en.getValue().poll(true), links.get(en.getKey()));
                    continue;
                }
                if (n < 0) break;
                if ((have += n) < 13) continue;
                have = 0;
                int valid = pk[0] & 0xFF, id = Reader.u16(pk, 3);
                if (valid > 8) continue;
                Frames.Parser p = parsers.computeIfAbsent(id, k -> new Frames.Parser());
                Link link = links.computeIfAbsent(id, k -> new Link(out, k));
                p.feed(pk, 5, valid);
                Reader r = reader(id);
                run(r, p.poll(false), link);
                // A reader told a new CAN id (or reset to its own) answers on that id from now on.
                if (r.canIdParam() != id && can.remove(id, r)) can.put(r.canIdParam(), r);
            }
        } catch (IOException ignored) {
        } finally {
            out.open = false;
            for (Map.Entry<Integer, Link> en : links.entrySet()) reader(en.getKey()).linkClosed(en.getValue());
        }
    }

    private void run(Reader r, List<Frames.Cmd> cmds, Link link) throws IOException {
        for (Frames.Cmd c : cmds) {
            if (verbose && c.cmd() != 0x15) System.err.printf("reader: cmd %02X %s%n", c.cmd(), Tag.Hex.str(c.content()));
            r.handle(c.cmd(), c.content(), link);
        }
    }

    private static void close(java.io.Closeable c) {
        try { c.close(); } catch (IOException ignored) { }
    }

    public static void main(String[] args) throws Exception {
        int tcp = 8088, canPort = 8400, i = 0;
        boolean v = false;
        for (String a : args) {
            if (a.equals("-v")) v = true;
            else if (i++ == 0) tcp = Integer.parseInt(a);
            else canPort = Integer.parseInt(a);
        }
        ReaderStandIn s = new ReaderStandIn(tcp, canPort).verbose(v);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("reader stand-in on 127.0.0.1: tcp " + s.tcpPort() + ", can " + s.canPort());
        Thread.currentThread().join();
    }
}
