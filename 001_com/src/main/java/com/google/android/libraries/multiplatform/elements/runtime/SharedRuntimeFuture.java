/*
 * A future completed through its private resolve method: a null exception completes it
 * successfully with a null result, and any other exception fails it with that exception.
 */
package com.google.android.libraries.multiplatform.elements.runtime;

import com.google.android.libraries.multiplatform.elements.ElementsException$SharedRuntimeException;

import unnamed.SettableResultFuture;

public final class SharedRuntimeFuture extends SettableResultFuture {
    private SharedRuntimeFuture() {
    }

    private void resolve(ElementsException$SharedRuntimeException exception) {
        if (exception == null) {
            set(null);
        } else {
            setException(exception);
        }
    }
}
