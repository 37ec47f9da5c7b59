/*
 * Single-method callback that passes its implementer one untyped Object argument.
 */
package com.jalriria.tiannong.util.down;

/**
 * 描述 迁移public到应用沙盒内监听
 */
public interface OnCopyPublicFile2PackageListener {
    void onCopyPublicFile2Package(Object objectData);
}
