/*
 * Declares the logging contract: builder-style calls that return a Logger set up with a tag or
 * stack trace options, plus per-level message calls, most overloaded to take a class or a string
 * tag and optional format arguments.
 */
package app.logging;

/**
 * 日志接口
 */
public interface Logger {

    /**
     * Callers log through the returned Logger; the interface does not say whether it is this
     * object or a new one.
     */
    Logger withTag(String tag);

    void setScope(String scope);

    Logger withStackTrace(boolean stackTrace);

    Logger withStackDepth(int stackDepth);

    void verbose(Class<?> clazz, String message, Object... args);

    void verbose(String tag, String message);

    void verbose(String tag, String message, Object... args);

    void debug(Class<?> clazz, String message);

    void debug(Class<?> clazz, String message, Object... args);

    void debug(String tag, String message);

    void debug(String tag, String message, Object... args);

    void info(Class<?> clazz, String message);

    void info(Class<?> clazz, String message, Object... args);

    /**
     * Only the info level has overloads that also take a Throwable.
     */
    void info(Class<?> clazz, Throwable throwable, String message, Object... args);

    void info(String tag, String message);

    void info(String tag, String message, Object... args);

    void info(String tag, Throwable throwable, String message, Object... args);

    void notice(String tag, String message);

    void warn(Class<?> clazz, String message, Object... args);

    void warn(String tag, String message);

    void warn(String tag, String message, Object... args);

    void error(Class<?> clazz, String message, Object... args);

    void error(String tag, String message);

    void error(String tag, String message, Object... args);

    void wtf(Class<?> clazz, String message, Object... args);

    void wtf(String tag, String message);

    void wtf(String tag, String message, Object... args);

    /**
     * trace and notice take only a string tag and a message, with no format arguments.
     */
    void trace(String tag, String message);
}
