package com.jalriria.tiannong.util;

import androidx.core.content.FileProvider;

/**
 * Bugly 崩溃上传 本地文件
 */

public class BugLyFileProvider extends FileProvider {
}
