/*
 * Standard Base64. encode is static and uses NO_WRAP, so the output has no line breaks. decode
 * implements Base64Provider: it decodes with DEFAULT, writes every byte to the stream and returns
 * how many were written.
 */
package lib.encoding.base64.core;

import java.io.IOException;
import java.io.OutputStream;
import android.util.Base64;

/** Standard Base64 (RFC 4648, with padding). */
public class Base64Codec implements Base64Provider {

    /**
     * A shared instance for callers that need a Base64Provider.
     */
    public static final Base64Codec instance = new Base64Codec();

    /** The data as Base64 bytes (ASCII). */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    @Override
    public int decode(String data, OutputStream out) throws IOException {
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Malformed input becomes an IOException with the original as its cause, matching the
            // exception the interface declares.
            throw new IOException(e.getMessage(), e);
        }
        out.write(bytes);
        return bytes.length;
    }
}
