/*
 * Robolectric tests of the account screens against StubServer. They cover registration checks and
 * success, login with remembered credentials and a wrong password, password reset by mail,
 * feedback by mail, and the MD5 helper. click is the shared step: it presses a button and waits
 * for the toast that the asynchronous request ends with. Mails sent through the server are read
 * back with StubServer.mails. Account names take a time-based suffix so that each run registers a
 * name unlikely to exist already.
 */
package com.elbetro.zsgf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.elbetro.zsgf.server.StubServer;
import com.elbetro.zsgf.util.BaseApplication;
import com.elbetro.zsgf.util.Md5Util;

import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-12: login, register, password reset, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		// Runs before every test.
		StubServer.start();
	}

	/** Clicks the view and lets the main looper run until a new toast shows; returns its text. */
	private static String click(Activity activity, int id) throws InterruptedException {
		// Counting toasts before the click makes the loop wait for a new toast rather than return
		// an old one; it waits up to 300 × 20 ms, about 6 s.
		int shown = ShadowToast.shownToastCount();
		activity.findViewById(id).performClick();
		// If no new toast appears in time, the text of the latest earlier toast is returned.
		for (int i = 0; i < 300 && ShadowToast.shownToastCount() == shown; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Array order is account, password, confirmation, email, then an agreement flag where only "1"
	 * checks the box; any further element is ignored here.
	 */
	private static void fill(RegActivity reg, String[] values) {
		reg.accountEdit.setText(values[0]);
		reg.passwordEdit.setText(values[1]);
		reg.confirmPasswordEdit.setText(values[2]);
		reg.emailEdit.setText(values[3]);
		// Any value other than "1" unchecks the box, so a row can test the agreement check.
		reg.agreementCheckBox.setChecked(values[4].equals("1"));
	}

	@Test
	public void registerThenLoginRemembersAccountAndRefusesWrongPassword() throws Exception {
		// the host as it is: no device id, no SIM
		String name = "user" + System.nanoTime() % 1000000;
		// Follows the register link and builds RegActivity from the intent it started.
		LoginActivity from = Robolectric.setupActivity(LoginActivity.class);
		from.findViewById(R.id.reg_tv).performClick();
		RegActivity reg = Robolectric.buildActivity(RegActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		fill(reg, new String[] { name, "secret1", "secret1", name + "@mail.example", "1" });
		click(reg, R.id.reg_btn);
		// Only a registration the server accepted finishes the screen.
		assertTrue(reg.isFinishing());

		((BaseApplication) RuntimeEnvironment.getApplication()).locationInfo = "广东省中山市";
		// The location on the application must be set before login so that it gets stored under
		// loction_info, spelled as the app reads it.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.nameInput.setText(name);
		login.passwordInput.setText("secret1");
		login.saveInfoCheckBox.setChecked(true);
		click(login, R.id.login_btn);
		// The activity's own preferences object, so later reads see what login wrote.
		SharedPreferences prefs = login.preferences;
		assertTrue(prefs.getBoolean("is_login", false));
		assertFalse(prefs.getString("server_back", "").equals(""));
		assertEquals("广东省中山市", prefs.getString("loction_info", null));
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());

		// A new login screen shows name, password and checkbox again because the save box was
		// checked on the earlier login.
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(name, again.nameInput.getText().toString());
		assertEquals("secret1", again.passwordInput.getText().toString());
		assertTrue(again.saveInfoCheckBox.isChecked());
		// Resetting is_login lets the later failure be told apart from the earlier success.
		prefs.edit().putBoolean("is_login", false).commit();
		again.passwordInput.setText("wrong-password");
		click(again, R.id.login_btn);
		assertFalse(prefs.getBoolean("is_login", false));
		assertNull(shadowOf(again).getNextStartedActivity());
		assertFalse(again.isFinishing());
	}

	@Test
	public void registerRefusesEachBadInput() throws Exception {
		RegActivity reg = Robolectric.setupActivity(RegActivity.class);
		// Each row gives the five fill values plus the toast expected for them, e.g. a
		// three-character account, a five-character password, an empty confirmation, or a
		// confirmation that differs by one character.
		String[][] cases = {
				{ "", "secret1", "secret1", "a@mail.example", "1", "\u8D26\u53F7\u4E0D\u80FD\u4E3A\u7A7A\uFF01" },
				{ "abc", "secret1", "secret1", "a@mail.example", "1", "\u8D26\u53F7\u81F3\u5C11\u56DB\u4E2A\u5B57\u7B26\uFF01" },
				{ "abcd", "", "", "a@mail.example", "1", "\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A\uFF01" },
				{ "abcd", "12345", "12345", "a@mail.example", "1", "\u5BC6\u7801\u81F3\u5C116\u4F4D\uFF01" },
				{ "abcd", "123456", "", "a@mail.example", "1", "\u8BF7\u786E\u8BA4\u5BC6\u7801\uFF01" },
				{ "abcd", "123456", "123456", "", "1", "email\u4E0D\u80FD\u4E3A\u7A7A\uFF01" },
				{ "abcd", "123456", "123456", "a@mail.example", "0", "\u8BF7\u9605\u8BFB\u5E76\u540C\u610F\u7528\u6237\u4F7F\u7528\u534F\u8BAE\uFF01" },
				{ "abcd", "123456", "1234567", "a@mail.example", "1", "\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF01" } };
		for (String[] c : cases) {
			fill(reg, c);
			// The assertion message names account and password, so a failing row can be
			// identified.
			assertEquals(c[0] + "/" + c[1], c[5], click(reg, R.id.reg_btn));
		}
		// No bad row finishes the screen, while the login link does.
		assertFalse(reg.isFinishing());
		reg.findViewById(R.id.login_tv).performClick();
		assertTrue(reg.isFinishing());
	}

	@Test
	public void resetPasswordForKnownAndUnknownEmail() throws Exception {
		String name = "reset" + System.nanoTime() % 1000000;
		// Registers directly through the static postRegistration without the screen, so only the
		// reset flow runs through the UI.
		assertTrue(RegActivity.postRegistration("http://www.service.example/palmcity/reg.action", name,
				"secret1", "860000000000002", "460000000000002", "sign", name + "@mail.example").contains("success"));
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// The reset controls stay hidden until the forget link is pressed.
		assertEquals(View.GONE, login.resetConfirmButton.getVisibility());
		login.findViewById(R.id.forget_tv).performClick();
		assertEquals(View.VISIBLE, login.resetEmailEdit.getVisibility());
		// An empty email is refused with a toast before any request.
		assertEquals("\u8BF7\u8F93\u5165\u90AE\u7BB1\u5730\u5740\uFF01", click(login, R.id.reset_btn));
		login.resetEmailEdit.setText("nobody@mail.example");
		// An email the server does not know leaves the reset form and its confirm button visible.
		click(login, R.id.reset_btn);
		assertEquals(View.VISIBLE, login.resetConfirmButton.getVisibility());
		// Counting mails first lets the test pick out exactly the one mail the known email
		// triggers.
		int before = StubServer.mails().size();
		login.resetEmailEdit.setText(name + "@mail.example");
		click(login, R.id.reset_btn);
		assertEquals(View.GONE, login.resetEmailEdit.getVisibility());
		assertEquals(View.GONE, login.resetConfirmButton.getVisibility());

		// the mail brings the new password; the old one no longer logs in
		assertEquals(before + 1, StubServer.mails().size());
		MimeMessage mail = StubServer.mails().get(before);
		assertEquals(name + "@mail.example", mail.getAllRecipients()[0].toString());
		// Removes every non-digit from the body; this only yields the password if it is the only
		// number in the mail.
		String password = mail.getContent().toString().replaceAll("\\D", "");
		assertEquals(6, password.length());
		login.nameInput.setText(name);
		login.passwordInput.setText("secret1");
		// The old password must now fail, and the mailed one must succeed.
		click(login, R.id.login_btn);
		assertFalse(login.preferences.getBoolean("is_login", false));
		login.passwordInput.setText(password);
		click(login, R.id.login_btn);
		assertTrue(login.preferences.getBoolean("is_login", false));
	}

	@Test
	public void feedbackRefusesEmptyFieldsAndMailsFullOne() throws Exception {
		FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
		// The first submit, with content only, is refused; adding a contact makes it succeed and
		// send one mail whose subject contains the contact.
		int before = StubServer.mails().size();
		feedback.contentInput.setText("网上立案的页面打不开");
		assertEquals("反馈的信息和联系方式不能为空哦！", click(feedback, R.id.submit_btn));
		feedback.fromInput.setText("13800000000");
		assertEquals("发送成功！", click(feedback, R.id.submit_btn));
		List<MimeMessage> mails = StubServer.mails();
		assertEquals(before + 1, mails.size());
		MimeMessage mail = mails.get(before);
		assertEquals("来自13800000000的反馈信息", mail.getSubject());
		assertTrue(mail.getContent().toString().contains("网上立案的页面打不开"));
	}

	@Test
	public void md5HexIsUpperCaseDigest() {
		// The lowercase MD5 digest of "123456" written in upper case, so the helper must produce
		// upper-case hex.
		assertEquals("E10ADC3949BA59ABBE56E057F20F883E", Md5Util.md5Hex("123456"));
	}
}
