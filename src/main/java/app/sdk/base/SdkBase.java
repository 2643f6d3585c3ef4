package app.sdk.base;

public class SdkBase {

}
