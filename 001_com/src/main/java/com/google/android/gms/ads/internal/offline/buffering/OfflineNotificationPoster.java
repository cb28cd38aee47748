/*
 * Runs as a WorkManager job that forwards a notification to the offline buffer service. The
 * constructor obtains the remote proxy. doWork reads uri, gws_query_id and image_url from the
 * input data and wraps them with the application context. It then sends both in a single binder
 * call.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AdClient;
import unnamed.AdapterFactory;
import unnamed.ObjectHandle;
import unnamed.OfflineBuffer;
import unnamed.ParcelHelper;
import unnamed.RemoteClients;
import unnamed.RemoteProxy;

public class OfflineNotificationPoster extends Worker {
  private final OfflineBuffer offlineBuffer;

  public OfflineNotificationPoster(Context context, WorkerParameters workerParameters) {
    super(context, workerParameters);
    AdClient.getInstance();
    this.offlineBuffer = RemoteClients.createOfflineBuffer(context, new AdapterFactory());
  }

  @Override
  public final Result doWork() {
    // A missing key makes getString return null. The parcel then omits that field rather than
    // failing here.
    String uri = getInputData().getString("uri");
    String gwsQueryId = getInputData().getString("gws_query_id");
    String imageUrl = getInputData().getString("image_url");
    try {
      RemoteProxy proxy = this.offlineBuffer;
      ObjectHandle contextHandle = new ObjectHandle(getApplicationContext());
      OfflineNotificationParcel offlineNotificationParcel = new OfflineNotificationParcel(uri, gwsQueryId, imageUrl);
      Parcel data = proxy.obtainParcel();
      // The context handle is written before the notification parcel. The receiver reads arguments
      // in this same order, so swapping them misaligns the call.
      ParcelHelper.writeInterface(data, contextHandle);
      ParcelHelper.writeParcelable(data, offlineNotificationParcel);
      // Transaction 6 hands the notification data to the remote service.
      proxy.transact(6, data);
      // A transaction that throws RemoteException reports failure; any other outcome counts as
      // success, whatever the service did with the data.
      return Result.success();
    } catch (RemoteException e) {
      return Result.failure();
    }
  }
}
