/*
 * Gives the app static logging calls that forward unchanged to one shared DefaultLogger. Printer,
 * scope and enabled flag are set on that shared logger, so changing them here affects every caller
 * of Logs. Calls returning a Logger hand back whatever DefaultLogger returns.
 */
package app.logging;

import androidx.annotation.NonNull;

import app.core.common.logging.printer.Printer;

/**
 * 日志输出
 */
public class Logs {

    /**
     * Created when the class is initialised and not assigned anywhere else in this class, so every
     * static method below works on this one instance.
     */
    private static DefaultLogger delegate = new DefaultLogger();

    /**
     * Changes where output goes for all later calls through Logs, since the delegate is shared.
     */
    public static void setPrinter(@NonNull Printer printer) {
        delegate.setPrinter(printer);
    }

    public static Logger withTag(String tag) {
        return delegate.withTag(tag);
    }

    public static void setScope(String scope) {
        delegate.setScope(scope);
    }

    public static Logger withStackTrace(boolean stackTrace) {
        return delegate.withStackTrace(stackTrace);
    }

    public static Logger withStackDepth(int stackDepth) {
        return delegate.withStackDepth(stackDepth);
    }

    /**
     * A call with only a tag and a message binds to this overload rather than the varargs one,
     * because Java prefers the non-varargs match.
     */
    public static void verbose(String tag, String message) {
        delegate.verbose(tag, message);
    }

    public static void verbose(String tag, String message, Object... args) {
        delegate.verbose(tag, message, args);
    }

    public static void verbose(Class<?> clazz, String message, Object... args) {
        delegate.verbose(clazz, message, args);
    }

    public static void debug(Class<?> clazz, String message) {
        delegate.debug(clazz, message);
    }

    public static void debug(Class<?> clazz, String message, Object... args) {
        delegate.debug(clazz, message, args);
    }

    public static void debug(String tag, String message) {
        delegate.debug(tag, message);
    }

    public static void debug(String tag, String message, Object... args) {
        delegate.debug(tag, message, args);
    }

    public static void info(String tag, String message) {
        delegate.info(tag, message);
    }

    /**
     * Put the Throwable second to reach this overload; passing it after the message instead makes
     * it a format argument of info(String, String, Object...).
     */
    public static void info(String tag, Throwable throwable, String message, Object... args) {
        delegate.info(tag, throwable, message, args);
    }

    public static void info(String tag, String message, Object... args) {
        delegate.info(tag, message, args);
    }

    public static void info(Class<?> clazz, String message) {
        delegate.info(clazz, message);
    }

    public static void info(Class<?> clazz, String message, Object... args) {
        delegate.info(clazz, message, args);
    }

    public static void info(Class<?> clazz, Throwable throwable, String message, Object... args) {
        delegate.info(clazz, throwable, message, args);
    }

    public static void notice(String tag, String message) {
        delegate.notice(tag, message);
    }

    public static void warn(Class<?> clazz, String message, Object... args) {
        delegate.warn(clazz, message, args);
    }

    public static void warn(String tag, String message) {
        delegate.warn(tag, message);
    }

    public static void warn(String tag, String message, Object... args) {
        delegate.warn(tag, message, args);
    }

    public static void error(Class<?> clazz, String message, Object... args) {
        delegate.error(clazz, message, args);
    }

    public static void error(String tag, String message) {
        delegate.error(tag, message);
    }

    public static void error(String tag, String message, Object... args) {
        delegate.error(tag, message, args);
    }

    public static void wtf(Class<?> clazz, String message, Object... args) {
        delegate.wtf(clazz, message, args);
    }

    public static void wtf(String tag, String message) {
        delegate.wtf(tag, message);
    }

    public static void wtf(String tag, String message, Object... args) {
        delegate.wtf(tag, message, args);
    }

    /**
     * isEnabled and setEnabled come from DefaultLogger, not the Logger interface, so they are
     * reachable only through Logs or a DefaultLogger reference.
     */
    public static boolean isEnabled() {
        return delegate.isEnabled();
    }

    public static void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    /**
     * Forwards with no format arguments, matching the single trace method in Logger.
     */
    public static void trace(String tag, String message) {
        delegate.trace(tag, message);
    }
}
