/*
 * Builds a timestamped diagnostics file in an app-private directory. exportLogs writes a header,
 * the command listing from LogCommands, each readable trace file and then the output of each
 * logcat command. The directory path is static state set by init, which runs once when getInstance
 * first creates the lazy singleton, and exportLogs depends on it. Errors are printed and
 * swallowed, so a partly written file can remain.
 */
package com.quadanex.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogCollector {
    /**
     * Lazy and unsynchronized, so getInstance calls after the first ignore their context argument.
     */
    private static LogCollector instance;
    private static String logDir;

    private LogCollector(Context context) {
        init(context);
    }


    public static LogCollector getInstance(Context context) {
        if (instance == null) {
            instance = new LogCollector(context);
        }
        return instance;
    }

    public String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                .format(new Date(System.currentTimeMillis()));

    }


    public void init(Context context) {
        // getDir creates the private directory if needed. logDir briefly holds that parent path
        // and is then replaced by the subdirectory path.
        logDir = context.getDir(ServerConfig.LOG_DIR_NAME, Context.MODE_PRIVATE)
                .getAbsolutePath();

        // 系统存储
        File logfile = new File(logDir, ServerConfig.LOG_SUB_DIR_NAME);
        if (!logfile.exists()) {
            logfile.mkdir();
        }
        logDir = logfile.getPath();
    }

    /**
     * export logcat
     */

    public void execCommands(BufferedWriter out, String[] cmdStrings) throws Exception {
        Process p = null;
        BufferedReader is = null;
        for (int i = 0; i < cmdStrings.length; i++) {
            try {
                out.write("********************************\n" + cmdStrings[i]);
                out.newLine();
                // Runtime.exec splits the command on whitespace. Only standard output is copied;
                // standard error is not read.
                p = Runtime.getRuntime().exec(cmdStrings[i]);
                if (p == null) {
                    continue;
                }
                is = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = is.readLine()) != null) {
                    out.write(line);
                    out.newLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (p != null) {
                    p.destroy();
                }
                if (null != is) {
                    is.close();
                }
            }
        }
    }

    public void dumpFiles(BufferedWriter out, String files[])
            throws Exception {
        for (int i = 0; i < files.length; i++) {
            dumpFile(out, files[i]);
        }
    }

    public void exportLogs() {
        // The name carries the timestamp, including its spaces and colons; a failed create is only
        // printed, and FileWriter then tries to open the file itself.
        File targetFile = new File(logDir + "/app_logcat_" + getTimestamp() + ".log");
        if (!targetFile.exists()) {
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedWriter output = null;
        try {
            output = new BufferedWriter(new FileWriter(targetFile));

            output.write("***********************************************\n");
            output.newLine();
            output.write(LogCommands.describeCommands());
            output.newLine();
            // Trace files go first and logcat output follows, in array order.
            dumpFiles(output, LogCommands.ANR_TRACE_FILES);
            execCommands(output, LogCommands.LOGCAT_COMMANDS);

            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void dumpFile(BufferedWriter out, String filename) throws Exception {
        File file = new File(filename);
        // A missing or unreadable file is skipped with no header at all.
        if (!file.exists() || !file.canRead()) {
        } else {
            BufferedReader is = null;
            try {
                is = new BufferedReader(new FileReader(file));
                String line;
                // Writing a newline before each line puts the header and every file line on lines
                // of their own, with one trailing newline.
                out.write("*****************************\ncat " + filename);
                while ((line = is.readLine()) != null) {
                    out.newLine();
                    out.write(line);
                }
                out.newLine();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != is) {
                    is.close();
                }
            }
        }
    }

}
