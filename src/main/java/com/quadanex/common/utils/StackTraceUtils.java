/*
 * Formats a throwable and its causes as text, with the innermost cause first. Each later entry is
 * a wrapping throwable prefixed " Caused by: ", and the top-level throwable comes last. The trace
 * of each entry except the top-level one drops the frames it shares, counted from the bottom, with
 * the trace of its wrapper.
 */
package com.quadanex.common.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StackTraceUtils {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static String formatCauseChain(Throwable throwable) {
        List<Throwable> throwableList = new ArrayList<>();
        Throwable currentThrowable = throwable;

        // The contains check stops a cyclic cause chain. A null argument leaves the list empty,
        // and get(index - 1) then throws.
        while (currentThrowable != null && !throwableList.contains(currentThrowable)) {
            throwableList.add(currentThrowable);
            currentThrowable = currentThrowable.getCause();
        }

        int index = throwableList.size();
        List<String> messageList = new ArrayList<>();
        // Starts from the innermost cause, at the end of the list, and walks outward, loading the
        // wrapper's lines one step ahead so that shared frames can be removed.
        List<String> currentStacktrace = getStackTraceLines(throwableList.get(index - 1));

        while (--index >= 0) {
            List<String> nextStackTrace;

            if (index != 0) {
                nextStackTrace = getStackTraceLines(throwableList.get(index - 1));
                removeCommonFrames(currentStacktrace, nextStackTrace);
            } else {
                nextStackTrace = currentStacktrace;
            }

            // Only the first entry printed, the innermost cause, has no " Caused by: " prefix.
            if (index == throwableList.size() - 1) {
                messageList.add(throwableList.get(index).toString());
            } else {
                messageList.add(" Caused by: " + throwableList.get(index).toString());
            }

            messageList.addAll(currentStacktrace);
            currentStacktrace = nextStackTrace;
        }

        StringBuilder formattedText = new StringBuilder();

        for (String line : messageList) {
            formattedText.append(line);
            formattedText.append(LINE_SEPARATOR);
        }

        return formattedText.toString();
    }

    private static List<String> getStackTraceLines(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        t.printStackTrace(printWriter);
        String stacktrace = stringWriter.toString();
        // StringTokenizer treats each separator character as a delimiter and drops empty tokens.
        // Frame lines are those with only whitespace before the first "at". Collection stops at
        // the first other line after frames begin, which keeps only this throwable's own frames,
        // not its "Caused by" sections.
        StringTokenizer tokenizer = new StringTokenizer(stacktrace, LINE_SEPARATOR);
        boolean first = false;
        List<String> lineList = new ArrayList<>();

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            int index = token.indexOf("at");

            if (index != -1 && token.substring(0, index).trim().isEmpty()) {
                lineList.add(token);
                first = true;
            } else if (first) {
                break;
            }
        }

        return lineList;
    }

    private static void removeCommonFrames(List<String> stackTraceLines, List<String> nextStackTraceLines) {
        int index = stackTraceLines.size() - 1;
        int nextIndex = nextStackTraceLines.size() - 1;

        // Compares both lists from the end in step and removes every equal pair without stopping
        // at a mismatch: [a,x,m] against [b,y,m] becomes [a,x]. Removing at the current index
        // leaves the lower indices unchanged.
        while (index >= 0 && nextIndex >= 0) {
            String line = stackTraceLines.get(index);
            String nextLine = nextStackTraceLines.get(nextIndex);

            if (line.equals(nextLine)) {
                stackTraceLines.remove(index);
            }

            index--;
            nextIndex--;
        }
    }
}
