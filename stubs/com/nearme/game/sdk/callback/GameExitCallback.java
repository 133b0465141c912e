// Stand-in for the game-center SDK, which can't be had here: called when the player confirms exit.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
