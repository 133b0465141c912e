// Stand-in for the mob-ad SDK, which can't be had here: an image of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
