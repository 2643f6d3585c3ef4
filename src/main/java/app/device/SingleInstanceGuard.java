/*
 * Shared holder for a local server socket, with both fields volatile.
 */
package app.device;

import android.net.LocalServerSocket;

public class SingleInstanceGuard {
    public volatile LocalServerSocket serverSocket;
    public static volatile SingleInstanceGuard instance;
}
