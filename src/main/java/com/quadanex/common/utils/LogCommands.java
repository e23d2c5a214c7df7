package com.quadanex.common.utils;

import java.io.File;
import java.io.FileFilter;

public class LogCommands {
    // filter for files modified within the last two days; created but not kept
    static {
        new FileFilter() {

            @Override
            public boolean accept(File pathname) {

                long fileLastModifiedTime = pathname.lastModified();
                long timeSpan = System.currentTimeMillis() - fileLastModifiedTime;
                // Two days is 172,800,000 ms, which still fits in an int.
                if (timeSpan < 2 * 24 * 3600 * 1000) {
                    return true;
                } else {
                    return false;
                }

            }
        };
    }

    public static final String LOGCAT_COMMANDS[] = new String[]{
            "/system/bin/logcat -v threadtime -b events -d"
    };

    public static final String ANR_TRACE_FILES[] = new String[]{
            "/data/anr/traces.txt",
    };

    public static String describeCommands() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("commands that this app will run :\n");

        for (int i = 0; i < ANR_TRACE_FILES.length; i++) {
            strBuilder.append("cat ");
            strBuilder.append(ANR_TRACE_FILES[i]);
            strBuilder.append("\n");
        }

        for (int i = 0; i < LOGCAT_COMMANDS.length; i++) {
            // Cuts the 12-character "/system/bin/" prefix, so "/system/bin/logcat -v threadtime -b
            // events -d" is shown as "logcat -v threadtime -b events -d".
            strBuilder.append(LOGCAT_COMMANDS[i].substring("/system/bin/".length()));
            strBuilder.append("\n");
        }

        return strBuilder.toString();
    }
}
