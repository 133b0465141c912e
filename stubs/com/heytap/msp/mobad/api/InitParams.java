// Stand-in for the mob-ad SDK, which can't be had here: the SDK's start options.
package com.heytap.msp.mobad.api;

public class InitParams {
    public final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean mDebug;

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(mDebug);
        }
    }
}
