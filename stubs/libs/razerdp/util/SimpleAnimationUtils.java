/*
 * Stand-in for BasePopup 2.x (razerdp.util.SimpleAnimationUtils).
 * A small stand-in written for this project: only the member the app calls.
 */
package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class SimpleAnimationUtils {

    /**
     * Vertical slide; fromY and toY are in heights of the animated view (-1 is one height above).
     */
    public static Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
