/*
 * Every public level method funnels into the private log method. log checks the enabled switch,
 * formats the text, chooses the tag, optionally captures a stack trace and passes the built event
 * to the printer. The scope also lives in the shared Settings, so setScope on one copy changes the
 * category of events from every copy.
 */
package app.logging;

import android.util.Log;

import app.core.common.logging.printer.Printer;
import app.logging.event.LogEvent;

/**
 * Logger that builds a LogEvent for each call and hands it to its Printer (logcat by default).
 * The with* methods return a copy that carries the setting; the printer and the switch are shared.
 */
public class DefaultLogger implements Logger {
    private static final String DEFAULT_TAG = "Logs";

    /**
     * Held by reference in every copy and read on each log call, so a change applies from the next
     * event onward.
     */
    private static class Settings {
        Printer printer = new LogcatPrinter();
        boolean enabled = true;
        /**
         * Null until setScope is called; it goes to the event builder as the category.
         */
        String scope;
    }

    private final Settings settings;
    private String tag;
    private boolean stackTrace;
    /**
     * Zero means no limit: LogcatPrinter then prints every captured frame.
     */
    private int stackDepth;

    public DefaultLogger() {
        this(new Settings());
    }

    private DefaultLogger(Settings settings) {
        this.settings = settings;
    }

    /**
     * Shares settings rather than duplicating them and copies the per-copy fields, so withTag on a
     * logger that already has a stack depth keeps that depth.
     */
    private DefaultLogger copy() {
        DefaultLogger logger = new DefaultLogger(settings);
        logger.tag = tag;
        logger.stackTrace = stackTrace;
        logger.stackDepth = stackDepth;
        return logger;
    }

    public void setPrinter(Printer printer) {
        settings.printer = printer;
    }

    public boolean isEnabled() {
        return settings.enabled;
    }

    public void setEnabled(boolean enabled) {
        settings.enabled = enabled;
    }

    @Override
    public Logger withTag(String tag) {
        DefaultLogger logger = copy();
        logger.tag = tag;
        return logger;
    }

    @Override
    public void setScope(String scope) {
        settings.scope = scope;
    }

    @Override
    public Logger withStackTrace(boolean stackTrace) {
        DefaultLogger logger = copy();
        logger.stackTrace = stackTrace;
        return logger;
    }

    @Override
    public Logger withStackDepth(int stackDepth) {
        DefaultLogger logger = copy();
        logger.stackDepth = stackDepth;
        return logger;
    }

    private void log(LogEvent.Level level, String tag, Throwable throwable, boolean trace, String message, Object... args) {
        if (!settings.enabled) {
            return;
        }
        // Formatting happens only when args are given. A null message prints as "null". With no
        // args, a message such as "100%" passes through untouched. With args, String.format
        // applies and throws on a pattern that does not fit them.
        String text = message == null ? "null" : (args == null || args.length == 0 ? message : String.format(message, args));
        // A tag set by withTag wins over the call's tag, which wins over "Logs". For example,
        // withTag("Net").debug("Db", m) logs under Net, and a null class on an untagged logger
        // logs under Logs.
        String usedTag = this.tag != null ? this.tag : (tag != null ? tag : DEFAULT_TAG);
        LogEvent.Builder builder = new LogEvent.Builder(level, usedTag, text)
                .withCategory(settings.scope)
                .withThrowable(throwable);
        // trace() forces a stack trace for a single call, while withStackTrace(true) does so for
        // every call on that copy.
        if (trace || stackTrace) {
            // The Throwable is created here, so its first frames are log and the public level
            // method, and the caller's frames come after them.
            builder.withStackTrace(new Throwable().getStackTrace(), stackDepth);
        }
        settings.printer.print(builder.build());
    }

    /**
     * A null class yields a null tag, which log replaces with the default tag.
     */
    private static String tagOf(Class<?> clazz) {
        return clazz == null ? null : clazz.getSimpleName();
    }

