/*
 * One-method sink: DefaultLogger hands each finished LogEvent to print, and does so only while its
 * enabled switch is on.
 */
package app.core.common.logging.printer;

import app.logging.event.LogEvent;

/**
 * Where log events go.
 */
public interface Printer {
    void print(LogEvent event);
}
