/*
 * Registration screen: it binds the form fields, reads the device and subscriber identifiers from
 * TelephonyManager, and attaches listeners for back, go-to-login and submit. The static
 * postRegistration sends one multipart POST and returns the first line of the server's reply.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.params.CoreConnectionPNames;

public class RegActivity extends Activity {
	private ImageView backButton;
	EditText passwordEdit, emailEdit, accountEdit,
			confirmPasswordEdit;
	/**
	 * These fields, like the EditTexts above, are package-visible. The listener classes are given
	 * this activity and can reach them.
	 */
	String account, password, sign, email, confirmPassword;
	CheckBox agreementCheckBox;
	private TextView loginTextView;
	String deviceId, subscriberId, simSerial;

	/**
	 * Blocking network call, so it must run off the main thread. It returns the first response
	 * line, or null if the body is empty or an encoding, protocol or I/O exception was caught
	 * (each one is only printed).
	 */
	public static String postRegistration(String url, String name,
			String password, String deviceId, String subscriberId, String token,
			String email) {
		// Every argument except the password is written to standard output before sending.
		System.out.println("-----------------");
		System.out.println(name);
		System.out.println(deviceId);
		System.out.println(subscriberId);
		System.out.println(token);
		System.out.println(email);
		// The client is created with an empty user-agent and a 6000 ms connection timeout.
		HttpClient httpclient = AndroidHttpClient.newInstance("");
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
		HttpPost httppost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		HttpResponse response = null;
		String line = null;
		try {
			// Each value becomes a UTF-8 text part. The part names added below (account, password,
			// IMEI, IMSI, token, email) are the form fields the server receives.
			StringBody nameBody = new StringBody(name, Charset.forName("UTF-8"));
			StringBody passwordBody = new StringBody(password, Charset.forName("UTF-8"));
			StringBody deviceIdBody = new StringBody(deviceId, Charset.forName("UTF-8"));
			StringBody subscriberIdBody = new StringBody(subscriberId, Charset.forName("UTF-8"));
			StringBody tokenBody = new StringBody(token, Charset.forName("UTF-8"));
			StringBody emailBody = new StringBody(email, Charset.forName("UTF-8"));
			multipartEntity.addPart("account", nameBody);
			multipartEntity.addPart("password", passwordBody);
			multipartEntity.addPart("IMEI", deviceIdBody);
			multipartEntity.addPart("IMSI", subscriberIdBody);
			multipartEntity.addPart("token", tokenBody);
			multipartEntity.addPart("email", emailBody);

			httppost.setEntity(multipartEntity);
			response = httpclient.execute(httppost);

			HttpEntity resEntity = response.getEntity();
			System.out.println("*******");
			System.out.println(response.getStatusLine());
			if (resEntity != null) {
				System.out.println("Response content length: "
						+ resEntity.getContentLength());
			}
			System.out.println("*******");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					resEntity.getContent(), "utf-8"));
			// Only the first line of the body is read. A one-line reply such as a JSON object
			// comes back whole, but anything after the first line break is dropped.
			line = reader.readLine();
			if (line != null) {
				System.out.println("line---->" + line);
			} else {
				System.out.println("-----------------");
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return line;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_reg_page);
		backButton = (ImageView) findViewById(R.id.back_reg);
		backButton.setOnClickListener(new BackClickListener(this));
		accountEdit = (EditText) findViewById(R.id.name_et);
		passwordEdit = (EditText) findViewById(R.id.passwd_et);
		confirmPasswordEdit = (EditText) findViewById(R.id.passwd_repeat_et);
		emailEdit = (EditText) findViewById(R.id.email_et);
		agreementCheckBox = (CheckBox) findViewById(R.id.save_info_cb);
		loginTextView = (TextView) findViewById(R.id.login_tv);
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading these identifiers needs the phone-state permission.
		deviceId = tm.getDeviceId();
		// Unless the SIM reports READY, subscriberId stays null instead of being read.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY)
			subscriberId = null;
		else
			subscriberId = tm.getSubscriberId();
		loginTextView.setOnClickListener(new RegLoginClickListener(this));
		// Submission is handled by RegSubmitClickListener, which receives this activity.
		findViewById(R.id.reg_btn).setOnClickListener(new RegSubmitClickListener(this));
	}
}
