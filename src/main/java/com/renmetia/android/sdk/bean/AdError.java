/*
 * An immutable pair of code and message, set at construction and exposed through getters only.
 */
package com.renmetia.android.sdk.bean;

/**
 * Why an ad failed to load: the SDK's error code and message.
 */
public class AdError {
    private int code;
    private String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
