/*
 * Stand-in for Vitamio's LibsChecker (the Vitamio player library is not served for the JVM).
 * The stand-in plays through Android's own media player, so there are no native libraries to unpack.
 */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

	private LibsChecker() {
	}

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
