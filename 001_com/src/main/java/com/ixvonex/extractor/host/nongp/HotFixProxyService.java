/*
 * Loads the hot-fix jar on demand and hands out interfaces from it through a lazily created
 * singleton. requestHotFixInterface compares the loaded jar version with the newest downloaded
 * one, and when nothing is loaded or a newer file exists it runs startLoadJar before asking
 * JarLoadManager for the interface. startLoadJar fetches resources through ResourceManager and
 * loads them; on success it registers log, request, getter and config callbacks with
 * JarLoadManager. When a failed load reports a version other than 1400, it retries once with the
 * fallback resource. Both entry points synchronize on this instance, so loads do not overlap.
 */
package com.ixvonex.extractor.host.nongp;

import android.content.Context;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.host.common.HotFixConfigCenterImpl;
import com.ixvonex.extractor.host.common.HotFixGetter;
import com.ixvonex.extractor.host.common.HotFixLog;
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl;
import com.ixvonex.extractor.host.host_interface.IHotFixProxyService;
import com.ixvonex.extractor.host.nongp.bean.JarInfo;
import com.ixvonex.extractor.host.nongp.bean.JarLoadResult;
import com.ixvonex.extractor.host.nongp.bean.ResourceLoadResult;
import com.ixvonex.extractor.host.nongp.jar.JarLoadManager;
import com.ixvonex.extractor.host.nongp.resource.HotFixOperator;
import com.ixvonex.extractor.host.nongp.resource.ResourceManager;
import com.ixvonex.extractor.host.nongp.resource.ResourceSpHelper;
import com.ixvonex.extractor.host.nongp.utils.HotFixBuriedPoint;

import timber.log.Timber;

public class HotFixProxyService implements IHotFixProxyService {

    private static final String TAG = "HotFixProxyService";
    /**
     * Application context set by init; requestHotFixInterface falls back to NonGpApp's context
     * when init was never called.
     */
    private Context mContext;

    private HotFixProxyService() {
        
    }


    public static HotFixProxyService getInstance() {
        return ClassHolder.INSTANCE;
    }


    @Override
    public void init(Context context) {
        // Storing the application context avoids keeping a reference to a shorter-lived caller
        // context.
        mContext = context.getApplicationContext();
    }

    private void setCrashHeaderInfo() {
 
    }

    /**
     * Logs a load outcome under the tag DEX_LOAD with the fixed asset version 1400; info is read
     * only when success is true, so the failure path may pass null.
     */
    private void setFeedbackLog(JarInfo info, boolean success, int errorCode, String errorMsg){
        String msg = "";
        if (success) {
            msg = new StringBuilder("\n dexVersion = ").append(info.getVersion())
                    .append("\n dexLoadSuccess = true")
                    .append("\n dexAssetsVersion = ").append(1400)
                    .toString();
            Timber.tag("DEX_LOAD").v(msg);
        } else {
            msg = new StringBuilder("\n dexVersion = ")
                    .append("\n dexLoadSuccess = fail")
                    .append("\n dexAssetsVersion = ").append(1400)
                    .append("\n errorCode = ").append(errorCode)
                    .append("\n errorMsg = ").append(errorMsg).toString();

            Timber.tag("DEX_LOAD").v(msg);
        }

    }

