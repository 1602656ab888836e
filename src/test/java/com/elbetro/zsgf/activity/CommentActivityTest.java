/*
 * Tests the comment screen that an article's comment button opens. setUp opens the article through
 * WebViewAcivityTest.openRow, presses the button and builds CommentActivity from the intent it
 * starts. login gets a login answer from StubServer and writes its additional field to
 * zshyaccount, with is_login set as asked. This lets each test choose logged in or logged out.
 */
package com.elbetro.zsgf.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.elbetro.zsgf.server.StubServer;
import com.elbetro.zsgf.util.Md5Util;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
	/**
	 * Built again by setUp for each test.
	 */
	CommentActivity activity;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		WebViewAcivity article = WebViewAcivityTest.openRow();
		article.findViewById(R.id.web_comment_btn).performClick();
		activity = Robolectric.buildActivity(CommentActivity.class, shadowOf(article).getNextStartedActivity()).setup().get();
	}

	void login(boolean in) throws Exception {
		// The last argument is the Md5Util.md5Hex of a fixed prefix followed by the user name.
		String answer = LoginActivity.requestAccountLogin("http://www.court-portal.example/palmcity/auth.action",
				"test", "123456", Md5Util.md5Hex("TOKEN_SALT_PLACEHOLDER" + "test"));
		SharedPreferences.Editor e = activity.getSharedPreferences("zshyaccount", 0).edit();
		// The additional field of the server's JSON answer becomes server_back, next to the chosen
		// is_login.
		e.putString("cur_name", "test").putBoolean("is_login", in)
				.putString("server_back", new JSONObject(answer).getString("additional")).commit();
	}

	@Test
	public void commentIsPostedWhenLoggedIn() throws Exception {
		login(true);
		activity.commentInput.setText("\u5ba1\u7406\u516c\u6b63");
		activity.findViewById(R.id.comment_send_btn).performClick();
		// A successful post clears the input, so the loop waits for that, up to 100 × 50 ms.
		for (int i = 0; i < 100 && activity.commentInput.length() > 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("\u8bc4\u8bba\u6210\u529f\uff01", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.commentInput.length());
	}

	@Test
	public void commentIsRefusedWhenEmptyOrLoggedOut() throws Exception {
		login(false);
		activity.commentInput.setText("\u5ba1\u7406\u516c\u6b63");
		// When logged out, sending opens the login screen and shows a toast instead of posting.
		activity.findViewById(R.id.comment_send_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("\u8bf7\u5148\u767b\u5f55\u8d26\u6237\u518d\u53d1\u8868\u8bc4\u8bba\uff01", ShadowToast.getTextOfLatestToast());

		login(true);
		// Text of spaces only is refused like empty text and does not open the login screen.
		activity.commentInput.setText("  ");
		activity.findViewById(R.id.comment_send_btn).performClick();
		assertEquals("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
