// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket;

import easysocket.config.DefaultMessageProtocol;
import easysocket.entity.OriginReadData;
import easysocket.entity.SocketAddress;
import easysocket.interfaces.conn.IConnectionManager;
import easysocket.interfaces.conn.ISocketActionListener;
import easysocket.interfaces.io.IMessageProtocol;
import easysocket.utils.LogUtil;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One TCP connection over java.net.Socket. connect() is synchronous; once connected a daemon
 * reader thread splits the stream into header + body frames using the message protocol.
 */
final class TcpConnection implements IConnectionManager {
    static final int STATUS_DISCONNECTED = 0;
    static final int STATUS_CONNECTING = 1;
    static final int STATUS_CONNECTED = 2;
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private enum Outcome { NONE, SUCCESS, FAIL }

    private final SocketAddress address;
    private final List<ISocketActionListener> listeners = new CopyOnWriteArrayList<>();
    private final Object stateLock = new Object();
    private final Object writeLock = new Object();
    private volatile IMessageProtocol protocol = new DefaultMessageProtocol();
    // Guarded by stateLock.
    private int status = STATUS_DISCONNECTED;
    private Outcome outcome = Outcome.NONE;
    private Socket socket;
    private OutputStream out;

    TcpConnection(SocketAddress address) {
        this.address = address;
    }

    SocketAddress getAddress() {
        return address;
    }

    void setProtocol(IMessageProtocol protocol) {
        if (protocol != null) this.protocol = protocol;
    }

    @Override
    public int getConnectionStatus() {
        synchronized (stateLock) {
            return status;
        }
    }

    /** Connects and returns when connected or failed; listeners hear onSocketConnSuccess/Fail. */
    boolean connect() {
        synchronized (stateLock) {
            if (status != STATUS_DISCONNECTED) return status == STATUS_CONNECTED;
            status = STATUS_CONNECTING;
        }
        Socket s = new Socket();
        InputStream in;
        List<ISocketActionListener> snapshot;
        try {
            if (address == null) throw new IOException("no socket address");
            s.connect(new InetSocketAddress(address.getIp(), address.getPort()), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            in = s.getInputStream();
            OutputStream o = s.getOutputStream();
            synchronized (stateLock) {
                socket = s;
                out = o;
                status = STATUS_CONNECTED;
                outcome = Outcome.SUCCESS;
                snapshot = new ArrayList<>(listeners);
            }
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            synchronized (stateLock) {
                status = STATUS_DISCONNECTED;
                outcome = Outcome.FAIL;
                snapshot = new ArrayList<>(listeners);
            }
            LogUtil.e("connect to " + address + " failed: " + e);
            for (ISocketActionListener l : snapshot) l.onSocketConnFail(address, Boolean.FALSE);
            return false;
        }
        for (ISocketActionListener l : snapshot) l.onSocketConnSuccess(address);
        Thread reader = new Thread(() -> readLoop(s, in), "socket-reader-" + address);
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    /** Adds a listener and replays the outcome of a connect that already happened. */
    void subscribe(ISocketActionListener listener) {
        if (listener == null) return;
        Outcome o;
        int st;
        synchronized (stateLock) {
            if (listeners.contains(listener)) return;
            listeners.add(listener);
            o = outcome;
            st = status;
        }
        if (o == Outcome.SUCCESS) {
            listener.onSocketConnSuccess(address);
            if (st == STATUS_DISCONNECTED) listener.onSocketDisconnect(address, Boolean.FALSE);
        } else if (o == Outcome.FAIL) {
            listener.onSocketConnFail(address, Boolean.FALSE);
        }
    }

    @Override
    public void upBytes(byte[] bytes) {
        if (bytes == null) return;
        synchronized (writeLock) {
            Socket s;
            OutputStream o;
            synchronized (stateLock) {
                if (status != STATUS_CONNECTED) return;
                s = socket;
                o = out;
            }
            try {
                o.write(bytes);
                o.flush();
            } catch (IOException e) {
                LogUtil.e("write to " + address + " failed: " + e);
                dropped(s, false);
            }
        }
    }

    /**
     * isNeedReconnect is only passed on to the listeners' onSocketDisconnect; nothing in this stub
     * reconnects afterwards, whereas the EasySocket library has its own reconnect handling that a
     * disconnect with the flag set can start.
     */
    @Override
    public void disconnect(boolean isNeedReconnect) {
        Socket s;
        synchronized (stateLock) {
            s = socket;
        }
        if (s != null) dropped(s, isNeedReconnect);
    }

    private void readLoop(Socket s, InputStream in) {
        DataInputStream din = new DataInputStream(in);
        try {
            while (true) {
                IMessageProtocol p = protocol;
                int headerLength = p.getHeaderLength();
                if (headerLength <= 0) throw new IOException("bad header length " + headerLength);
                byte[] header = new byte[headerLength];
                din.readFully(header);
                int bodyLength = p.getBodyLength(header, ByteOrder.BIG_ENDIAN);
                if (bodyLength < 0) throw new IOException("bad body length " + bodyLength);
                byte[] body = new byte[bodyLength];
                din.readFully(body);
                OriginReadData data = new OriginReadData(header, body);
                for (ISocketActionListener l : listeners) {
                    try {
                        l.onSocketResponse(address, data);
                    } catch (RuntimeException e) {
                        LogUtil.e("listener failed on data from " + address + ": " + e);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // EOF, reset, a local close, or a protocol that cannot frame the data.
        }
        dropped(s, false);
    }

    private void dropped(Socket s, boolean isNeedReconnect) {
        List<ISocketActionListener> snapshot;
        synchronized (stateLock) {
            if (socket != s || status != STATUS_CONNECTED) return;
            status = STATUS_DISCONNECTED;
            socket = null;
            out = null;
            snapshot = new ArrayList<>(listeners);
        }
        closeQuietly(s);
        for (ISocketActionListener l : snapshot) l.onSocketDisconnect(address, isNeedReconnect);
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
