// Stand-in for an unavailable socket library, written from its callers in this app.
package easysocket.utils;

/** Plain console logging, usable on and off Android. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String msg) {
        System.err.println("E/socket: " + msg);
    }

    public static void i(String tag, String msg) {
        System.out.println("I/" + tag + ": " + msg);
    }
}
