package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 替身: Minecraft 的 LogUtils, 交给真正的 slf4j。 */
public final class LogUtils {
    private LogUtils() {}

    public static Logger getLogger() {
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
