package app.sdk.base;

public class SdkConfig {

}
