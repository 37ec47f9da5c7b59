/*
 * Stand-in for the zxing scanner library (com.yzq.zxinglibrary), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses. There is no camera scanner
 * here.
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Scanner settings, passed to CaptureActivity under the extra "zxingConfig".
 */
public class ZxingConfig implements Serializable {

    private boolean fullScreenScan = true;

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
