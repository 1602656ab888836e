/*
 * Shows a two-pane phone directory: a category list and the numbers of the chosen category, where
 * tapping a number offers to call it. onCreateView binds both lists and starts two background
 * loads, one for the categories and one for the file "1.xml". Each worker thread posts a Message
 * whose what is 1 or 0 to a Handler created on the UI thread, and only that handler touches views.
 * curPos, categoryList and phoneList are shared between the click listeners and those handlers.
 */
package com.elbetro.zsgf.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbetro.zsgf.adapter.NumberAdapter;
import com.elbetro.zsgf.activity.R;
import com.elbetro.zsgf.bean.CategoryItem;
import com.elbetro.zsgf.bean.KeyValue;
import com.elbetro.zsgf.util.XmlParser;

import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class TelephoneFragment extends ComMainFragment {

	private static final long serialVersionUID = 1L;
	ListView category_lv, num_lv;
	NumberAdapter numAdapter;
	ArrayAdapter categoryAdapter, highlightAdapter;
	List categoryList, phoneList;
	String category[], curFileName;
	int curPos = 0, curFirstPos;
	Button btn;

	/**
	 * 加载指定分类的电话号码列表
	 * 
	 * @param fileName
	 */
	final void initCategoryDetailData(final String fileName) {
		// The Handler is created on the calling thread, which is the UI thread from onCreateView
		// or a click. handleMessage therefore touches views there. The worker sends what 1 with
		// its list on success and 0 on failure; only the file asked for last is shown.
		curFileName = fileName;
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// A null activity means the fragment was detached before the worker finished, and
				// the result is dropped.
				if (getActivity() == null || !fileName.equals(curFileName)) {
					return;
				}
				if (msg.what == 1) {
					phoneList = (List) msg.obj;
					numAdapter = new NumberAdapter(getActivity(), phoneList);
					num_lv.setAdapter(numAdapter);
				} else {
					Toast.makeText(getActivity(), "服务器忙!", Toast.LENGTH_LONG).show();
				}
			}
		};
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				Looper.prepare();
				try {
					// On success this list becomes phoneList, whose items are read as KeyValue in
					// the number click listener.
					m.obj = XmlParser.getKeyValues("http://www.court.example/palmcity/phone/" + fileName);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure the message is reused with what set to 0 and obj left null.
					m.what = 0;
					handler.sendMessage(m);
					return;
				}
				m.what = 1;
				handler.sendMessage(m);
			}
		});
		thread.start();
	}

	/**
	 * Loads the category names and builds two adapters over the same array, then shows the plain
	 * one.
	 */
	private void initTelCategoryData() {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (getActivity() == null) {
					return;
				}
				if (msg.what == 1) {
					// The array is built once and kept across view rebuilds. For example, three
					// CategoryItems give a length-3 array of their names in list order.
					if (category == null || category.length == 0) {
						category = new String[categoryList.size()];
						for (int i = 0; i < categoryList.size(); i++) {
							category[i] = ((CategoryItem) categoryList.get(i)).getName();
						}
					}
					categoryAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_expandable_list_item_1, category) {
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							holdView holder;
							if (convertView == null) {
								holder = new holdView();
								LayoutInflater inflater = LayoutInflater.from(getActivity());
								convertView = inflater.inflate(R.layout.tel_category_list_item, null);
								holder.tv = (TextView) convertView.findViewById(R.id.category_item_tv);
								convertView.setTag(holder);
							} else {
								holder = (holdView) convertView.getTag();
							}
							holder.tv.setText(category[position]);
							// The plain adapter marks row 0 as the initial selection before any
							// click; recycled rows get the plain style back.
							if (position == 0) {
								holder.tv.setTextColor(Color.RED);
								convertView.setBackgroundResource(R.color.web_view);
							} else {
								convertView.setBackgroundResource(R.color.blue);
								holder.tv.setTextColor(Color.BLACK);
							}
							return convertView;
						}
					};
					// This adapter reads curPos each time a row is drawn, so it highlights
					// whichever row was clicked last.
					highlightAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_expandable_list_item_1, category) {
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							holdView holder;
							if (convertView == null) {
								holder = new holdView();
								LayoutInflater inflater = LayoutInflater.from(getActivity());
								convertView = inflater.inflate(R.layout.tel_category_list_item, null);
								holder.tv = (TextView) convertView.findViewById(R.id.category_item_tv);
								convertView.setTag(holder);
							} else {
								holder = (holdView) convertView.getTag();
							}
							if (position == curPos) {
								convertView.setBackgroundResource(R.color.web_view);
								holder.tv.setTextColor(Color.RED);
							} else {
								convertView.setBackgroundResource(R.color.blue);
								holder.tv.setTextColor(Color.BLACK);
							}
							holder.tv.setText(category[position]);
							return convertView;
						}
					};
					// highlightAdapter is attached only after the first category click.
					category_lv.setAdapter(categoryAdapter);
				} else {
					Toast.makeText(getActivity(), "服务器忙!!!", Toast.LENGTH_LONG).show();
				}
			}
		};
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Categories are fetched only once per fragment instance. When categoryList is
				// already set, a rebuilt view gets its adapter from it.
				if (categoryList != null) {
					handler.sendEmptyMessage(1);
				} else {
					Message m = handler.obtainMessage();
					Looper.prepare();
					try {
						// A 5000 ms connect timeout is set, but no read timeout.
						URLConnection conn = new URL("http://www.court.example/palmcity/phone/main.xml").openConnection();
						conn.setConnectTimeout(5000);
						conn.setDoInput(true);
						SAXBuilder builder = new SAXBuilder(false);
						// 不解析外部实体
						builder.setEntityResolver(new EntityResolver() {
							@Override
							public InputSource resolveEntity(String publicId, String systemId) {
								return new InputSource(new StringReader(""));
							}
						});
						// Each "items" child of the root adds all its own children as categories,
						// in document order. A group with fewer than two children throws, and the
						// whole load ends with what 0.
						List items = builder.build(conn.getInputStream()).getRootElement().getChildren("items");
						List list = new ArrayList();
						for (int i = 0; i < items.size(); i++) {
							List groups = ((Element) items.get(i)).getChildren();
							for (int j = 0; j < groups.size(); j++) {
								// 第一个子节点为分类名称，第二个为号码文件名
								List fields = ((Element) groups.get(j)).getChildren();
								CategoryItem item = new CategoryItem();
								item.setName(((Element) fields.get(0)).getValue());
								item.setFileName(((Element) fields.get(1)).getValue());
								list.add(item);
							}
						}
						// The list is published only after a full parse, so a failure leaves
						// categoryList null and the next view rebuild fetches again.
						categoryList = list;
					} catch (Exception e) {
						e.printStackTrace();
						m.what = 0;
						handler.sendMessage(m);
						return;
					}
					m.what = 1;
					handler.sendMessage(m);
				}
			}
		});
		thread.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.telephone_list_activity, null);
		category_lv = (ListView) view.findViewById(R.id.category_list);
		num_lv = (ListView) view.findViewById(R.id.num_list);

		//全局变量，在初始化该fragment只加载一次
		initTelCategoryData();
		category_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				curPos = position;
				// setAdapter returns the list to the top, so the first visible row is saved first
				// and restored by setSelection.
				curFirstPos = category_lv.getFirstVisiblePosition();
				category_lv.setAdapter(highlightAdapter);
				category_lv.setSelection(curFirstPos);
				// A click can only happen after an adapter is set, and that happens only once
				// categoryList is filled, so this lookup is in range.
				initCategoryDetailData(((CategoryItem) categoryList.get(position)).getFileName());
			}
		});
		// This starts at the same time as the category fetch. Because curFileName records the last
		// file asked for, a later category click replaces its result.
		initCategoryDetailData("1.xml");

		num_lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The number is captured now because the dialog callback runs later.
				final String number = ((KeyValue) phoneList.get(arg2)).getNumber();
				new AlertDialog.Builder(getActivity()).setTitle("信息").setMessage("是否给\t\"" + ((KeyValue) phoneList.get(arg2)).getName() + "\"\t打电话？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// ACTION_CALL places the call at once, without the dialer's
								// confirmation, and needs the CALL_PHONE permission.
								startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			}
		});
		return view;
	}

	/**
	 * A row holder stored in the view's tag, so recycled rows skip findViewById.
	 */
	class holdView {
		TextView tv;
	}

}
