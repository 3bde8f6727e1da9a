/*
 * An Action whose execute() does nothing, for places that require a callback.
 */
package com.welmebex.ep.ui.base;

public class EmptyAction implements Action {
    @Override
    public void execute() {
    }
}
