/*
 * Declares a single no-argument notification method for update callbacks.
 */
package com.elbetro.zsgf.util;

public interface Callback {
    // 回调方法。
    public abstract void onUpdate();
}
