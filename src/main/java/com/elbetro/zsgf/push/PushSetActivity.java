/*
 * Lets the user set the push alias and tags. onCreate applies the skin theme and prefills the
 * alias field from BaseApplication.pushAlias. It then wires the two buttons to listeners that read
 * the edit texts and pass aliasCallback or tagsCallback to JPushInterface.
 */
package com.elbetro.zsgf.push;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.util.BaseApplication;
import com.elbetro.zsgf.util.SkinManager;

/**
 * 类名：PushSetActivity
 * 类描述：推送设置，设置别名和标签
 */
public class PushSetActivity extends Activity {
	/**
	 * These are built at field initialization with this activity, so they exist before onCreate
	 * and the click listeners can reach them.
	 */
	final PushSetHandler			handler = new PushSetHandler(this);
	final TagAliasResultCallback	aliasCallback = new TagAliasResultCallback(this);
	final TagsResultCallback		tagsCallback = new TagsResultCallback(this);
	EditText						aliasEditText;
	EditText						tagsEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(new SkinManager(this).getThemeResId());
		setContentView(R.layout.push_set);
		aliasEditText = (EditText) findViewById(R.id.push_alias_et);
		tagsEditText = (EditText) findViewById(R.id.push_tags_et);
		aliasEditText.setText(BaseApplication.getInstance().pushAlias);
		findViewById(R.id.push_alias_btn).setOnClickListener(new SetAliasClickListener(this));
		findViewById(R.id.push_tags_btn).setOnClickListener(new SetTagsClickListener(this));
	}
}
