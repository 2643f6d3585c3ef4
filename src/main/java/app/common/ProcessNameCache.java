/*
 * Holds one static field, null until a lookup stores the name; every reader in the process shares
 * it.
 */
package app.common;

/** The process name read once from /proc/self/cmdline, shared by later lookups. */
public class ProcessNameCache {
    public static String cachedName;
}
