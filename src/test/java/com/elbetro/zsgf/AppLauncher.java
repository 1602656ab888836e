/*
 * Starts the app under Robolectric with StubServer running and every permission the manifest
 * requests already granted. It builds the splash activity and follows whatever activity that
 * launches; when the guide comes up, it turns to the guide's last page and presses enter. It then
 * builds the main activity and lets the main looper run for a while. Finally it prints the visible
 * text of the window's view tree and draws the window into target/main-screen.png. nextStarted is
 * the link from each activity to the next.
 */
package com.elbetro.zsgf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbetro.zsgf.activity.NewMainActivity;
import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.activity.Welcome2Activity;
import com.elbetro.zsgf.activity.WelcomePageActivity;
import com.elbetro.zsgf.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric against the stand-in back end: Welcome2Activity, the guide of
 * a first run, then the main screen, which it prints and saves as target/main-screen.png.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	/**
	 * Polls up to 400 times with 25 ms sleeps (about 10 s), running the main looper each time so
	 * that posted work and results delivered to it can start the next activity; throws, naming the
	 * activity, if nothing starts.
	 */
	private static Intent nextStarted(Activity from) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(25);
		}
		throw new IllegalStateException(from.getClass().getSimpleName() + " opened nothing");
	}

	/**
	 * Depth-first walk; a view that is not VISIBLE is skipped together with its whole subtree, and
	 * each level adds two spaces of indent.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are not printed, but the children of the view are still visited.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	@Test
	public void start() throws Exception {
		StubServer.start();
		// Granting the requested permissions up front lets permission checks pass without any
		// prompt.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String[] permissions = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);

		// The splash may open either the guide or the main screen directly; only the guide is
		// handled specially, and any other target is built as NewMainActivity.
		Activity current = Robolectric.buildActivity(Welcome2Activity.class).setup().get();
		Intent next = nextStarted(current);
		if (WelcomePageActivity.class.getName().equals(next.getComponent().getClassName())) {
			WelcomePageActivity guide = Robolectric.buildActivity(WelcomePageActivity.class, next).setup().get();
			// Goes to the last guide page, since its fragment holds the enter button.
			ViewPager pager = (ViewPager) guide.findViewById(R.id.welcome_circle_pager);
			int last = pager.getAdapter().getCount() - 1;
			pager.setCurrentItem(last);
			ShadowLooper.idleMainLooper();
			System.out.println("Guide: page " + (last + 1) + " of " + (last + 1) + ", enter");
			// FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>,
			// which is how the fragment for the last page is found.
			guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.welcome_circle_pager + ":" + last)
					.getView().findViewById(R.id.welcome_page_enter).performClick();
			current = guide;
			next = nextStarted(current);
		}
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
		// About 3 s of looper turns (120 × 25 ms) so the main screen can load and show its server
		// data before it is printed.
		for (int i = 0; i < 120; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		// The decor view covers the whole window, including the title bar and menus.
		View screen = main.getWindow().getDecorView();
		System.out.println("Main screen:");
		print(screen, "  ");

		// The bitmap takes the decor view's laid-out size; with GraphicsMode NATIVE, draw produces
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		// Creates the target folder when it does not exist yet.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
	}
}
