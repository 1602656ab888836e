/*
 * Prepares a photo for upload. onCreate builds a cache-file Uri named from the current hour and
 * then reads ALBUM_FLAG. Flag 2 sends that Uri to the system crop action, and the cropped result
 * comes back in onActivityResult under request code 4. Flag 6 previews the file already at that
 * path. The category list is then requested and the upload button wired. The static submitAlbum
 * posts the text fields and the file as one multipart request and returns the first line of the
 * reply.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elbetro.zsgf.util.AppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class AlbumSumbitActivity extends Activity {
	private ImageView backButton;
	private TextView uploadButton;
	List categories;
	String dirId;
	String author;
	String outline;
	String imagePath;
	EditText descriptionEdit;
	RadioGroup categoryGroup;
	private ImageView previewImage;
	private String fileName;
	private Uri photoUri;
	String token = null;
	String memberId = null;

	public static String submitAlbum(String url, String dirId,
			String author, String outline, String location,
			String filePath, String token, String memberId) {

		File file = new File(filePath);
		System.out.println("-----------------");
		System.out.println(url);
		System.out.println(dirId);
		System.out.println(author);
		System.out.println(outline);
		System.out.println(location);
		System.out.println(file.getAbsolutePath());
		System.out.println(token);
		System.out.println(memberId);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			// Each text field is sent as a UTF-8 part, and the file is added last as a binary
			// part.
			multipartEntity.addPart("dir_id", new StringBody(dirId,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("author", new StringBody(author,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("outline", new StringBody(outline,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("location", new StringBody(location,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("token", new StringBody(token,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("member_id", new StringBody(memberId,
					Charset.forName("UTF-8")));
			multipartEntity.addPart("file", new FileBody(file));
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
			String str = httpEntity == null ? null : new BufferedReader(new InputStreamReader(
					httpEntity.getContent(), "utf-8")).readLine();
			if (str != null)
				System.out.println(str);
			else
				System.out.println("-----------------");
			// The first response line, decoded as UTF-8, or null when the entity is missing or the
			// body is empty.
			return str;
		} catch (UnsupportedEncodingException unsupportedEncodingException) {
			unsupportedEncodingException.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions.
		return null;
	}

	/**
	 * 裁剪返回后显示预览图并记录图片路径
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful crop (request 4) with a photoUri shows the preview. imagePath is set
		// only here and in flag case 6, so it stays null until one of them succeeds.
		if (resultCode == RESULT_OK && requestCode == 4 && this.photoUri != null) {
			Bitmap bitmap = AppHelper.decodeScaledBitmap(this.photoUri.getPath(),
					200, 300);
			this.previewImage.setImageBitmap(bitmap);
			this.imagePath = this.photoUri.getPath();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_submit);
		this.previewImage = ((ImageView) findViewById(R.id.album_submit_preview));
		this.backButton = ((ImageView) findViewById(R.id.back_album_activity));
		this.descriptionEdit = ((EditText) findViewById(R.id.desp_et));
		this.uploadButton = ((TextView) findViewById(R.id.upload_tv));
		this.categoryGroup = ((RadioGroup) findViewById(R.id.album_submit_radioGroup));
		this.backButton.setOnClickListener(new SubmitBackClickListener(this));
		// 为相片设置命名
		String str = String.valueOf(new SimpleDateFormat("yyyyMMddHH")
				.format(new Date()));
		this.fileName = (str + ".jpg");
		String path = AppHelper.getCachePath(this);
		File file = new File(path);

		// The cache directory is created when missing, before the photo Uri is built inside it.
		if (!file.exists())
			file.mkdirs();
		this.photoUri = Uri.fromFile(new File(file, this.fileName));

		// Defaults to 0 when the extra is absent, and then neither case below runs.
		int requestCode = getIntent().getIntExtra("ALBUM_FLAG", 0);
		System.out.println("albumsumit--->" + requestCode);

		switch (requestCode) {
		case 2:
			// The crop reads from and writes to the same photoUri with a 2:3 aspect and 260x200
			// output. With return-data false the result lands in the file rather than the Intent.
			// Request code 4 matches the check in onActivityResult.
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(this.photoUri, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 2);
			cropIntent.putExtra("aspectY", 3);
			cropIntent.putExtra("outputX", 260);
			cropIntent.putExtra("outputY", 200);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("output", this.photoUri);
			cropIntent.putExtra("return-data", false);
			cropIntent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			cropIntent.putExtra("noFaceDetection", true);
			startActivityForResult(cropIntent, 4);
			break;
		case 6:
			// Expects the picked image to already exist at photoUri, and decodes it with 176, 176
			// as the size arguments.
			Bitmap bitmap = AppHelper.decodeScaledBitmap(
					this.photoUri.getPath(), 176, 176);
			this.previewImage.setImageBitmap(bitmap);
			this.imagePath = this.photoUri.getPath();
			break;
		}
		// 请求分类列表
		new CategoryLoadTask(this)
				.execute(new String[] { "http://www.photo-site.example/palmcity/public/imagelib/main.xml" });
		this.uploadButton.setOnClickListener(new UploadClickListener(this));
	}
}
