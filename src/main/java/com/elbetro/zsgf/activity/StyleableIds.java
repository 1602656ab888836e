/*
 * Holds seven constant int arrays of attribute ids, each mixing android.R.attr entries with
 * literal integer ids, and some literals recur across arrays, such as 2130771984 in the tab, pager
 * and row arrays. When such an array is given to obtainStyledAttributes, TypedArray indices follow
 * array position, so reordering or inserting entries shifts every index.
 */
package com.elbetro.zsgf.activity;

public final class StyleableIds {
    public static final int[] bannerAttrs = {
        android.R.attr.orientation, android.R.attr.background, 2130771983, 2130771985, 2130771987, 2130771988, 2130771989,
        2130771990, 2130771991
    };
    public static final int[] tabAttrs = {
        android.R.attr.background, 2130771983, 2130771984, 2130771985, 2130771986, 2130771992, 2130771993
    };
    public static final int[] buttonAttrs = {
        2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976
    };
    public static final int[] pagerAttrs = {
        android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, 2130771984, 2130771994, 2130771995, 2130771996,
        2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
        2130772004
    };
    public static final int[] rowAttrs = {
        android.R.attr.background, 2130771984, 2130772005, 2130772006, 2130772007
    };
    public static final int[] barAttrs = {
        2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982
    };
    public static final int[] iconAttrs = {
        2130771968, 2130771969
    };
}
