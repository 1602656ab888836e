/*
 * Slides a content view sideways over optional left and right menu views by changing the content's
 * scroll offset. A negative scrollX uncovers the left menu and a positive one uncovers the right.
 * Callers set the menus, then call setdragView, which also adds a shadow layer that trails the
 * content by 20 pixels. onInterceptTouchEvent decides when a horizontal move becomes a drag.
 * onTouchEvent moves the content while dragging and, on release, settles it open or closed by
 * velocity or by half the menu width, animating through the Scroller in computeScroll. toggle and
 * toggleRight do the same from code, caching the slide flags and restoring them on close.
 */
package com.elbetro.zsgf.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.elbetro.zsgf.activity.R;

/**
 * 自定义滑动菜单控件
 * 用于在屏幕左右两侧滑动显示菜单项
 */
public class MySlidingMenu extends RelativeLayout {
	// 左侧和右侧菜单视图
	private View rightMenu, leftMenu;
	// 内容主视图
	private View dragView;
	// 阴影层
	private RelativeLayout nd_vg;
	// 屏幕宽高
	private int screenW, screenH;
	// 上下文
	private Context context;
	// 触摸事件相关参数
	private float downX, downY;
	// 滚动器
	private Scroller scroller;
	// 拖拽状态
	private boolean isDrag = true;
	// 速度追踪器
	private VelocityTracker velocityTracker;
	// 触摸敏感度
	private int touchSlop;
	// 左右滑动是否可用
	private boolean enableLeft = true, enableRight = false;
	// 临时保存滑动状态
	private boolean enableLeftCache = true, enableRightCache = false;

	// 记录是否禁用了左右菜单
	private boolean disableLeft = false, disableRight = false;

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public MySlidingMenu(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param attrs 属性集合
	 */
	public MySlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param attrs 属性集合
	 * @param defStyle 默认样式
	 */
	public MySlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 平滑滚动指定的距离
	 * @param to 水平滚动距离
	 */
	private void imitateScrollTo(int to) {
		int x = dragView.getScrollX();
		// The to argument is a distance added to the current offset, not a target: from scrollX
		// -810 with to 810 the content ends at 0. invalidate starts the 500 ms frame loop in
		// computeScroll.
		scroller.startScroll(x, dragView.getScrollY(), to, dragView.getScrollY(), 500);
		invalidate();
	}
	
	/**
	 * 初始化控件
	 * @param context 上下文
	 */
	private void init(Context context) {
		// The context is kept so setdragView can create the shadow view.
		this.context = context;

		nd_vg = new RelativeLayout(context);

		scroller = new Scroller(getContext());
        // The scaled touch slop is the minimum horizontal travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		// The context is cast to Activity, so this view must be created with an Activity context
		// or this line throws.
		WindowManager wm = ((Activity) context).getWindow().getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Menu width is three quarters of this width, for example 1080 gives 810.
		screenW = outMetrics.widthPixels;
		screenH = outMetrics.heightPixels;

		// 创建阴影层
		android.widget.RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				screenW, screenH);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		nd_vg.setLayoutParams(params2);
	}

	/**
	 * 获取左侧菜单宽度
	 * @return 左侧菜单宽度
	 */
	private int getLeftW() {
		// This returns 0 when no left menu is set, so the touch checks and clamps against it
		// collapse to 0.
		return leftMenu == null ? 0 : screenW * 3 / 4;
	}
	
	/**
	 * 获取右侧菜单宽度
	 * @return 右侧菜单宽度
	 */
	private int getRightW() {
		return rightMenu == null ? 0 : screenW * 3 / 4;
	}

