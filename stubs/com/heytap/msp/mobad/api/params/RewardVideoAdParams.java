// Stand-in for the mob-ad SDK, which can't be had here: the options of a reward video load.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public final long fetchTimeout;

    private RewardVideoAdParams(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public static class Builder {
        private long mFetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            mFetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(mFetchTimeout);
        }
    }
}
