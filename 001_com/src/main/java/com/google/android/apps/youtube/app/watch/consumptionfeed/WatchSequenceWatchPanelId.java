/*
 * Wraps another WatchPanelId together with a WatchSequenceContinuation. The playback descriptor,
 * image spec, id and position calls all go to the wrapped id.
 */
package com.google.android.apps.youtube.app.watch.consumptionfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.youtube.app.common.player.queue.WatchPanelId;
import com.google.android.libraries.youtube.player.model.PlaybackStartDescriptor;

import unnamed.ImageSpec;
import unnamed.ParcelableCreator;

public class WatchSequenceWatchPanelId implements WatchPanelId {

  public static final Parcelable.Creator CREATOR = new ParcelableCreator(20);
  /**
   * The continuation is left out of equals, hashCode and the parcel. Two wrappers with different
   * continuations are equal, and an instance rebuilt from a Parcel has a null continuation.
   */
  public final WatchSequenceContinuation continuation;
  private final WatchPanelId panelId;

  public WatchSequenceWatchPanelId(WatchPanelId panelId, WatchSequenceContinuation continuation) {
    this.panelId = panelId;
    this.continuation = continuation;
  }

  @Override
  public final PlaybackStartDescriptor getPlaybackStartDescriptor() {
    return panelId.getPlaybackStartDescriptor();
  }

  @Override
  public final ImageSpec getImageSpec() {
    return panelId.getImageSpec();
  }

  @Override
  public final String getId() {
    return panelId.getId();
  }

  @Override
  public final void setPosition(long position) {
    panelId.setPosition(position);
  }

  public final int describeContents() {
    return 0;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WatchSequenceWatchPanelId)) {
      return false;
    }
    return panelId.equals(((WatchSequenceWatchPanelId) obj).panelId);
  }

  public final int hashCode() {
    return panelId.hashCode();
  }

  public final void writeToParcel(Parcel parcel, int flags) {
    // Only the wrapped id is written; the parcel constructor reads it back with WatchPanelId's
    // class loader.
    parcel.writeParcelable(panelId, flags);
  }

  public WatchSequenceWatchPanelId(Parcel in) {
    this.panelId = in.readParcelable(WatchPanelId.class.getClassLoader());
    continuation = null;
  }
}
