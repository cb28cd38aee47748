/*
 * Builds a sorted map from integer keys to native instance proxy creators, each wrapping a
 * component or service factory made from one of the constructor's providers, and keeps the
 * manifest loader beside it. The native nativeCreateContainer takes manifest and config bytes, a
 * runtime handle, and the proxy creators as two parallel arrays, one of keys and one of creators.
 */
package com.google.android.libraries.video.mediaengine.logging;

import com.google.android.libraries.blocks.runtime.JavaRuntime;

import java.util.TreeMap;

import unnamed.ComponentInstanceFactory;
import unnamed.ComponentProvider;
import unnamed.ServiceInstanceFactory;
import unnamed.ServiceProvider;

public final class QosContainer {
    /**
     * TreeMap keeps the keys in ascending numeric order, so iterating it always yields keys and
     * their creators in the same stable order.
     */
    public final TreeMap instanceProxyCreators = new TreeMap();
    public final JavaRuntime.ManifestLoader localManifestLoader;

    public QosContainer(JavaRuntime.ManifestLoader localManifestLoader, ComponentProvider componentProvider, ServiceProvider serviceProvider, ComponentProvider secondaryComponentProvider) {
        super();
        // Each entry wraps a factory bound to one provider, and the factory is created once here,
        // not per lookup.
        this.instanceProxyCreators.put(Integer.valueOf(385812507), new JavaRuntime.DefaultNativeInstanceProxyCreator(new ComponentInstanceFactory(componentProvider, 5)));
        this.instanceProxyCreators.put(Integer.valueOf(414514912), new JavaRuntime.DefaultNativeInstanceProxyCreator(new ServiceInstanceFactory(serviceProvider, 2)));
        this.instanceProxyCreators.put(Integer.valueOf(464566978), new JavaRuntime.DefaultNativeInstanceProxyCreator(new ComponentInstanceFactory(secondaryComponentProvider, 15)));
        this.localManifestLoader = localManifestLoader;
    }

    /**
     * proxyKeys and proxyCreators are parallel: index i of one pairs with index i of the other.
     */
    public native long nativeCreateContainer(byte[] manifestBytes, byte[] configBytes, int[] proxyKeys, JavaRuntime.NativeInstanceProxyCreator[] proxyCreators, long runtimeHandle);
}
