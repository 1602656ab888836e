/*
 * Main screen for one section, chosen by the ROOTBEAN_ID extra from the application's section
 * list. It builds a sliding menu: the left side lists every section (SectionClickListener), the
 * right side holds the function menu (MenuClickListener), and the center shows the section title
 * and a ViewPager with one ComMainFragment per column. The pager adapter receives this activity as
 * its PositionListener, and onPositionChanged lets the menus slide out only at the ends. A
 * connectivity receiver is registered for as long as the activity lives.
 */
package com.elbetro.zsgf.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elbetro.zsgf.adapter.ComMainPagerAdapter;
import com.elbetro.zsgf.bean.ColumnBean;
import com.elbetro.zsgf.bean.RootBean;
import com.elbetro.zsgf.fragment.ComMainFragment;
import com.elbetro.zsgf.fragment.PositionListener;
import com.elbetro.zsgf.util.BaseApplication;
import com.elbetro.zsgf.util.ConnectionChangeReceiver;
import com.elbetro.zsgf.widget.MySlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：左侧为版块菜单，右侧为功能菜单，中间为当前版块各栏目的页面
 */
public class NewMainActivity extends NewBaseActivity implements PositionListener {
	MySlidingMenu slidingMenu;
	ViewPager viewPager;
	ComMainPagerAdapter pagerAdapter;
	RootBean rootBean;
	/**
	 * One fragment per column, in column order; its size decides which page is the last.
	 */
	List fragments = new ArrayList();
	/**
	 * Index of the page last reported to onPositionChanged; it starts at the first page.
	 */
	int curPosition = 0;
	private ConnectionChangeReceiver connectionReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList sections = ((BaseApplication) getApplication()).getItems();
		// Without the extra, section 0 is used; an index past the end of the list throws
		// IndexOutOfBoundsException.
		rootBean = (RootBean) sections.get(getIntent().getIntExtra("ROOTBEAN_ID", 0));
		LayoutInflater inflater = LayoutInflater.from(this);
		slidingMenu = new MySlidingMenu(this);
		setContentView(slidingMenu);

		// 左侧：版块列表
		View leftMenu = inflater.inflate(R.layout.main_left_menu, null);
		// Titles are copied in list order, so a row's position equals its index in the section
		// list, and SectionClickListener passes that index back as ROOTBEAN_ID.
		String[] titles = new String[sections.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((RootBean) sections.get(i)).getTitle();
		}
		ListView sectionList = (ListView) leftMenu.findViewById(R.id.main_section_list);
		sectionList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
		sectionList.setOnItemClickListener(new SectionClickListener(this));

		// 右侧：功能菜单
		View rightMenu = inflater.inflate(R.layout.main_right_menu, null);
		MenuClickListener menuClickListener = new MenuClickListener(this);
		// Each id here must exist in main_right_menu, or findViewById returns null and setting the
		// listener throws.
		int[] menuIds = { R.id.menu_album, R.id.menu_login, R.id.menu_feedback, R.id.menu_push_msg,
				R.id.menu_push_set, R.id.menu_skin, R.id.menu_clear_cache };
		for (int i = 0; i < menuIds.length; i++) {
			rightMenu.findViewById(menuIds[i]).setOnClickListener(menuClickListener);
		}

		// 中间：标题栏和栏目页面
		View content = inflater.inflate(R.layout.new_main, null);
		((TextView) content.findViewById(R.id.main_title)).setText(rootBean.getTitle());
		content.findViewById(R.id.main_left_btn).setOnClickListener(menuClickListener);
		content.findViewById(R.id.main_right_btn).setOnClickListener(menuClickListener);
		slidingMenu.setLeftMenu(leftMenu);
		slidingMenu.setRightMenu(rightMenu);
		slidingMenu.setdragView(content);

		ArrayList columns = rootBean.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			fragments.add(ComMainFragment.forColumn((ColumnBean) columns.get(i)));
		}
		viewPager = (ViewPager) content.findViewById(R.id.main_viewpager);
		// Built with the pager, the fragments and this activity as the PositionListener.
		pagerAdapter = new ComMainPagerAdapter(getSupportFragmentManager(), viewPager, fragments, this);

		connectionReceiver = new ConnectionChangeReceiver();
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * 当前栏目：只在第一页允许滑出左侧菜单，最后一页允许滑出右侧菜单
	 */
	@Override
	public void onPositionChanged(int position) {
		curPosition = position;
		// With one column, position 0 is both first and last, so both menus can slide. With three
		// columns, position 2 enables only the right menu.
		slidingMenu.enableSlide(position == 0, position == fragments.size() - 1);
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it opens a LogoutDialog.
		new LogoutDialog(this, this, "\u63d0\u793a", "\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(connectionReceiver);
		super.onDestroy();
	}
}
