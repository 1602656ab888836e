/*
 * Declares a public final class with no fields or methods.
 */
package com.elbetro.zsgf.activity;

public final class EmptyHolder {
}
