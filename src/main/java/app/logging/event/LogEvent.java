/*
 * Holds one log record: a Builder takes the level, tag and message up front, plus optional
 * category, detail, throwable and stack trace. build then copies these into a new LogEvent, whose
 * fields change only through copyFrom and are read through getters.
 */
package app.logging.event;

import androidx.annotation.NonNull;

public class LogEvent {
    private int stackDepth;
    private Level level;
    private String message;
    private String tag;
    private String category;
    private Throwable throwable;
    private String detail;
    private StackTraceElement[] stackTrace;

    public int getStackDepth() {
        return stackDepth;
    }

    public Level getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getDetail() {
        return detail;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    /**
     * Overwrites all eight fields from the builder, including unset ones, which become null or
     * zero; the stack trace array is shared by reference, not copied.
     */
    public void copyFrom(Builder builder) {
        level = builder.level;
        tag = builder.tag;
        message = builder.message;
        category = builder.category;
        detail = builder.detail;
        throwable = builder.throwable;
        stackTrace = builder.stackTrace;
        stackDepth = builder.stackDepth;
    }

    /**
     * ordinal() follows declaration order, from VERBOSE at 0 to ASSERT at 5.
     */
    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
    }

    public static class Builder {

        private Level level;
        private String message;
        private String tag;
        private String category;
        private Throwable throwable;
        private String detail;
        private StackTraceElement[] stackTrace;
        private int stackDepth;

        public Builder(@NonNull Level level, @NonNull String tag, @NonNull String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        public Builder withCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder withDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder withThrowable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        /**
         * Sets the array and the depth together; without this call the built event has a null
         * stackTrace and a stackDepth of 0.
         */
        public Builder withStackTrace(StackTraceElement[] stackTrace, int stackDepth) {
            this.stackTrace = stackTrace;
            this.stackDepth = stackDepth;
            return this;
        }

        /**
         * Each call yields a fresh LogEvent, so one builder can produce several events with the
         * same values.
         */
        public LogEvent build() {
            LogEvent logEvent = new LogEvent();
            logEvent.copyFrom(this);
            return logEvent;
        }
    }
}
