/*
 * Exposes this package's custom MiPush receive permission name as a constant.
 */
package com.jalriria.tiannong;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.jalriria.tiannong.permission.MIPUSH_RECEIVE";
  }
}
