package qrcode.util;

import android.util.Log;

public abstract class ZxLog {

    static private boolean enable = true;

    static private int level = 1;
    static private String formatElement(StackTraceElement element) {
        String className = element.getClassName();
        int lastDot = className.lastIndexOf(".");
        StringBuilder builder = new StringBuilder("ZXingLite");
        builder.append("|").append(String.format("%s.%s(%s:%d)", className.substring(lastDot + 1), element.getMethodName(), element.getFileName(), element.getLineNumber()));
        return builder.toString();
    }

    static private String callerTag() {
        // frame of the method that called warn()
        return formatElement(stackTraceAt(5));
    }

    public static StackTraceElement stackTraceAt(int i) {
        return Thread.currentThread().getStackTrace()[i];
    }

    public static void warn(String msg) {
        if (enable && level <= Log.WARN)
            Log.w(callerTag(), String.valueOf(msg));
    }
}
