// Stand-in for anet's network-channel ALog (not served by any registry): its print switch, which prints nothing here.
package anet.channel.util;

/**
 * Log of the network channel.
 */
public class ALog {

    public static void setPrintLog(boolean print) {
    }
}
