/*
 * Runnable that copies resources from assets through ResourceManager's accessors. It then posts
 * ResourceManager$1$1 with a 1000 ms delay on the handler from _access$400, so the update starts
 * only after the copy finishes. It logs the elapsed milliseconds.
 */
package com.ixvonex.extractor.host.nongp.resource;

import timber.log.Timber;

public class ResourceManager$1 implements Runnable {
   public final ResourceManager this$0;

   public ResourceManager$1(ResourceManager manager) {
      this.this$0 = manager;
   }

   @Override
   public void run() {
      long l = System.currentTimeMillis();
      ResourceManager._access$200(this.this$0).copyResourceFromAssets(ResourceManager._access$100(this.this$0));
      ResourceManager._access$400(this.this$0).postDelayed(new ResourceManager$1$1(this), 1000L);
      // The measured time covers the copy and the posting, not the delayed update.
      l = System.currentTimeMillis() - l;
      Timber.i("first time: %s", new Object[] {l});
   }
}
