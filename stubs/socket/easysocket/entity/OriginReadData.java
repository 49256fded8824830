// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.entity;

/** One received frame: the header bytes and the body bytes that followed it. */
public final class OriginReadData {
    private final byte[] headerData;
    private final byte[] bodyData;

    public OriginReadData(byte[] headerData, byte[] bodyData) {
        this.headerData = headerData;
        this.bodyData = bodyData;
    }

    public byte[] getHeaderData() {
        return headerData;
    }

    public byte[] getBodyData() {
        return bodyData;
    }
}
