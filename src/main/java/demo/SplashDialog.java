package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Full-screen splash shown while the game loads: a plain placeholder in one solid colour.
 * JSBridge.hideSplash dismisses it.
 */
public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View placeholder = new View(context);
		placeholder.setBackgroundColor(Color.rgb(30, 60, 110));
		setContentView(placeholder);
	}

	public void showSplash() {
		show();
	}
}
