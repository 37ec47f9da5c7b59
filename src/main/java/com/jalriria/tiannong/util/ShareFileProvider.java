/*
 * Subclasses androidx FileProvider without adding or overriding anything, inheriting its behavior.
 */
package com.jalriria.tiannong.util;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