	/**
	 * 切换左侧菜单显示状态
	 */
	public final void toggle() {
		// Toggling assumes the left menu is set; the right one may be missing. The open position is
		// scrollX == -screenW*3/4; any position between 0 and that does nothing.
		int left = screenW * 3 / 4;
		int dragviewX = dragView.getScrollX();
		if (dragviewX == 0) {// 左侧是否在没显示状态
			// 设置菜单显示状态
			leftMenu.setVisibility(VISIBLE);
			if (rightMenu != null)
				rightMenu.setVisibility(INVISIBLE);
			// 显示左侧菜单
			this.imitateScrollTo(-left);
			// 记录当前滑动状态并只允许左侧滑动
			this.enableLeftCache = enableLeft;
			this.enableRightCache = enableRight;
			// disableLeft records that the slide flags were overridden, so they are restored once:
			// by toggle's close branch or by a release in onTouchEvent that closes the menu.
			this.disableLeft = true;
			this.enableSlide(true, false);
		} else if (dragviewX == -left) { // 左侧已经显示
			// 隐藏左侧菜单
			this.imitateScrollTo(left);
			// 恢复滑动状态
			if(disableLeft){
				disableLeft = false;
				this.enableSlide(enableLeftCache, enableRightCache);
			}
		}
	}

	/**
	 * 设置左侧菜单视图
	 * @param leftMenu 左侧菜单视图
	 */
	public final void setLeftMenu(View leftMenu) {
		// 宽高设置
		android.widget.RelativeLayout.LayoutParams params_left = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// 添加布局
		this.addView(leftMenu,params_left);
		// 赋值
		this.leftMenu = leftMenu;
	}
	
	/**
	 * 设置滑动状态
	 * @param enableLeft 是否允许左侧滑动
	 * @param enableRight 是否允许右侧滑动
	 */
	public final void enableSlide(boolean enableLeft, boolean enableRight) {
		// Only the flags change here; menu visibility follows them on the next touch down.
		this.enableLeft = enableLeft;
		this.enableRight = enableRight;
	}

	/**
	 * 切换右侧菜单显示状态
	 */
	public final void toggleRight() {
		int left = screenW * 3 / 4;
		int dragviewX = dragView.getScrollX();
		if (dragviewX == 0) {// 右侧是否在没显示状态
			// 设置菜单显示状态
			leftMenu.setVisibility(INVISIBLE);
			rightMenu.setVisibility(VISIBLE);
			// 显示右侧菜单
			this.imitateScrollTo(left);
			// 记录当前滑动状态并只允许右侧滑动
			this.enableLeftCache = enableLeft;
			this.enableRightCache = enableRight;
			this.disableRight = true;
			this.enableSlide(false, true);
		} else if (dragviewX == left) { // 右侧已经显示
			// 隐藏右侧菜单
			this.imitateScrollTo(-left);
			// 恢复滑动状态
			if(disableRight){
				disableRight = false;
				this.enableSlide(enableLeftCache, enableRightCache);
			}
		}
	}

	/**
	 * 设置右侧菜单视图
	 * @param rightMenu 右侧菜单视图
	 */
	public final void setRightMenu(View rightMenu) {
		// 这里注意一定要给布局文件的高度和宽度以下代码设置的宽高无效的 不过属性右边对齐
		android.widget.RelativeLayout.LayoutParams params_right = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Right alignment places the menu under the right edge, which a positive scroll of the
		// content uncovers.
		params_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.addView(rightMenu, params_right);
		this.rightMenu = rightMenu;
	}
	
