/*
 * Binds an edit-text preference to a ValueStore, which it finds by the preference's key, and not
 * to SharedPreferences. setValueStores looks up the store and starts an asynchronous load, passing
 * it the XML default. Accepted user edits are written back through the store's set. Both paths put
 * callbacks on the LifecycleHost executor, so setLifecycleHost must be called before
 * setValueStores or any edit. setValueSink must also come before the first edit.
 */
package com.google.android.libraries.youtube.common.ui.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import unnamed.Checks;
import unnamed.DataStorePreference;
import unnamed.ErrorHandler;
import unnamed.ExecutorHolder;
import unnamed.FutureFunction;
import unnamed.FutureUtils;
import unnamed.FutureWrapper;
import unnamed.LazyValue;
import unnamed.LifecycleHost;
import unnamed.ResultConsumer;
import unnamed.ValueCallback;
import unnamed.ValueSink;
import unnamed.ValueStore;

public class ProtoDataStoreEditTextPreference extends EditTextPreference implements DataStorePreference {
    private ValueStore dataStore;
    private LazyValue dataCache;
    private Object pendingValue;
    private ValueSink sequencer;
    private LifecycleHost executor;

    public ProtoDataStoreEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setValueStores finds the store by key, so a preference without a key is rejected here.
        Checks.checkArgument(!TextUtils.isEmpty(getKey()), "Make sure key attribute is set in the xml file.");
    }

    @Override
    public final boolean callChangeListener(Object newValue) {
        boolean changed = super.callChangeListener(newValue);
        // The store is written only when the change listener accepts the value. A rejected edit
        // returns false with no write.
        if (changed) {
            LifecycleHost executor = this.executor;
            ListenableFuture saveFuture = dataStore.set(newValue);
            ValueSink sequencer = this.sequencer;
            // getClass works as a null check, so a missing sink fails with NullPointerException
            // before any callback is registered.
            sequencer.getClass();
            FutureUtils.addCallback(executor, saveFuture, new ResultConsumer(sequencer, 16), new ErrorHandler(19));
        }
        return changed;
    }

    @Override
    protected final void ab(String value) {}

    @Override
    public final void setValueSink(ValueSink sequencer) {
        sequencer.getClass();
        this.sequencer = sequencer;
    }

    @Override
    public final void setLifecycleHost(LifecycleHost executor) {
        this.executor = executor;
    }

    @Override
    public final void setValueStores(Map map) {
        ValueStore store = (ValueStore) map.get(getKey());
        // The map must hold an entry for this key. If it does not, getClass throws
        // NullPointerException here.
        store.getClass();
        dataStore = store;
        // This is the XML default captured by onGetDefaultValue. It stays null when that method
        // never ran.
        Object initialValue = pendingValue;
        ListenableFuture future = FutureUtils.transform(executor, store.get(), new FutureFunction(this, 5));
        // The loaded value is cached in dataCache, and the callbacks below read from the cache.
        LazyValue cache = dataCache = new LazyValue(new FutureWrapper(future, 2), ExecutorHolder.INSTANCE);
        FutureUtils.addCallback(executor, cache.get(), new ValueCallback(this, initialValue, 3, null), new ResultConsumer(this, 17));
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray array, int index) {
        // Stores the XML default in pendingValue as well as returning it, so setValueStores can
        // hand it to the load callback.
        return pendingValue = array.getString(index);
    }

    // The value comes from the proto store, not from SharedPreferences.
    @Override
    protected final void onSetInitialValue(Object defaultValue) {}

    public final void setTextIfNotEmpty(String text) {
        // Null or empty text is ignored and the current text stays. For example, "" leaves the
        // field unchanged.
        if (!TextUtils.isEmpty(text)) {
            super.setText(text);
        }
    }

    @Override
    protected final String getPersistedString(String defaultReturnValue) {
        // Throws so that any path still reading SharedPreferences fails loudly.
        throw new IllegalArgumentException("Do not read from SharedPreferences.");
    }
}
