// Stand-in for the mob-ad SDK, which can't be had here: a native ad's content, and its exposure and click reports.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    boolean isAdValid();

    String getTitle();

    String getDesc();

    String getClickBnText();

    List<INativeAdFile> getImgFiles();

    List<INativeAdFile> getIconFiles();

    void onAdShow(View view);

    void onAdClick(View view);
}
