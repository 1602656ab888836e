package com.elbetro.zsgf.fragment;

/**
 * Callback for reporting a position as a plain int; the shown code attaches no meaning or range to
 * the value.
 */
public interface PositionListener {
	abstract void getCurPosition(int position);
}
