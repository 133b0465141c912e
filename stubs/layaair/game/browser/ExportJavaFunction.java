// Stand-in for the LayaAir engine's script bridge, which can't be had here. What the game's script
// would get is logged under the tag "CallBackToJS" as class.method(value).
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, String value) {
        Log.i("CallBackToJS", cls.getName() + "." + method + "(" + value + ")");
    }
}
