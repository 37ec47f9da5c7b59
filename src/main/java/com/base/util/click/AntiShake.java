package com.base.util.click;

/**
 * Drops repeated taps: a tap within MIN_CLICK_DELAY_TIME of the previous accepted one counts as
 * fast.
 */
public class AntiShake {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long sLastClickTime;

    /**
     * @return true when this tap came too soon after the last accepted tap and should be ignored
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
