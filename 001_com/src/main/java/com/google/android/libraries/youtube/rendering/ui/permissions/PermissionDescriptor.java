package com.google.android.libraries.youtube.rendering.ui.permissions;

import android.Manifest;

import unnamed.ResourceStrings;

/** A permission a screen asks for (the camera), with the kind of request and the strings that explain it. */
public final class PermissionDescriptor {
  public final String permission = Manifest.permission.CAMERA;
  public final int kind;
  public final ResourceStrings title;
  public final ResourceStrings message;

  public PermissionDescriptor(int kind, ResourceStrings title, ResourceStrings message) {
    this.kind = kind;
    this.title = title;
    this.message = message;
  }
}
