// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.interfaces.conn;

/** One TCP connection. Status values: 0 disconnected, 1 connecting, 2 connected. */
public interface IConnectionManager {
    int getConnectionStatus();

    /** Writes and flushes the bytes; ignored when not connected. */
    void upBytes(byte[] bytes);

    /** Closes the connection; listeners hear onSocketDisconnect once if it was connected. */
    void disconnect(boolean isNeedReconnect);
}
