/*
 * Static logging helpers that, when enabled and at a sufficient level, build a caller location
 * string as "prefix + Class.method(File:line)", plus a stack trace for the Throwable variants. The
 * location comes from a fixed depth in the current thread's stack trace, so every public entry
 * point must reach callerLocation through the same number of calls.
 */
package app.log;

import android.util.Log;

public class Logger {
    private static final String PREFIX = "ZXingLite|";
    /**
     * Together with level, gates every public method; false skips all work, including the stack
     * walk.
     */
    private static boolean enabled = true;
    /**
     * Compared against Android's Log priorities (DEBUG 3, WARN 5, ERROR 6): at 1 every method
     * passes, while at 5 debug is skipped and warn and error still run.
     */
    private static int level = 1;


    public static void debug(String message) {
        if (enabled && level <= Log.DEBUG) {
            String fin = callerLocation() ;
        }
    }

    public static void logError(Throwable e) {
        if (enabled && level <= Log.ERROR) {
            String fin = callerLocation() + getStackTraceString(e);

        }
    }

    private static String formatLocation(final StackTraceElement element) {
        String allclass = element.getClassName();
        // Strips the package: "a.b.Foo" gives "Foo"; with no dot lastIndexOf returns -1, so
        // substring(0) keeps the whole name.
        String classname = allclass.substring(allclass.lastIndexOf(".") + 1);
        String methodname = element.getMethodName();
        String filename = element.getFileName();
        int linenumber = element.getLineNumber();
        return PREFIX + String.format("%s.%s(%s:%d)", classname, methodname, filename, linenumber);
    }

    private static String callerLocation() {
        // Depth 5 assumes the chain getStackTrace, getStackElement, callerLocation, then the
        // public method; an extra wrapper in between would report the wrong frame.
        StackTraceElement element = getStackElement(5);
        return formatLocation(element);
    }

    public static StackTraceElement getStackElement(int i) {
        // Throws ArrayIndexOutOfBoundsException if the stack is shallower than i.
        StackTraceElement elements[] = Thread.currentThread().getStackTrace();
        return elements[i];
    }


    private static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void warn(String message) {
        if (enabled && level <= Log.WARN) {
            String fin = callerLocation() ;
        }
    }

    public static void logWarning(Throwable e) {
        if (enabled && level <= Log.WARN) {
            String fin = callerLocation() + getStackTraceString(e);

        }
    }

}
