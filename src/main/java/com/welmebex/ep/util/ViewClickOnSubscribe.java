/*
 * Turns clicks on one View into Observable emissions: the constructor installs the click listener
 * at once, and subscribe stores the emitter the listener forwards to.
 */
package com.welmebex.ep.util;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {
    private ObservableEmitter<View> emitter;

    public ViewClickOnSubscribe(View view) {
        // setOnClickListener replaces any click listener already set on this view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any subscription are dropped, and a later subscribe replaces the
                // emitter, so only the latest subscriber receives clicks.
                if (emitter != null) {
                    emitter.onNext(v);
                }
            }
        });
    }

    @Override
    public void subscribe(ObservableEmitter<View> emitter) throws Exception {
        this.emitter = emitter;
    }
}