    @Override public void verbose(Class<?> clazz, String message, Object... args) { log(LogEvent.Level.VERBOSE, tagOf(clazz), null, false, message, args); }
    @Override public void verbose(String tag, String message) { log(LogEvent.Level.VERBOSE, tag, null, false, message); }
    @Override public void verbose(String tag, String message, Object... args) { log(LogEvent.Level.VERBOSE, tag, null, false, message, args); }
    @Override public void debug(Class<?> clazz, String message) { log(LogEvent.Level.DEBUG, tagOf(clazz), null, false, message); }
    @Override public void debug(Class<?> clazz, String message, Object... args) { log(LogEvent.Level.DEBUG, tagOf(clazz), null, false, message, args); }
    @Override public void debug(String tag, String message) { log(LogEvent.Level.DEBUG, tag, null, false, message); }
    @Override public void debug(String tag, String message, Object... args) { log(LogEvent.Level.DEBUG, tag, null, false, message, args); }
    @Override public void info(Class<?> clazz, String message) { log(LogEvent.Level.INFO, tagOf(clazz), null, false, message); }
    @Override public void info(Class<?> clazz, String message, Object... args) { log(LogEvent.Level.INFO, tagOf(clazz), null, false, message, args); }
    @Override public void info(Class<?> clazz, Throwable throwable, String message, Object... args) { log(LogEvent.Level.INFO, tagOf(clazz), throwable, false, message, args); }
    @Override public void info(String tag, String message) { log(LogEvent.Level.INFO, tag, null, false, message); }
    @Override public void info(String tag, String message, Object... args) { log(LogEvent.Level.INFO, tag, null, false, message, args); }
    @Override public void info(String tag, Throwable throwable, String message, Object... args) { log(LogEvent.Level.INFO, tag, throwable, false, message, args); }
    /**
     * notice has no level of its own and is sent as INFO.
     */
    @Override public void notice(String tag, String message) { log(LogEvent.Level.INFO, tag, null, false, message); }
    @Override public void warn(Class<?> clazz, String message, Object... args) { log(LogEvent.Level.WARN, tagOf(clazz), null, false, message, args); }
    @Override public void warn(String tag, String message) { log(LogEvent.Level.WARN, tag, null, false, message); }
    @Override public void warn(String tag, String message, Object... args) { log(LogEvent.Level.WARN, tag, null, false, message, args); }
    @Override public void error(Class<?> clazz, String message, Object... args) { log(LogEvent.Level.ERROR, tagOf(clazz), null, false, message, args); }
    @Override public void error(String tag, String message) { log(LogEvent.Level.ERROR, tag, null, false, message); }
    @Override public void error(String tag, String message, Object... args) { log(LogEvent.Level.ERROR, tag, null, false, message, args); }
    /**
     * wtf maps to ASSERT and reaches the printer like any other level.
     */
    @Override public void wtf(Class<?> clazz, String message, Object... args) { log(LogEvent.Level.ASSERT, tagOf(clazz), null, false, message, args); }
    @Override public void wtf(String tag, String message) { log(LogEvent.Level.ASSERT, tag, null, false, message); }
    @Override public void wtf(String tag, String message, Object... args) { log(LogEvent.Level.ASSERT, tag, null, false, message, args); }
    @Override public void trace(String tag, String message) { log(LogEvent.Level.DEBUG, tag, null, true, message); }

    /** The default output: android.util.Log at the event's level. */
    private static class LogcatPrinter implements Printer {
        @Override
        public void print(LogEvent event) {
            String text = event.getMessage();
            if (event.getThrowable() != null) {
                // The throwable's stack comes right after the message and before any captured
                // call-site frames.
                text += '\n' + Log.getStackTraceString(event.getThrowable());
            }
            if (event.getStackTrace() != null) {
                StackTraceElement[] trace = event.getStackTrace();
                // A positive depth is capped by the frame count: with 30 frames, depth 5 prints 5
                // and depth 50 prints 30. Zero or a negative depth prints all of them.
                int depth = event.getStackDepth() > 0 ? Math.min(event.getStackDepth(), trace.length) : trace.length;
                for (int i = 0; i < depth; i++) {
                    text += "\n\tat " + trace[i];
                }
            }
            // Priority is Log.VERBOSE (2) plus the level's ordinal. It matches Log's constants
            // only while Level declares VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT in that order;
            // for example, ERROR at ordinal 4 gives 6, which is Log.ERROR.
            Log.println(Log.VERBOSE + event.getLevel().ordinal(), event.getTag(), text);
        }
    }
}
