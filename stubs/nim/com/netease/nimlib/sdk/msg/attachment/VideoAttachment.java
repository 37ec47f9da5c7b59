// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * A video sent as a file.
 */
public class VideoAttachment extends FileAttachment {
}
