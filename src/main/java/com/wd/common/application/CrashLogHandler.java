/*
 * Writes each uncaught exception's stack trace to a log file in storage, then passes the crash on
 * to the handler that was the default before it. Creating an instance is enough to install it,
 * chained onto the previous default.
 */
package com.wd.common.application;

import com.wd.common.exception.ErrorCodeException;
import com.wd.common.util.CacheFiles;
import com.wd.common.util.CommonUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 异常信息采集收集与处理
 */
public final class CrashLogHandler implements UncaughtExceptionHandler {
    private UncaughtExceptionHandler defaultHandler;
    /**
     * Size limit in bytes (100 * 1024 = 102400). Once the file reaches it, the file is deleted and
     * the next trace starts a new file.
     */
    private final int maxLogSize = 100 * 1024;// 100KB

    public CrashLogHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的崩溃处理对象
        Thread.setDefaultUncaughtExceptionHandler(this);// 把当前处理对象设置为系统默认处理对象
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // With no previous handler, nothing is written and the exception goes no further.
        if (defaultHandler != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            String errorInfo = sw.toString();
            try {
                File file = new File(CommonUtils.getStoragePath() + "/umov/log");
                if (file.exists()) {
                    long length = file.length();
                    if (length >= maxLogSize) {
                        file.delete();
                    }
                }
                CacheFiles.saveToStorage(errorInfo.getBytes(), "/umov/", "log");
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
            defaultHandler.uncaughtException(thread, ex);// 交给原先默认的处理对象完成后续操作
        }
    }
}
