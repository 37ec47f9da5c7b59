// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/**
 * Options given to NIMClient.init.
 */
public class SDKOptions {
    /** Root directory of the SDK's files. */
    public String sdkStorageRootPath;

    /** Third-party push channels (Xiaomi, Huawei, Meizu, vivo, OPPO). */
    public MixPushConfig mixPushConfig;
}
