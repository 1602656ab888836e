/*
 * Stand-in for Vitamio's MediaController (the Vitamio player library is not served for the JVM):
 * Android's own media controller.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
