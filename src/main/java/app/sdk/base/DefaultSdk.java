package app.sdk.base;

public class DefaultSdk extends SdkBase {

}
