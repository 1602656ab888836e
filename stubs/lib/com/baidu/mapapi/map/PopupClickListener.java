/*
 * Stand-in for the Baidu map SDK (not the real one): told which part of a shown popup was tapped.
 */
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
