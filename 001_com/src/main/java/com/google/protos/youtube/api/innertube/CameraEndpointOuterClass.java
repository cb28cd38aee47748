package com.google.protos.youtube.api.innertube;

import unnamed.EndpointResponse;
import unnamed.ExtensionType;

/** The camera endpoint extension of a navigation endpoint (proto lite, written by hand). */
public final class CameraEndpointOuterClass {
  public static final ExtensionType cameraEndpoint = new ExtensionType("cameraEndpoint", new EndpointResponse());

  private CameraEndpointOuterClass() {}
}
