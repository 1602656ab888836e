/*
 * Registers a TLS SSLContext, a TLSv1 alias for it, and X509 key and trust manager factories on
 * the given Provider, by class name in the org.apache.harmony.xnet.provider.jsse package. run
 * always returns null.
 */
package com.elbetro.zsgf.util;

import java.security.PrivilegedAction;
import java.security.Provider;

/**
 * 类名：JsseSetupAction
 * 类描述：在特权块中登记HarmonyJSSE提供者的SSL上下文和密钥/信任管理器工厂
 */
final class JsseSetupAction implements PrivilegedAction {
	private final Provider provider;

	JsseSetupAction(Provider provider) {
		this.provider = provider;
	}

	@Override
	public final Object run() {
		String pkg = "org.apache.harmony.xnet.provider.jsse.";
		provider.put("SSLContext.TLS", pkg + "SSLContextImpl");
		provider.put("Alg.Alias.SSLContext.TLSv1", "TLS");
		provider.put("KeyManagerFactory.X509", pkg + "KeyManagerFactoryImpl");
		provider.put("TrustManagerFactory.X509", pkg + "TrustManagerFactoryImpl");
		return null;
	}
}
