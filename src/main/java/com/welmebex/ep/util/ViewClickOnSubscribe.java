package com.welmebex.ep.util;

import android.view.View;

import f.a.d0;
import f.a.e0;

/**
 * Clicks that arrive while no emitter is set are ignored.
 */
public class ViewClickOnSubscribe implements e0<View> {
    private d0 emitter;

    public ViewClickOnSubscribe(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emitter != null) {
                    emitter.b(v);
                }
            }
        });
    }

    /**
     * Each call replaces the stored emitter, so only the last one passed in receives clicks.
     */
    @Override
    public void a(d0<View> emitter) throws Exception {
        this.emitter = emitter;
    }
}
