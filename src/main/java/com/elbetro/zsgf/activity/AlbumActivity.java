/*
 * Shows images in a two-column waterfall. loadPage starts a background task: while albumList is
 * null it fetches the category index, and after that it fetches one page of image data. Each
 * decoded bitmap arrives in onLoadComplete, which inflates a card, scales it to the column width
 * and puts it in the shortest column. The column state is kept in parallel per-column arrays and
 * in a per-column map of card offsets. onCreate must size these arrays and build the columns
 * before the first loadPage call. Camera and gallery results are passed on to the submit screen.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetro.zsgf.afinal.bitmap.BitmapLoader;
import com.elbetro.zsgf.afinal.bitmap.OnLoadCompleteListener;
import com.elbetro.zsgf.bean.AlbumItem;
import com.elbetro.zsgf.bean.ImageItem;
import com.elbetro.zsgf.widget.FlowView;
import com.elbetro.zsgf.widget.PickerPopup;
import com.elbetro.zsgf.widget.TryPullToRefreshScrollView;
import com.elbetro.zsgf.widget.TryRefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumActivity extends Activity implements OnLoadCompleteListener {
	/**
	 * One vertical LinearLayout per column, in column order, so list index i matches index i of
	 * every per-column array.
	 */
	List<LinearLayout> columnLayouts;
	private Display display;
	BitmapLoader imageLoader;
	private int columnWidth;// 每列的宽度
	TryRefreshableView refreshView;// 父滚动视图
	TryPullToRefreshScrollView scrollView;// 包裹瀑布流的滚动视图
	LinearLayout imageContainer;// 瀑布流容器
	/**
	 * Sized to columnCount in onCreate. columnLength holds the index of the last card in each
	 * column and starts at -1. columnPositions holds the summed card heights in pixels.
	 * bottomIndex copies columnLength after each add.
	 */
	int[] topIndex, bottomIndex, columnLength, columnPositions;
	/**
	 * Compared with totalCount to end the loading state and to let loadPage start a new request.
	 */
	int loadedCount = 0;// 已加载到本地的图片数
	int totalCount = 0;// 图片总数量
	int columnCount = 2;// 本例列数为2
	private int pageSize = 15;// 默认的每次加载数
	int page = 1; // 第一次加载的页-默认值是1
	int nextPage = 2, maxPage = 1, viewHeight;
	int sortMode = 1;
	/**
	 * For each column, maps a card's index to the pixel offset of that card's bottom edge,
	 * measured from the column top.
	 */
	HashMap<Integer, Integer>[] columnOffsets = null;
	/**
	 * Value 2 appends each card at the bottom of its column. Any other value inserts at the top
	 * and shifts the stored offsets.
	 */
	int loadMode = 2;// 排列模式
	// 所有分类的列表
	List<AlbumItem> albumList;
	// 拍照所存图片的文件名
	String fileName;
	int cur_pos_page;
	String currentKey = "";// 当前目录
	String currentName = "";// 当前分类的名称
	private ImageView backButton, cameraButton;
	private Button newestButton, hotestButton, categoryButton;
	// 图片列表加载任务
	private AlbumImageLoadTask albumTask = null;
	PickerPopup popup;
	View.OnClickListener popupItems = new AlbumPickListener(this);
	private View.OnClickListener tabClickListener = new AlbumClickListener(this);
	Uri cameraUri;

	/**
	 * Returns the first index holding the smallest value, so ties go to the lower index. For
	 * example, {300, 300} gives 0 and {400, 250} gives 1. An empty array gives 0.
	 */
	private static int indexOfMin(int[] arrays) {
		int len = arrays.length;
		int index = 0;
		for (int i = 0; i < len; ++i)
			if (arrays[i] < arrays[index])
				index = i;
		return index;
	}

	/**
	 * Yields albumTask when it is set, and otherwise a newly built task that has not been started.
	 */
	final AlbumImageLoadTask getAlbumTask() {
		return albumTask == null ? new AlbumImageLoadTask(this) : albumTask;
	}

	/**
	 * 加载指定目录下指定页的相册。 若任务正在运行且已加载的图片数少于图片总数，则不重复加载。
	 */
	final void loadPage(int pageNo, String key) {

		// A load starts when the task is not running, or when every expected image has already
		// arrived. On first launch both counters are 0, so 0 >= 0 holds and the load always
		// proceeds.
		if (getAlbumTask().getStatus() != AsyncTask.Status.RUNNING
				|| loadedCount >= totalCount) {

			// While albumList is null, the category index is requested instead of an image page.
			if (albumList == null) {
				// new 分类列表数据获取任务
				new AlbumListLoadTask(this)
						.execute(new String[] { "http://www.photo-site.example/palmcity/public/imagelib/main.xml" });
			} else {

				// 拼图片数据list的url
				String url = "http://www.photo-site.example/palmcity/public/imagelib/"
						+ key + "/list_" + pageNo + ".xml";
				// The page path ends in key + "/list_" + pageNo + ".xml". For example, key k with
				// page 3 gives k/list_3.xml.
				getAlbumTask().execute(new String[] { url });
			}
		}
	}

	/**
	 * 初始化瀑布流中的各列
	 */
	final void initColumns() {
		// 设置下拉更新监听器
		refreshView.setOnRefreshListener(new AlbumRefreshListener(this));
		// 设置抬起松开监听器
		refreshView.setOnBottomListener(new AlbumBottomListener(this));
		// 设置滚动监听器
		scrollView.setAutoScrollListener(new AlbumScrollListener(this));

		// The listeners are attached first. Each column is then built columnWidth wide with a
		// height that wraps its content, and columns are added to imageContainer from left to
		// right.
		columnLayouts = new ArrayList<LinearLayout>();
		for (int i = 0; i < columnCount; i++) {
			// 线性流
			LinearLayout linearLayout = new LinearLayout(this);
			// 布局
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The padding is in raw pixels: 2 on the left, right and bottom, and none on top.
			linearLayout.setPadding(2, 0, 2, 2);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(params);
			columnLayouts.add(linearLayout);
			imageContainer.addView(linearLayout);
		}
	}

	/**
	 * 清空各列并重新挂到容器上，之后从第 1 页开始加载
	 */
	final void reset() {
		// The page counter restarts just after page, and loadedCount returns to 0 so the
		// completion count in onLoadComplete starts over.
		nextPage = page + 1;
		loadedCount = 0;
		// Each column is emptied of its cards and then added to imageContainer again.
		for (LinearLayout column : columnLayouts) {
			column.removeAllViews();
			imageContainer.addView(column);
		}
	}

	/**
	 * 拍照或选图返回后，打开上传页面
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than OK is only logged, and no screen is opened.
		if (resultCode != RESULT_OK) {
			Log.e("AlbumActivity", "requestCode = " + requestCode);
			Log.e("AlbumActivity", "resultCode = " + resultCode);
			Log.e("AlbumActivity", "data = " + data);
		} else {
			// Request codes 2 and 6 both open AlbumSumbitActivity with the code passed as
			// ALBUM_FLAG. That screen crops the photo for 2 and shows the stored file directly for
			// 6. Any other code is ignored.
			switch (requestCode) {
			case 2:
				startActivity((new Intent(AlbumActivity.this, AlbumSumbitActivity.class))
									.putExtra("ALBUM_FLAG", 2));
				break;
			case 6:
				startActivity((new Intent(AlbumActivity.this, AlbumSumbitActivity.class))
									.putExtra("ALBUM_FLAG", 6));
				break;
			}

		}
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity);
		// 关联控件
		refreshView = ((TryRefreshableView) findViewById(R.id.parents_refresh_linearlayout));
		imageContainer = ((LinearLayout) findViewById(R.id.waterfall_container_linearlayout));
		scrollView = ((TryPullToRefreshScrollView) findViewById(R.id.child_refresh_scrollview));
		// The refresh view is handed the inner scroll view by direct field assignment.
		refreshView.scrollView = scrollView;
		this.backButton = ((ImageView) findViewById(R.id.back_album_activity));
		this.cameraButton = ((ImageView) findViewById(R.id.camera_top_iv));
		this.newestButton = ((Button) findViewById(R.id.newest_btn));
		this.hotestButton = ((Button) findViewById(R.id.hotest_btn));
		this.categoryButton = ((Button) findViewById(R.id.category_btn));
		// 设置标题单击监听
		this.newestButton.setOnClickListener(this.tabClickListener);
		this.hotestButton.setOnClickListener(this.tabClickListener);
		this.categoryButton.setOnClickListener(this.tabClickListener);
		// 设置拍照按钮单击监听
		this.cameraButton
				.setOnClickListener(new AlbumPopupListener(AlbumActivity.this));
		this.backButton
				.setOnClickListener(new AlbumBackListener(AlbumActivity.this));// 设置返回监听	 
		// 获得显示器
		display = getWindowManager().getDefaultDisplay();
		// 获取列宽（手机屏幕宽/列数）
		columnWidth = display.getWidth() / columnCount + 2;
		columnPositions = new int[columnCount];
		this.columnOffsets = new HashMap[columnCount];
		// 图片加载器
		imageLoader = new BitmapLoader(this).init();
		this.imageLoader.setOnLoadCompleteListener(this);
		// 构建三个存储的数组
		this.columnLength = new int[columnCount];
		this.bottomIndex = new int[columnCount];
		this.topIndex = new int[columnCount];
		// 初始化每列的布局
		for (int i = 0; i < columnCount; i++) {
			// Starting at -1 means the first increment in onLoadComplete gives index 0.
			// columnPositions starts at 0 by Java array defaults.
			columnLength[i] = -1;
			this.bottomIndex[i] = -1;
			this.columnOffsets[i] = new HashMap();
		}
		// 初始化各列
		initColumns();
		// 加载第一页
		loadPage(page, currentKey);

	}

	/**
	 * Synchronized so that completions do not interleave their updates to the counters and column
	 * arrays.
	 */
	@Override
	public synchronized void onLoadComplete(Bitmap bitmap, ImageItem imageItem) {	

		// The image is counted before layout. Once the count reaches totalCount, the refresh
		// view's loading state is ended.
		loadedCount++;
		if (loadedCount >= totalCount) {
			// 指定加载状态
			refreshView.finishLoading();
		}
		// 初始化单张图片对应的布局
		View view = LayoutInflater.from(this).inflate(R.layout.infos_list,
				null);
		ViewGroup.LayoutParams registerParams = new ViewGroup.LayoutParams(
				columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(registerParams);
		// 关联单张图片、图片描述的各个控件
		ImageView likeIcon = ((ImageView) view
				.findViewById(R.id.news_like_icon));
		TextView likeNum = ((TextView) view.findViewById(R.id.news_like_num));
		TextView newsTime = ((TextView) view.findViewById(R.id.news_time));
		TextView newsTitle = ((TextView) view.findViewById(R.id.news_title));
		FlowView newsImage = ((FlowView) view.findViewById(R.id.news_pic));
		// 根据列宽, 图片比例获取高度
		int scaleHeight = bitmap.getHeight() * columnWidth / bitmap.getWidth();
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				columnWidth, scaleHeight);
		// 设置图片信息
		newsImage.setImagePath(imageItem.getImagePath());
		newsImage.setLayoutParams(imageParams);
		newsImage.setImageBitmap(bitmap);
		newsImage.setImageItem(imageItem);
		// The name defaults to currentName. It is replaced by the name of any albumList entry
		// whose id equals the image's category id, and the last match wins.
		String categoryName = this.currentName;
		if (albumList != null)
			for (int i = 0; i < albumList.size(); i++)
				if (albumList.get(i).getId().equals(imageItem.getCategoryId()))
					categoryName = albumList.get(i).getName();
		newsImage.setCategoryName(categoryName);
		// A like count that is null or "0" hides both the icon and the number.
		if (imageItem.getLikeCount() == null || imageItem.getLikeCount().equals("0")) {
			likeIcon.setVisibility(View.INVISIBLE);
			likeNum.setVisibility(View.INVISIBLE);
		} else {
			likeNum.setText(imageItem.getLikeCount());
		}
		newsTitle.setText(imageItem.getTitle());
		// substring(0, 16) needs the time string to have at least 16 characters. A shorter string
		// throws StringIndexOutOfBoundsException.
		newsTime.setText(imageItem.getTime().substring(0, 16));
		// The card is measured at an exact column width with an unspecified height (spec 0). This
		// gives its full height, including a wrapped title, before it is placed.
		view.measure(View.MeasureSpec
				.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY), 0);
		Log.d("AlbumActivity",
				"titleView.getMeasuredHeight():" + newsTitle.getMeasuredWidth());
		int layoutHeight = view.getMeasuredHeight();
		int width = view.getMeasuredWidth();
		Log.d("AlbumActivity", 
				"w:" + width + ",h:" + layoutHeight);
		// 获取最矮的列的引用
		int i = indexOfMin(columnPositions);
		newsImage.setColumnIndex(i);
		// After the increment, columnLength[i] is the new card's index within the column.
		columnLength[i]++;
		// 存放对应的位置
		columnPositions[i] += layoutHeight;
		HashMap positionMap = this.columnOffsets[i];
		// Each existing entry j moves to j+1 with layoutHeight added, and entry 0 becomes
		// layoutHeight. For example, {0:200, 1:450} with a 100 px card becomes {0:100, 1:300,
		// 2:550}.
		if (loadMode != 2) {
			// 插入到列的顶部，已有的位置依次后移
			for (int j = columnLength[i] - 1; j >= 0; j--)
				positionMap.put(Integer.valueOf(j + 1),
						Integer.valueOf(((Integer) positionMap.get(Integer
								.valueOf(j))).intValue() + layoutHeight));
			positionMap.put(Integer.valueOf(0), Integer.valueOf(layoutHeight));
			columnLayouts.get(i).addView(view, 0);
		} else {
			// 追加到列的底部
			positionMap.put(Integer.valueOf(columnLength[i]),
					Integer.valueOf(columnPositions[i]));
			columnLayouts.get(i).addView(view);
		}
		bottomIndex[i] = columnLength[i];
	}
}
