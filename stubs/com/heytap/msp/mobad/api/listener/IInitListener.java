// Stand-in for the mob-ad SDK, which can't be had here: the answer to init.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String message);
}
