// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.config;

import easysocket.interfaces.io.IMessageProtocol;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Default framing: a 4-byte length header (in the given byte order) followed by that many bytes. */
public class DefaultMessageProtocol implements IMessageProtocol {
    public DefaultMessageProtocol() {
    }

    @Override
    public int getHeaderLength() {
        return 4;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        if (header == null || header.length < 4) return 0;
        ByteBuffer buffer = ByteBuffer.wrap(header, 0, 4);
        buffer.order(byteOrder == null ? ByteOrder.BIG_ENDIAN : byteOrder);
        return buffer.getInt();
    }
}
