// Stand-in for the mob-ad SDK, which can't be had here: the failure callbacks that most ads share.
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdFailed(int code, String message);

    void onAdFailed(String message);
}
