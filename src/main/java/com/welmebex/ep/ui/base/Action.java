/*
 * A single no-argument callback that callers trigger through execute().
 */
package com.welmebex.ep.ui.base;

public interface Action {
    void execute();
}