    private synchronized void startLoadJar() {
        Timber.d("start load dex");
        // The resource result is passed straight into loadJar, so resource loading has to come
        // first.
        ResourceLoadResult resourceLoadResult = ResourceManager.getInstance().loadResource(new HotFixOperator());
        HotFixBuriedPoint.loadJar();
        JarLoadResult jarLoadResult = JarLoadManager.getInstance(mContext).loadJar(resourceLoadResult);
        if (jarLoadResult.isSuccess()) {
            jarLoadSuccess();
            JarInfo jarInfo = jarLoadResult.getJarInfo();
             HotFixBuriedPoint.loadJarSucc(jarInfo);
            Timber.d("loaded dex succ");
            setCrashHeaderInfo();
            setFeedbackLog(jarInfo,true, 0 ,"");

        } else {
            JarInfo jarInfo = jarLoadResult.getJarInfo();
            // A failed load without JarInfo cannot be version-checked, so it is reported and no
            // retry is made.
            if (jarInfo == null) {
                int errorCode = jarLoadResult.getErrorCode();
                String errorMsg = jarLoadResult.getErrorMsg();
                Timber.e(new IllegalStateException("loaded dex failed"), "jarInfo is null: code: %s, msg: %s", errorCode, errorMsg);
                HotFixBuriedPoint.loadJarFail(errorCode, errorMsg, jarInfo);
                setFeedbackLog(null, false, errorCode, errorMsg);
                return;
            }

            // Retries only when the version differs from 1400: version 1390 triggers one reload
            // through loadResourceFail, while 1400 is reported as a failure with no retry. The
            // retry path writes no DEX_LOAD feedback log.
            if (jarInfo.getVersion() != 1400) {
                ResourceLoadResult resourceReloadResult = ResourceManager.getInstance().loadResourceFail(new HotFixOperator());
                JarLoadResult jarReLoadResult = JarLoadManager.getInstance(mContext).loadJar(resourceReloadResult);

                if (jarReLoadResult.isSuccess()) {
                    // Callbacks are registered after a successful retry as well, so both success
                    // paths call jarLoadSuccess.
                    jarLoadSuccess();
                    Timber.d("loaded dex succ");
                     HotFixBuriedPoint.loadJarSucc(jarReLoadResult.getJarInfo());

                } else {
                    Timber.e(new IllegalStateException("loaded dex failed"), "jarReLoadResult is Failed: code: %s, msg: %s, info: %s", jarReLoadResult.getErrorCode(), jarReLoadResult.getErrorMsg(), jarReLoadResult.getJarInfo() == null ? "null" : jarReLoadResult.getJarInfo().toString());
                    HotFixBuriedPoint.loadJarFail(jarReLoadResult.getErrorCode(), jarReLoadResult.getErrorMsg(), jarReLoadResult.getJarInfo());
                }
            } else {
                Timber.e(new IllegalStateException("loaded dex failed"), "version: code: %s, msg: %s, info: %s", jarLoadResult.getErrorCode(), jarLoadResult.getErrorMsg(), jarInfo.toString());
                HotFixBuriedPoint.loadJarFail(jarLoadResult.getErrorCode(), jarLoadResult.getErrorMsg(), jarInfo);

            }
        }
    }


    /**
     * Registers new HotFixLog, HotFixRequestImpl and HotFixGetter instances plus the shared
     * HotFixConfigCenterImpl with JarLoadManager; it is called only after a load succeeds.
     */
    private void jarLoadSuccess() {
        JarLoadManager.getInstance(mContext)
                .setProxyClientCallBack(new HotFixLog(),
                        new HotFixRequestImpl(),
                        new HotFixGetter(mContext), HotFixConfigCenterImpl.INSTANCE);
    }

    /**
     * Returns null when no jar with a version above zero is loaded after the load attempt.
     */
    @Override
    public synchronized IHotFixBase requestHotFixInterface(int interfaceType) {
        IHotFixBase hotFixBase = null;
        if (mContext == null) {
            mContext = NonGpApp.Companion.getContext();
        }

        int currentJarVersion = JarLoadManager.getInstance(mContext).getCurrentJarVersion();
        long latestVersion = ResourceSpHelper.getFileNewestVersion();
        Timber.d("requestHotFixInterface interfaceType = " + interfaceType +
                ", currLoadedJarVersion = " + currentJarVersion +
                ", latestDownloadedJarVersion = " + latestVersion);
        // A current version of 0 triggers a load, current 1400 with latest 1410 triggers a reload,
        // and current 1400 with latest 1400 skips it. startLoadJar also locks this instance, and
        // Java monitors are reentrant, so the nested call does not block.
        if (currentJarVersion <= 0 || latestVersion > currentJarVersion) {
            startLoadJar();
            // The version is read again because startLoadJar may or may not have changed it.
            currentJarVersion = JarLoadManager.getInstance(mContext).getCurrentJarVersion();
        }
        if (currentJarVersion > 0) {
            // Records the version actually in use before the interface is handed out.
            ResourceSpHelper.setFileCurrentVersion(currentJarVersion);
            hotFixBase = JarLoadManager.getInstance(mContext).getHotFixInterface(interfaceType);
        }

        return hotFixBase;
    }

    /**
     * INSTANCE is created when ClassHolder is first initialised, which the JVM does once, on the
     * first access, such as from getInstance.
     */
    public static class ClassHolder {
        public static HotFixProxyService INSTANCE = new HotFixProxyService();

        private ClassHolder() {
        }
    }
}
