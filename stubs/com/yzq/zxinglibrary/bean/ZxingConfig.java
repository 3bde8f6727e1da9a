/*
 * Stand-in for the yzq zxing library's scan settings (the library is not served): the options the
 * app sets, carried to CaptureActivity as the "zxingConfig" extra.
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Only three of the library's settings exist here; the library's config also sets colours, the
 * album and flashlight buttons, and full-screen scanning.
 */
public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    /** false: only QR codes are read; true: every format zxing core reads. */
    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }
}
