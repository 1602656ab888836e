/*
 * Login screen that prefills saved credentials from the "zshyaccount" preferences and gives each
 * button its own listener class. The two static request methods build multipart posts through the
 * shared post helper and return the first line of the reply, or null. They block on the network,
 * so callers must run them off the UI thread.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 登录页面：账号登录、记住密码、找回密码、注册入口
 */
public class LoginActivity extends Activity {
	EditText nameInput, passwordInput, resetEmailEdit;
	CheckBox saveInfoCheckBox;
	Button resetConfirmButton;
	/**
	 * The same "zshyaccount" file that the comment and like screens read; it is set in onCreate
	 * before any listener can use it.
	 */
	SharedPreferences preferences;
	String pendingAccount, pendingPassword, pendingToken, currentLocation;

	/**
	 * 账号登录，返回响应的第一行
	 */
	public static String requestAccountLogin(String url, String account,
			String password, String token) {
		// Sent as three UTF-8 text parts: account, password and token.
		return post(url, new String[] { "account", account, "password",
				password, "token", token });
	}

	/**
	 * 通过邮箱重置密码，返回响应的第一行
	 */
	public static String requestPasswordReset(String url, String email,
			String sign) {
		return post(url, new String[] { "email", email, "token", sign });
	}

	/**
	 * parts is a flat list of name/value pairs: each even index is a field name and the next index
	 * is its value. For example {"email", e, "token", s} adds two parts. An odd length throws
	 * ArrayIndexOutOfBoundsException on the last name.
	 */
	private static String post(String url, String[] parts) {
		String line = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			for (int i = 0; i < parts.length; i += 2)
				multipartEntity.addPart(parts[i], new StringBody(parts[i + 1],
						Charset.forName("UTF-8")));
			httpPost.setEntity(multipartEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			System.out.println(httpResponse.getStatusLine());
			// A response with no entity gives null instead of throwing; otherwise only the first
			// line of the body is kept.
			line = httpEntity == null ? null : new BufferedReader(new InputStreamReader(
					httpEntity.getContent(), "utf-8")).readLine();
			System.out.println("line---->" + line);
		} catch (IOException e) {
			// Network and encoding failures are printed and reach the caller as null.
			e.printStackTrace();
		}
		return line;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_login_page);
		// Must come before the prefill below, which reads it.
		preferences = getSharedPreferences("zshyaccount", MODE_PRIVATE);
		nameInput = (EditText) findViewById(R.id.name_et);
		passwordInput = (EditText) findViewById(R.id.passwd_et);
		saveInfoCheckBox = (CheckBox) findViewById(R.id.save_info_cb);
		resetEmailEdit = (EditText) findViewById(R.id.email_et);
		resetConfirmButton = (Button) findViewById(R.id.reset_btn);
		// The account name is always prefilled; the password only when is_save is set, which also
		// ticks the checkbox.
		nameInput.setText(preferences.getString("cur_name", ""));
		if (preferences.getBoolean("is_save", false)) {
			passwordInput.setText(preferences.getString("cur_passwd", ""));
			saveInfoCheckBox.setChecked(true);
		}
		findViewById(R.id.back_login).setOnClickListener(new LoginBackClickListener(this));
		findViewById(R.id.login_btn).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.forget_tv).setOnClickListener(new LoginShowFieldsListener(this));
		resetConfirmButton.setOnClickListener(new ResetPasswordClickListener(this));
		findViewById(R.id.reg_tv).setOnClickListener(new RegisterClickListener(this));
	}
}
