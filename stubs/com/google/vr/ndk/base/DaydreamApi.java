package com.google.vr.ndk.base;

import android.content.Context;

/**
 * Stand-in for the Daydream VR device API of the Google VR SDK (com.google.vr.ndk.base.DaydreamApi),
 * which no registry serves. No VR runtime is on this machine: {@link #create} gives no API unless
 * {@link #setAvailable} (a test's own call) has made one available.
 */
public class DaydreamApi {
  private static boolean available;

  public static void setAvailable(boolean isAvailable) {
    available = isAvailable;
  }

  public static DaydreamApi create(Context context) {
    return available ? new DaydreamApi() : null;
  }

  public void close() {}
}
