// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.config;

import easysocket.entity.SocketAddress;
import easysocket.interfaces.io.IMessageProtocol;

/** Settings for a connection: peer address, inbound framing and heartbeat period. */
public final class EasySocketOptions {
    private final SocketAddress socketAddress;
    private final IMessageProtocol readerProtocol;
    private final long heartbeatFreq;

    private EasySocketOptions(Builder b) {
        this.socketAddress = b.socketAddress;
        this.readerProtocol = b.readerProtocol != null ? b.readerProtocol : new DefaultMessageProtocol();
        this.heartbeatFreq = b.heartbeatFreq;
    }

    public SocketAddress getSocketAddress() {
        return socketAddress;
    }

    public IMessageProtocol getReaderProtocol() {
        return readerProtocol;
    }

    /** Stored only: this stand-in sends no heartbeats of its own. */
    public long getHeartbeatFreq() {
        return heartbeatFreq;
    }

    public static final class Builder {
        private SocketAddress socketAddress;
        private IMessageProtocol readerProtocol;
        private long heartbeatFreq = 5000L;

        public Builder setSocketAddress(SocketAddress socketAddress) {
            this.socketAddress = socketAddress;
            return this;
        }

        public Builder setReaderProtocol(IMessageProtocol readerProtocol) {
            this.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setHeartbeatFreq(long heartbeatFreq) {
            this.heartbeatFreq = heartbeatFreq;
            return this;
        }

        public EasySocketOptions build() {
            return new EasySocketOptions(this);
        }
    }
}
