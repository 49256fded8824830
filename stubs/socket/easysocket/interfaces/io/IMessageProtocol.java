// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.interfaces.io;

import java.nio.ByteOrder;

/** Frames the inbound stream: a fixed-size header, then a body whose size the header gives. */
public interface IMessageProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
