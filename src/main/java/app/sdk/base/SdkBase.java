package app.sdk.base;

public class SdkBase {

    public String code;
}
