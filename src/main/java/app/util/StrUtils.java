package app.util;

import java.io.File;

/** String building helpers. */
public class StrUtils {

    /** A StringBuilder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and then the suffix to the builder, and returns the builder's text. */
    public static String appendValue(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The parts put together in order. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** A path made of the parts in order, e.g. (dir, File.separator, "db.zip"). */
    public static String joinPath(String... parts) {
        return concat(parts);
    }

    /** True when a file (or directory) exists at the path. */
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
