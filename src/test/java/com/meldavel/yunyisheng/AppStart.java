/*
 * Follows the app from its launcher screen through each screen it starts. Each followed screen is
 * built through resume, the main looper is run for three real seconds, then the visible texts are
 * printed and the decor view is drawn to a PNG under target. If the welcome pages come up, the
 * test moves to the third page, clicks the start button and follows once more.
 */
package com.meldavel.yunyisheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldavel.yunyisheng.activity.SplashActivity;
import com.meldavel.yunyisheng.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=AppStart; surefire leaves it out of the plain test run): starts the
 * backend stand-in, then the app from its launcher under Robolectric, reports the screen reached and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.startBackend();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the paused main looper's clock by three seconds, so messages the splash screen
		// posted with delays up to that long run before its next intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity screen = follow(splash);
		if (screen instanceof WelcomeActivity) {
			((ViewPager) screen.findViewById(R.id.whatsnew_viewpager)).setCurrentItem(2);
			shadowOf(Looper.getMainLooper()).idle();
			screen.findViewById(R.id.bt_start).performClick();
			follow(screen);
		}
	}

	private static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, next).setup().get();
		// Roughly 60 rounds of idling with 50 ms sleeps, so answers arriving on other threads get
		// their main-looper callbacks run before the screen is captured.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View root = screen.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("SCREEN REACHED: " + type.getName());
		System.out.println("SCREEN TEXT: " + texts);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Named after the screen class, e.g. target/start-WelcomeActivity.png; a later run writes
		// over it.
		File png = new File("target", "start-" + type.getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SCREEN PNG: " + png.getAbsolutePath());
		return screen;
	}

	/**
	 * Depth-first walk that skips whole subtrees that are not VISIBLE and keeps non-empty texts in
	 * layout order; Buttons and EditTexts are TextViews, so their texts are kept too.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