	/**
	 * 设置拖拽内容层
	 * @param dragView 屏幕拖拽内容层
	 */
	public final void setdragView(View dragView) {
		// 宽高设置
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				
		// The shadow is a full-screen layer centred like the content, so its scroll offsets line
		// up with the content's.
		android.widget.RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				screenW, screenH);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		View shadow_view = new View(context);
		shadow_view.setBackgroundResource(R.drawable.shade_bg);
		nd_vg.addView(shadow_view,params2);
		// The shadow goes in before the content. bringToFront then lifts the content above views
		// added earlier, so menus set before this call stay beneath it.
		this.addView(nd_vg,params2);
		this.addView(dragView,params);
		// 拖拽内容置于最上层
		this.dragView = dragView;
		this.dragView.bringToFront();

	}
	
	/**
	 * 计算滚动动画
	 */
	@Override
	public void computeScroll() {
		// The framework calls this while drawing, and each frame copies the Scroller position into
		// the content.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldx = dragView.getScrollX();
				int oldy = dragView.getScrollY();

				int x = scroller.getCurrX();
				int y = scroller.getCurrY();

				if (oldx != x || oldy != y) {
					if (dragView != null) {
						dragView.scrollTo(x, y);
						
						// The shadow is scrolled 20 px closer to zero than the content. At content
						// -810 the shadow sits at -790, so its edge shows beside the content's
						// edge.
						if(x<0){
							nd_vg.scrollTo(x + 20, y);
						}else{
							nd_vg.scrollTo(x - 20, y);
						}
					}
				}

				// Requesting another draw keeps the animation running until the Scroller reports
				// it is finished.
				invalidate();
			}
		}
	}
	
	/**
	 * 触摸事件拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int act = event.getAction();

		float x = event.getX();
		float y = event.getY();
		
		switch (act) {
		// A down never intercepts, so children still receive it. When both sides are enabled, the
		// right-side branch runs last and wins.
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			isDrag = false;
			// 根据允许滑动的一侧显示对应的菜单
			if (enableLeft) {
				leftMenu.setVisibility(VISIBLE);
				if (rightMenu != null)
					rightMenu.setVisibility(INVISIBLE);
			}
			if (enableRight) {
				leftMenu.setVisibility(INVISIBLE);
				rightMenu.setVisibility(VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			float dy = Math.abs(y - downY);
			float abs_dx = Math.abs(dx);
			
			// 手指滑动的距离必须大于touchSlop并且水平的距离必须大于垂直的距离
			if (abs_dx > touchSlop && abs_dx > dy) {
				if (enableLeft) {//左菜单允许显示
					if (dragView.getScrollX() < 0) { // 左菜单处于显示状态
						isDrag = true;
						// Resetting downX here makes onTouchEvent's first move delta start from
						// this point, so the content does not jump by the slop.
						downX = x;
					} else { // 左菜单没有显示状态
						if (dx > 0) {
							isDrag = true;
							downX = x;
						}
					}
				} else if (enableRight) {
					if (dragView.getScrollX() > 0) {// 右菜单处于显示状态
						isDrag = true;
						downX = x;
					} else {// 右菜单没有显示状态
						if (dx < 0) {
							isDrag = true;
							downX = x;
						}
					}
				}
			}
			break;
		}
		// Returning true takes the remaining gesture from the children and routes it to
		// onTouchEvent.
		return isDrag;
	}

	/**
	 * 触摸事件处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// One tracker is created lazily and fed every event, and its velocity is read on release.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int act = event.getAction();

		float x = event.getX();
		float y = event.getY();
		switch (act) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running animation, so the finger takes over at the current
			// offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			// 左右侧有弹出列时不处理内容层区
			downX = x;
			downY = y;
			// When a menu is fully open, a down on the uncovered menu strip returns false and this
			// view declines the gesture.
			if(dragView.getScrollX()==-getLeftW()){//左侧滑出
				// 如果当前点击的区域在内容层左侧未显示区
				if(downX < getLeftW()) return false;
			}
			if(dragView.getScrollX() == getRightW()){//右侧滑出
				if(downX > screenW - getRightW()) return false;	
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if(isDrag){
				final VelocityTracker velocityTracker_temp = velocityTracker;
				// Units of 100 ms make the ±50 threshold equal 50 px per 100 ms, that is 500 px/s.
				velocityTracker_temp.computeCurrentVelocity(100);
				float initVelocity = velocityTracker_temp.getXVelocity();
				int leftXshown = 0; //左侧菜单要显示的距离
				int rightXshown = 0;
				int scrollX = dragView.getScrollX(); // 滚动条水平移动的位置
				// 保证只有允许弹出的那侧可以弹出
				if(scrollX<=0 && enableLeft){//左侧可以显示
					if(initVelocity > 50){// 往右侧划动并且初始速度大于50
						leftXshown = -getLeftW() - scrollX;
					}else if(initVelocity < -50){// 往左侧滑动并且初始速度小于-50
						leftXshown = -scrollX;// 滑出多少收回多少
						if(disableLeft){
							disableLeft = false;
							// 恢复原来的滑动状态
							this.enableSlide(enableLeftCache, enableRightCache);
						}
					}else {
						if (scrollX < -getLeftW() / 2) {// 超过一半就全显示
							leftXshown = -getLeftW() - scrollX;
						} else if (scrollX >= -getLeftW() / 2) {// 没有超过一半就全隐藏
							leftXshown = -scrollX;
							// 恢复滑动状态
							if(disableLeft){
								disableLeft = false;
								this.enableSlide(enableLeftCache, enableRightCache);
							}
						}
					}
				}
				// At scrollX 0 both branches can run, and this one resets leftXshown, so the right
				// side decides.
				if(scrollX>=0 && enableRight){//右侧可以显示 
					// 右侧生效时只按右侧的距离滚动
					leftXshown = 0;
					if(initVelocity<-50){// 往左侧划动并且初始速度小于-50
						rightXshown = getRightW() - scrollX;
					}else if(initVelocity>50){//往右侧划动
						rightXshown = -scrollX;
						if(disableRight){
							disableRight = false;
							this.enableSlide(enableLeftCache, enableRightCache);
						}
					}else{
						if(scrollX > getRightW() / 2){//超过一半就全显示
							rightXshown = getRightW() - scrollX;
						}else if(scrollX <= getRightW() / 2) {// 没有超过一半就全隐藏
							rightXshown = -scrollX;
							if(disableRight){
								disableRight = false;
								this.enableSlide(enableLeftCache, enableRightCache);
							}
						}
					}
				}
				// The two values are distances, and at most one is non-zero after the branches
				// above.
				this.imitateScrollTo(leftXshown + rightXshown);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(isDrag){
				// dx is positive when the finger moves left, which increases scrollX and pulls the
				// content toward the right menu.
				float dx = downX - x;
				downX = x;
				float lastdx = dragView.getScrollX(); // 获取滚动的坐标
				float deltax = lastdx + dx; // 新的滚动位移
				// 根据已经显示的菜单修正滚动位移
				// 首先根据设置的是否允许侧滑状态 修正左右滑动的滚动位移
				if (enableLeft) {
					if (deltax > 0)
						deltax = 0;// 在左侧滚动不能超过0
				}
				if (enableRight) {
					if (deltax < 0)
						deltax = 0;// 在右侧滚动不能小于0
				}
				// Example: lastdx -800 and dx -20 give -820, which is clamped to -810.
				if(dx<0 && lastdx<0){//左菜单已显示时 滚动位移不超过左菜单的宽度
					if(deltax>0){
						deltax = 0;
					}else if(deltax<-getLeftW()){
						deltax = -getLeftW();
					}
				}else if(dx>0 && lastdx>0){//右菜单已显示时 滚动位移不超过右菜单的宽度
					if(deltax<0){
						deltax = 0;
					}else if(deltax>getRightW()){
						deltax = getRightW();
					}
				}
				
				if(dragView != null ){
					dragView.scrollTo((int) deltax, dragView.getScrollY()); // 滚动内容区域
					if(deltax<0){
						// The shadow follows with the same 20 px offset used in computeScroll.
						nd_vg.scrollTo((int) deltax + 20, dragView.getScrollY());
					}else{
						nd_vg.scrollTo((int) deltax - 20, dragView.getScrollY());
					}
				}
			}
			break;
		}
		// Returning true keeps later events of the gesture coming here.
		return true;
	}
	
	/**
	 * 重写滚动方法
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		// postInvalidate schedules a redraw after the scroll, and it can be called from any
		// thread.
		postInvalidate();
	}
	
}
