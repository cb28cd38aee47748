/*
 * Runnable posted by ResourceManager$1 that calls triggerUpdate on the object obtained through the
 * outer ResourceManager's _access$300.
 */
package com.ixvonex.extractor.host.nongp.resource;

public class ResourceManager$1$1 implements Runnable {
   public final ResourceManager$1 this$1;

   public ResourceManager$1$1(ResourceManager$1 outer) {
      this.this$1 = outer;
   }

   @Override
   public void run() {
      ResourceManager._access$300(this.this$1.this$0).triggerUpdate();
   }
}
