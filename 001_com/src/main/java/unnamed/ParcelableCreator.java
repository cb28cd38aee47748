/*
 * Serves as one Parcelable creator for several ids, choosing what to build from the id fixed at
 * construction. Only id 19 is handled: it builds a WatchSequenceContinuation from the parcel, or
 * an array of that type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.youtube.app.watch.consumptionfeed.WatchSequenceContinuation;

/** Creator shared by several parcelables, chosen by its id. */
public final class ParcelableCreator implements Parcelable.Creator<Object> {
  private final int id;

  public ParcelableCreator(int id) {
    this.id = id;
  }

  @Override
  public Object createFromParcel(Parcel in) {
    switch (id) {
      case 19:
        return new WatchSequenceContinuation(in);
      // An unsupported id fails only when a parcel is read, not when the creator is made.
      default:
        throw new IllegalStateException("No parcelable for creator " + id);
    }
  }

  @Override
  public Object[] newArray(int size) {
    switch (id) {
      case 19:
        return new WatchSequenceContinuation[size];
      default:
        throw new IllegalStateException("No parcelable for creator " + id);
    }
  }
}
