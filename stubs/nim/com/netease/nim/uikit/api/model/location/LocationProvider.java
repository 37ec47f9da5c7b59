// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/**
 * Where the UIKit gets the device location and shows a place.
 */
public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
