/*
 * Shows the detail of a single image. onCreate reads the image URL, id, author, date, location,
 * description and category from the launching Intent, fills the text views, and greys out the
 * comment bar. It then wires the camera, like, back and share listeners and starts
 * AlbumDetailImageTask with the URL. The static postLike sends a multipart POST and returns the
 * first line of the response. Camera and gallery results are passed on to the submit screen with
 * the same codes that AlbumActivity uses.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetro.zsgf.widget.PickerPopup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class AlbumDetailActivity extends Activity {
	private LinearLayout commentBar, shareBar, backBar;
	private ImageView likeButton, cameraButton;
	ImageView imageView;
	private String date, author, category;
	String description, location, fileName, userName;
	String uploadUrl;
	String serverBack;
	String token;
	String title;
	String imageUrl;
	String imageId;

	private TextView commentText, categoryText, authorText, descriptionText;
	ProgressDialog loadingDialog;
	PickerPopup pickerPopup;
	Uri imageUri;
	View.OnClickListener popupItems = new AlbumPhotoPickListener(this);

	/**
	 * POST网络访问，返回响应的第一行
	 */
	public static String postLike(String url, String id,
			String token, String memberId) {
		// Stays null when an exception is caught or when the response has no entity.
		String str = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			// The id, token and member_id fields are sent as UTF-8 text parts of a multipart form.
			multipartEntity.addPart("id", new StringBody(id,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("token", new StringBody(token,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("member_id", new StringBody(memberId,
					Charset.forName("UTF-8")));
			httpPost.setEntity(multipartEntity);
			HttpResponse httpResponse = httpClient
					.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			System.out.println("*******");
			System.out.println(httpResponse.getStatusLine());
			if (httpEntity != null)
				System.out.println("Response content length: "
						+ httpEntity.getContentLength());
			System.out.println("*******");
			// Only the first line of the body is read, decoded as UTF-8. The result is null when
			// the entity is missing or the body is empty.
			str = httpEntity == null ? null : new BufferedReader(new InputStreamReader(
					httpEntity.getContent(), "utf-8")).readLine();
			if (str != null)
				System.out.println(str);
			else
				System.out.println("-----------------");
		} catch (UnsupportedEncodingException unsupportedEncodingException) {
			unsupportedEncodingException.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * 拍照或选图返回后，打开上传页面
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results with code 2 or 6 open AlbumSumbitActivity, and the code is passed as
		// ALBUM_FLAG.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 2:
				startActivity(new Intent(AlbumDetailActivity.this,
						AlbumSumbitActivity.class).putExtra("ALBUM_FLAG", 2));
				break;
			case 6:
				startActivity(new Intent(AlbumDetailActivity.this,
						AlbumSumbitActivity.class).putExtra("ALBUM_FLAG", 6));
				break;
			}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_detail);
		// 工具条的三个显示区
		this.commentBar = ((LinearLayout) findViewById(R.id.comment_bottom));
		this.shareBar = ((LinearLayout) findViewById(R.id.share_bottom));
		this.backBar = ((LinearLayout) findViewById(R.id.back_bottom));
		// 关联控件 获取view
		this.commentText = ((TextView) findViewById(R.id.comment_bottom_textView));
		this.authorText = ((TextView) findViewById(R.id.album_detail_author));
		this.descriptionText = ((TextView) findViewById(R.id.album_detail_desp));
		this.categoryText = ((TextView) findViewById(R.id.album_detail_cur_category_tv));
		this.imageView = ((ImageView) findViewById(R.id.album_detail_image));
		this.likeButton = ((ImageView) findViewById(R.id.like_press));
		this.cameraButton = ((ImageView) findViewById(R.id.album_detail_camera_top_iv));
		// 获取数据
		this.imageUrl = getIntent().getStringExtra("image_url");
		this.author = getIntent().getStringExtra("image_author");
		this.imageId = getIntent().getStringExtra("image_id");
		this.date = getIntent().getStringExtra("image_date");
		this.location = getIntent().getStringExtra("image_location");
		this.description = getIntent().getStringExtra("image_desp");
		this.category = getIntent().getStringExtra("image_cur_category");
		// 设置数据
		this.categoryText.setText(this.category);
		this.authorText.setText(this.author);
		this.descriptionText.setText(this.description);
		// 将评论按钮禁用
		this.commentText.setTextColor(Color.argb(33, 33, 33, 33));
		this.commentBar.setClickable(false);

		// 单击响应"拍照"按钮
		this.cameraButton
				.setOnClickListener(new AlbumDetailPopupListener(this));
		// 单击响应"点赞"按钮
		this.likeButton.setOnClickListener(new AlbumLikeListener(this));
		// 单击响应"返回"按钮
		this.backBar.setOnClickListener(new AlbumDetailBackListener(this));
		// 单击响应“分享”按钮
		this.shareBar.setOnClickListener(new ShareClickListener(this));
		// 加载图片
		new AlbumDetailImageTask(this).execute(new String[] { this.imageUrl });
	}
}
