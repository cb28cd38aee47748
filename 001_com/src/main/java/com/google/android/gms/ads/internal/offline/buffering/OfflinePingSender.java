/*
 * Runs as a WorkManager job that triggers transaction 3 on the offline buffer proxy, with no
 * payload beyond the interface token. It then reports the job's result.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AdClient;
import unnamed.AdapterFactory;
import unnamed.OfflineBuffer;
import unnamed.RemoteClients;
import unnamed.RemoteProxy;

public class OfflinePingSender extends Worker {
  private final OfflineBuffer offlineBuffer;

  public OfflinePingSender(Context context, WorkerParameters workerParameters) {
    super(context, workerParameters);
    AdClient.getInstance();
    // The proxy is created once per worker instance and reused by doWork.
    this.offlineBuffer = RemoteClients.createOfflineBuffer(context, new AdapterFactory());
  }

  @Override
  public final Result doWork() {
    try {
      RemoteProxy proxy = this.offlineBuffer;
      // Transaction 3 carries no arguments besides the interface token.
      proxy.transact(3, proxy.obtainParcel());
      return Result.success();
    } catch (RemoteException e) {
      // A RemoteException maps to Result.failure, which WorkManager treats as final for this run
      // rather than scheduling a retry.
      return Result.failure();
    }
  }
}
