// Stand-in for the drama content SDK (not served by any registry): the start options.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public final boolean debug;

    DPSdkConfig(Builder builder) {
        this.debug = builder.debug;
    }

    public static class Builder {
        boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
