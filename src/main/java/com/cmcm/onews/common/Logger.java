/*
 * Sends app messages to android.util.Log under the tag "onews" or a sub-tag such as "onews.web",
 * at debug, info, verbose, warning or error priority, and builds indented multi-line strings for
 * such messages. setLevel writes the three public flags together, but no log method reads them, so
 * every call here writes to Log whatever the level. formatLines and formatJson only return text; a
 * caller passes the result to one of the log methods.
 */
package com.cmcm.onews.common;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's log. Callers test DEBUG (or enabled, debug) before they build a message; the level
 * set by NewsSdk.setLogLevel switches all three.
 */
public class Logger {
    /**
     * Base tag; each area method appends its own suffix, so logAd writes under "onews.ad", while
     * log(tag, msg), debug(tag, msg) and d take the caller's tag as is.
     */
    private static final String TAG = "onews";
    public static boolean DEBUG = false;
    public static boolean enabled = false;
    public static boolean debug = false;

    /** Level 0 turns logging off; any higher level turns it on. */
    public static void setLevel(int level) {
        // The chained assignment gives all three flags one value: setLevel(1) or setLevel(5) sets
        // them true, while 0 or any negative level sets them false.
        DEBUG = enabled = debug = level > 0;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Pads msg on the left with indent spaces, so indent 3 turns "x" into "   x".
     */
    public static void log(String msg, int indent) {
        Log.d(TAG, indent(indent) + msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg, int indent) {
        log(msg, indent);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String msg, int indent) {
        log(msg, indent);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logApp(String msg) {
        Log.d(TAG + ".app", msg);
    }

    public static void logImage(String msg) {
        Log.d(TAG + ".image", msg);
    }

    public static void logTask(String msg) {
        Log.d(TAG + ".task", msg);
    }

    public static void logUpdate(String msg) {
        Log.d(TAG + ".update", msg);
    }

    public static void logWeb(String msg) {
        Log.d(TAG + ".web", msg);
    }

    public static void logWebView(String msg) {
        Log.d(TAG + ".webview", msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG + ".message", msg);
    }

    public static void logAd(String msg) {
        Log.d(TAG + ".ad", msg);
    }

    public static void logReport(String msg) {
        Log.d(TAG + ".report", msg);
    }

    public static void logResult(String msg) {
        Log.d(TAG + ".result", msg);
    }

    public static void logTemplate(String msg) {
        Log.d(TAG + ".template", msg);
    }

    public static void detail(String msg) {
        Log.d(TAG + ".detail", msg);
    }

    public static void notice(String msg) {
        Log.i(TAG + ".notice", msg);
    }

    public static void push(String msg) {
        Log.d(TAG + ".push", msg);
    }

    public static void report(String msg) {
        Log.d(TAG + ".report", msg);
    }

    /** Puts each sep-separated part of text on its own line, indented; title, if any, first. */
    public static String formatLines(String title, String text, String sep, int indent) {
        StringBuilder sb = new StringBuilder();
        if (title != null) {
            sb.append(indent(indent)).append(title).append("\n");
        }
        // Pattern.quote makes sep literal, so "." or "|" splits on that character rather than as a
        // regex; split drops trailing empty parts, so text "a;b;" with sep ";" and indent 2 gives
        // "  a\n  b\n".
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            sb.append(indent(indent)).append(part).append("\n");
        }
        return sb.toString();
    }

    /** Pretty-prints each line of text that is JSON, indented; title, if any, first. */
    public static String formatJson(String title, String text, int indent) {
        StringBuilder sb = new StringBuilder();
        if (title != null) {
            sb.append(title).append("\n");
        }
        // Each line is trimmed and parsed only if it begins with { or [; indent here is the spaces
        // per JSON nesting level, not a left pad, and the title is not padded.
        for (String line : text.split("\n")) {
            String s = line.trim();
            try {
                if (s.startsWith("{")) {
                    s = new JSONObject(s).toString(indent);
                } else if (s.startsWith("[")) {
                    s = new JSONArray(s).toString(indent);
                }
            } catch (Exception e) {
                // not JSON: kept as it is
            }
            sb.append(s).append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns n spaces; a zero or negative n gives an empty string, since the loop never runs.
     */
    private static String indent(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
