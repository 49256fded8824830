// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket;

import easysocket.entity.SocketAddress;
import easysocket.interfaces.conn.IConnectionManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one connection per address. */
public final class ConnectionHolder {
    private static final ConnectionHolder INSTANCE = new ConnectionHolder();
    private final Map<SocketAddress, TcpConnection> connections = new ConcurrentHashMap<>();

    private ConnectionHolder() {
    }

    public static ConnectionHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the connection held for the address, registering a new unconnected one if none is
     * held. A null address gets a detached unconnected connection.
     */
    public IConnectionManager getConnection(SocketAddress address) {
        if (address == null) return new TcpConnection(null);
        return connections.computeIfAbsent(address, TcpConnection::new);
    }

    /** Holds conn for its address and returns the connection it replaced, if any. */
    TcpConnection put(TcpConnection conn) {
        return connections.put(conn.getAddress(), conn);
    }
}
