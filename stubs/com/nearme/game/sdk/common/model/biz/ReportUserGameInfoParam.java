// Stand-in for the game-center SDK, which can't be had here: the player's role as reported.
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

public class ReportUserGameInfoParam {
    private final String mText;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
            String realmName, String chapter, Map<String, Number> extra) {
        mText = "role " + roleId + " " + roleName + " level " + roleLevel + " in " + realmId + "/"
                + realmName + "/" + chapter;
    }

    @Override
    public String toString() {
        return mText;
    }
}
