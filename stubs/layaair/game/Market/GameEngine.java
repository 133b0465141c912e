// Stand-in for the LayaAir engine, which can't be had here: no renderer, a plain view in its place.
// What the engine is given and each lifecycle call are logged under the tag "GameEngine".
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context mContext;
    private final Map<String, String> mOptions = new TreeMap<>();
    private IPluginRuntimeProxy mProxy;
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadCount) {
        mView = new View(mContext);
        mView.setBackgroundColor(Color.BLACK);
        Log.i(TAG, "init proxy=" + (mProxy == null ? null : mProxy.getClass().getName()) + " options=" + mOptions);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "pause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "resume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "destroy");
    }
}
