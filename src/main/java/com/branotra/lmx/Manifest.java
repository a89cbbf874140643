/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.branotra.lmx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.branotra.lmx.permission.JPUSH_MESSAGE";
  }
}
