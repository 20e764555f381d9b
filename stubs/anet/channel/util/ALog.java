// Stand-in for anet's network-channel ALog (not served by any registry): keeps its print flag.
package anet.channel.util;

/**
 * Log of the network channel.
 */
public class ALog {

    private static boolean printLog = true;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }
}
