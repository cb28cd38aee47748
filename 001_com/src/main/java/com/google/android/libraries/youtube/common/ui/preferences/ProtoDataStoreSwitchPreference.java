/*
 * Binds a switch preference to the ValueStore found under its key, bypassing SharedPreferences.
 * setValueStores starts a load that falls back to the XML default if the read fails. reloadValue
 * builds on that same load future. Both user toggles (callChangeListener) and setChecked send
 * their writes through saveValue and attach callbacks on the executor. setChecked does not call
 * the superclass setter itself. setCheckedSuper and setCheckedBoxed do, and they do not write to
 * the store. The executor, sink and stores must all be set before any toggle, setChecked or
 * reloadValue call.
 */
package com.google.android.libraries.youtube.common.ui.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.SwitchPreference;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import unnamed.ChainedFuture;
import unnamed.ChangeListener;
import unnamed.CheckedChangeCallback;
import unnamed.Checks;
import unnamed.DataStorePreference;
import unnamed.FutureFunction;
import unnamed.FutureUtils;
import unnamed.ImmediateFutures;
import unnamed.LifecycleHost;
import unnamed.SetterCallback;
import unnamed.ValueCallback;
import unnamed.ValueSink;
import unnamed.ValueStore;

public class ProtoDataStoreSwitchPreference extends SwitchPreference implements DataStorePreference {
    public ChangeListener changeListener;
    private ValueStore dataStore;
    private ValueSink sequencer;
    private Object pendingValue;
    private LifecycleHost executor;
    private ListenableFuture loadFuture;
    /**
     * Starts as an already-completed future, so it is never null before the first setChecked.
     * After that it holds the latest write started by setChecked.
     */
    private ListenableFuture saveFuture = ImmediateFutures.immediate(null);

    public ProtoDataStoreSwitchPreference(Context context) {
        super(context);
    }

    /**
     * Both write paths share this helper. It requires dataStore to be set by setValueStores.
     */
    private final ListenableFuture saveValue(Boolean value) {
        return dataStore.set(value);
    }

    @Override
    public final boolean callChangeListener(Object newValue) {
        boolean changed = super.callChangeListener(newValue);
        if (changed) {
            LifecycleHost executor = this.executor;
            // The cast requires newValue to be a Boolean. Any other type throws
            // ClassCastException.
            ListenableFuture saveResult = saveValue((Boolean) newValue);
            ValueSink sequencer = this.sequencer;
            sequencer.getClass();
            FutureUtils.addCallback(executor, saveResult,
                    new SetterCallback(sequencer, 1),
                    new ValueCallback(this, newValue, 8, null));
        }
        return changed;
    }

    @Override
    protected final boolean getPersistedBoolean(boolean defaultValue) {
        // Throws so that any path still reading SharedPreferences fails loudly.
        throw new IllegalArgumentException("Do not read from SharedPreferences.");
    }

    @Override
    protected final void aa(boolean value) {}

    public final ListenableFuture reloadValue() {
        // This transforms the load future stored by setValueStores and does not read the store
        // again. It must therefore run after setValueStores.
        return FutureUtils.transform(executor, loadFuture, new FutureFunction(this, 8));
    }

    // Falls back to the given default when reading from the store fails.
    public final ListenableFuture persistValueSafely(Boolean defaultValue) {
        // catching runs on the direct executor and replaces any Exception from get with the
        // default. The recovered value then goes through a FutureFunction bound to this, on
        // executor.
        return ImmediateFutures.nonCancellable(FutureUtils.transform(executor,
                ChainedFuture.from(dataStore.get()).catching(Exception.class, new FutureFunction(defaultValue, 7), FutureUtils.DIRECT_EXECUTOR),
                new FutureFunction(this, 9)));
    }

    @Override
    public final void setValueSink(ValueSink sequencer) {
        // Unlike the edit-text preference, this accepts null. A missing sink only fails at the
        // next write, where getClass is called.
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
        // NullPointerException.
        store.getClass();
        dataStore = store;
        // pendingValue is cast to Boolean and is null when no XML default was read.
        loadFuture = persistValueSafely((Boolean) pendingValue);
    }

    public final void setCheckedSuper(boolean checked) {
        // Calls SwitchPreference.setChecked directly and skips the override below, so no store
        // write happens.
        super.setChecked(checked);
    }

    public final void setCheckedBoxed(Boolean checked) {
        // Auto-unboxing means a null argument throws NullPointerException.
        super.setChecked(checked);
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray array, int index) {
        // Stores the XML default in pendingValue as well as returning it, so setValueStores can
        // use it as the load fallback.
        return pendingValue = super.onGetDefaultValue(array, index);
    }

    // The value comes from the proto store, not from SharedPreferences.
    @Override
    protected final void onSetInitialValue(Object defaultValue) {}

    @Override
    public final void setChecked(boolean checked) {
        // For example, setChecked(true) calls dataStore.set(true) and saves that future in
        // saveFuture. The CheckedChangeCallback then receives true once the write settles.
        ListenableFuture future = saveFuture = saveValue(checked);
        LifecycleHost executor = this.executor;
        ValueSink sequencer = this.sequencer;
        sequencer.getClass();
        FutureUtils.addCallback(executor, future, new SetterCallback(sequencer, 1), new CheckedChangeCallback(this, checked, 5));
    }

    public ProtoDataStoreSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setValueStores finds the store by key, so a preference without a key is rejected here.
        Checks.checkArgument(!TextUtils.isEmpty(getKey()), "Make sure key attribute is set in the xml file.");
    }
}
