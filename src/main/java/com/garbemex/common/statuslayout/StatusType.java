/*
 * Four display states used by StatusLayout, each carrying a fixed integer code from 0 to 3.
 */
package com.garbemex.common.statuslayout;

public enum StatusType {

    CONTENT(0),

    LOADING(1),

    EMPTY(2),

    EXCEPTION(3);

    private int value;

    StatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
