/*
 * Security provider named HarmonyJSSE, version 1.0, whose setup runs in JsseSetupAction inside a
 * privileged block.
 */
package com.elbetro.zsgf.util;

import java.security.AccessController;
import java.security.Provider;

/**
 * 类名：JsseProvider
 * 类描述：名为HarmonyJSSE的JSSE提供者
 */
public final class JsseProvider extends Provider {
	public JsseProvider() {
        super("HarmonyJSSE", 1.0, "Harmony JSSE Provider");
        AccessController.doPrivileged(new JsseSetupAction(this));
    }
}
