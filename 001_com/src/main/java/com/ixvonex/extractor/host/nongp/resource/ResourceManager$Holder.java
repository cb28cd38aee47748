/*
 * Holds a ResourceManager built with a null argument, created when Holder is first initialized.
 */
package com.ixvonex.extractor.host.nongp.resource;

/**
 * this is instance
 */
class Holder {
  public static ResourceManager instance = new ResourceManager(null);
}
