/*
 * Polls for a newer hotfix jar and installs it. triggerUpdate checks at once and reschedules
 * itself every 300000 ms on a dedicated "resource" HandlerThread. The receiver registered by
 * startAllWorld adds a check whenever connectivity changes and a network is available. Each check
 * compares a fresh DataSourceUpdateInfo against the newest stored version, downloads into a temp
 * path and copies the jar into the resource root with up to three attempts. The new version is
 * recorded only after the copy succeeds. stopAllWorld unregisters the receiver and clears all
 * pending handler work.
 */
package com.ixvonex.extractor.host.nongp.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixvonex.extractor.host.nongp.bean.JarUpdateResult;
import com.ixvonex.extractor.host.nongp.jar.HotFixJarHelper;
import com.ixvonex.extractor.host.nongp.update.DataSourceUpdateInfo;
import com.ixvonex.extractor.host.nongp.utils.FileUtils;
import com.ixvonex.extractor.host.nongp.utils.HotFixBuriedPoint;

import timber.log.Timber;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * datasource operator
 */
public class ResourceNetOperator implements IResourceNetOperator {

  private static final String TAG = "r_resource";

  private DataSourceUpdateInfo updateInfo;
  private Context mContext;
  public static final int COPY_RETRY_COUNT = 3;
  private Handler mHandler;
  /**
   * Counts failed copy attempts in copyJar and is reset at the start of each copy phase in
   * updateResource.
   */
  private AtomicInteger copyRetryCount = new AtomicInteger();

  /**
   * Runs on the thread that delivers broadcasts, but it only posts the check to the handler
   * thread.
   */
  private BroadcastReceiver mNetChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // monitor network status change
      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
        if (isNetworkConnected()) {
          Timber.i("auto run triggle Update in network change");
          executeUrlUpdate();
        }
      }
    }
  };

  public ResourceNetOperator(Context context) {
    mContext = context;
    HandlerThread handlerThread = new HandlerThread("resource");
    handlerThread.start();
    mHandler = new Handler(handlerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        executeUrlUpdate();
      }
    };
  }

  @Override
  public void startAllWorld() {
    if (mNetChangeReceiver != null) {
      registerNetReceiver();
    }
  }

  @Override
  public void stopAllWorld() {
    if (mNetChangeReceiver != null) {
      mContext.getApplicationContext().unregisterReceiver(mNetChangeReceiver);
    }
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void triggerUpdate() {
    executeUrlUpdate();
    // The self-repost repeats until stopAllWorld clears the handler's callbacks.
    mHandler.postDelayed(this::triggerUpdate, 300000L);
  }

  private void executeUrlUpdate() {
    // Posting to the handler runs every check, whatever its trigger, one at a time on the
    // "resource" thread.
    mHandler.post(this::checkForUpdate);
  }

  public void checkForUpdate() {
    // A fresh info object each check, kept in a field that isNeedUpdateResource and updateResource
    // both read.
    updateInfo = new DataSourceUpdateInfo();
    if (isNeedUpdateResource()) {
      updateResource();
    } else {
      Timber.d("no higher version");
    }
  }

  private synchronized boolean isNeedUpdateResource() {
    long oVerCode = ResourceSpHelper.getFileNewestVersion();
    Log.i("d_v", "o: " + oVerCode + ", n: " + updateInfo.versionCode());

    // Example: with 7 stored, info version 8 and a non-empty URL gives true; version 8 with an
    // empty URL gives false.
    return updateInfo.versionCode() > oVerCode && !TextUtils.isEmpty(updateInfo.url());
  }

  private boolean isNetworkConnected() {
    try {
      if (mContext != null) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
      }
    } catch (Exception e) {
      Timber.e(Log.getStackTraceString(e));
    }
    return false;
  }

  private void registerNetReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    mContext.getApplicationContext().registerReceiver(mNetChangeReceiver, intentFilter);
  }

  private synchronized void updateResource() {
    HotFixBuriedPoint.downloadJar(String.valueOf(updateInfo.versionCode()));
    String jarFileName = HotFixJarHelper.getJarFileName(updateInfo.versionCode());
    // define temp path,download temp file
    String storePath = ResConst.DOWNLOAD_RESOURCE_PATH + File.separator + jarFileName;
    // The download goes to a temp path first, and only a completed download (result 0) is copied
    // into RESOURCE_ROOT_PATH.
    JarUpdateResult result = ResourceDownloadOperator.updateUrlResource(updateInfo, storePath);
    // reset the copy retry counter
    copyRetryCount.set(0);
    if (result.result == 0) {
      String targetPath = ResConst.RESOURCE_ROOT_PATH + File.separator + jarFileName;
      boolean copyJarResult = copyJar(storePath, targetPath);
      if (copyJarResult) {
        Timber.d("copy jar result = true");
        //Save the latest version
        ResourceSpHelper.setFileNewestVersion(result.jarVerCode);
        HotFixBuriedPoint.downloadJarSucc(String.valueOf(updateInfo.versionCode()));
      } else {
        Timber.i("copy jar result = false");
        HotFixBuriedPoint.downloadJarFail("copy fail", String.valueOf(updateInfo.versionCode()));
      }
    } else {
      HotFixBuriedPoint.downloadJarFail(String.valueOf(result.result), String.valueOf(updateInfo.versionCode()));
    }
  }

  /**
   * Retries by recursion. Each failure increments the counter, so starting from 0 there are at
   * most three copy attempts before it returns false. The source is deleted only after a
   * successful copy.
   */
  private boolean copyJar(String source, String target) {
    if (copyRetryCount.get() >= COPY_RETRY_COUNT) {
      return false;
    }
    boolean copyJarFile = FileUtils.copyFile(source, target);
    if (copyJarFile) {
      FileUtils.deleteFile(source);
      return true;
    } else {
      copyRetryCount.addAndGet(1);
      return copyJar(source, target);
    }
  }
}
