package lib.encoding.base64.core;

import java.io.IOException;
import java.io.OutputStream;

/** Decodes Base64 text. */
public interface Base64Provider {

    /** Decodes the Base64 text into the stream and returns the number of bytes written. */
    int decode(String data, OutputStream out) throws IOException;
}
