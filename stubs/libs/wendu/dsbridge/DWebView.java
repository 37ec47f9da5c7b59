/*
 * Stand-in for DSBridge-Android 3.x (wendu.dsbridge), which no registry serves: a small stand-in
 * written for this project, holding only what the app uses. The app registers no JavaScript
 * objects, so this is a plain WebView.
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
