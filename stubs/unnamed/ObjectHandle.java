package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ads service's object wrapper: hands an object (here the context) over as a binder. */
public final class ObjectHandle extends Binder implements IInterface {
  public final Object object;

  public ObjectHandle(Object object) {
    this.object = object;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
