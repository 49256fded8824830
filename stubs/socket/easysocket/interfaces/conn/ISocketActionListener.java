// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.interfaces.conn;

import easysocket.entity.OriginReadData;
import easysocket.entity.SocketAddress;

/**
 * Connection events. The flags are boxed Boolean because callers override them as Boolean?.
 * Callbacks run on the connecting thread (success/failure) or on the connection's reader thread.
 */
public interface ISocketActionListener {
    void onSocketConnSuccess(SocketAddress socketAddress);

    void onSocketConnFail(SocketAddress socketAddress, Boolean isNeedReconnect);

    void onSocketDisconnect(SocketAddress socketAddress, Boolean isNeedReconnect);

    void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData);
}
