// Stand-in for the NetEase IM SDK push module (com.netease.nimlib.sdk.mixpush), a small stand-in
// written for this project: no push channel is reached; the app's handler and settings are only held.
package com.netease.nimlib.sdk.mixpush;

/**
 * App ids, keys and certificate names of the third-party push channels.
 */
public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;

    public String hwCertificateName;

    public String mzAppId;
    public String mzAppKey;
    public String mzCertificateName;

    public String vivoCertificateName;

    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
}
