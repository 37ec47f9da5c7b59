// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.api;

/**
 * Options given to NimUIKit.init.
 */
public class UIKitOptions {
    /** Directory of the UIKit's cached pictures, audio and logs. */
    public String appCacheDir;
}
