// Stand-in for android.net.http.AndroidHttpClient (left out of android-all); see the class comment.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * Stand-in for Android's android.net.http.AndroidHttpClient, which android-all leaves out:
 * a plain DefaultHttpClient (httpclient 4.5.14) with the given user agent. Only the member the app
 * calls is here.
 */
public final class AndroidHttpClient extends DefaultHttpClient {

	public static AndroidHttpClient newInstance(String userAgent) {
		AndroidHttpClient client = new AndroidHttpClient();
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		return client;
	}
}
