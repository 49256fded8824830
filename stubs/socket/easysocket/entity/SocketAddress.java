// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.entity;

import java.util.Objects;

/** Host and port of a TCP peer; equal when ip and port are equal. */
public final class SocketAddress {
    private final String ip;
    private final int port;

    public SocketAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SocketAddress)) return false;
        SocketAddress other = (SocketAddress) o;
        return port == other.port && Objects.equals(ip, other.ip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, port);
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
