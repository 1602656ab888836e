/*
 * Stand-in for the JPush client library (a push server's client that no registry serves for the
 * JVM): the callback through which an alias/tags set is answered.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/**
	 * @param code 0 on success, 6002 on a timeout, else an error code
	 * @param alias the alias that was set
	 * @param tags the tags that were set
	 */
	void gotResult(int code, String alias, Set<String> tags);
}
