/*
 * Base of server answers such as DefaultSdk, holding the result code and time.
 */
package app.sdk.base;

public class SdkBase {

    public String code;
    /** The server's time of the answer, in milliseconds. */
    public long timeStamp;
}
