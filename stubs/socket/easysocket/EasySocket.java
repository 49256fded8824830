// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket;

import easysocket.config.EasySocketOptions;
import easysocket.entity.SocketAddress;
import easysocket.interfaces.conn.ISocketActionListener;
import easysocket.utils.LogUtil;

/** Entry point: owns the default connection made from the current options. */
public final class EasySocket {
    private static final EasySocket INSTANCE = new EasySocket();
    private EasySocketOptions options;
    private TcpConnection defaultConnection;

    private EasySocket() {
    }

    public static EasySocket getInstance() {
        return INSTANCE;
    }

    public synchronized EasySocket options(EasySocketOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Makes the default connection for the options' address, holds it in ConnectionHolder in place
     * of any earlier one for that address, and connects before returning.
     */
    public EasySocket createConnection() {
        TcpConnection conn;
        TcpConnection old;
        synchronized (this) {
            SocketAddress address = options == null ? null : options.getSocketAddress();
            if (address == null) throw new IllegalStateException("options with a socket address must be set first");
            conn = new TcpConnection(address);
            conn.setProtocol(options.getReaderProtocol());
            old = ConnectionHolder.getInstance().put(conn);
            defaultConnection = conn;
        }
        if (old != null) old.disconnect(false);
        conn.connect();
        return this;
    }

    /** Subscribes to the default connection; a connect that already happened is reported at once. */
    public EasySocket subscribeSocketAction(ISocketActionListener listener) {
        TcpConnection conn = current("subscribeSocketAction");
        if (conn != null) conn.subscribe(listener);
        return this;
    }

    public EasySocket upBytes(byte[] bytes) {
        TcpConnection conn = current("upBytes");
        if (conn != null) conn.upBytes(bytes);
        return this;
    }

    private synchronized TcpConnection current(String what) {
        if (defaultConnection == null) LogUtil.e(what + ": no connection has been created");
        return defaultConnection;
    }
}
