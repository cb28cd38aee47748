/*
 * Runs the two offline WorkManager workers through TestListenableWorkerBuilder against a fake
 * service installed on RemoteClients. The Result is read synchronously from startWork().get().
 */
package com.google.android.gms.ads.internal.offline.buffering

import android.os.DeadObjectException
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ObjectHandle
import unnamed.OfflineBuffer
import unnamed.RemoteClients

@RunWith(RobolectricTestRunner::class)
class OfflineWorkersTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var service: OfflineBuffer.Service

    /**
     * RemoteClients.service is a global hook. Replacing it before each test lets assertions read
     * the same fake the workers used, with no notifications, pings or failures left over from
     * earlier tests.
     */
    @Before
    fun freshService() {
        service = OfflineBuffer.Service()
        RemoteClients.service = service
    }

    private fun run(worker: Class<out ListenableWorker>, input: Data = Data.EMPTY): Result =
        TestListenableWorkerBuilder.from(context, worker).setInputData(input).build().startWork().get()

    @Test
    fun posterDeliversTheNotificationAndTheContext() {
        // The input keys uri, gws_query_id and image_url must land in the notification's three
        // fields. The worker must also pass a handle wrapping the application context object
        // itself.
        val input = Data.Builder().putString("uri", "u").putString("gws_query_id", "g").putString("image_url", "i").build()
        assertEquals(Result.success(), run(OfflineNotificationPoster::class.java, input))
        val sent = service.notification!!
        assertEquals(listOf("u", "g", "i"), listOf(sent.uri, sent.gwsQueryId, sent.imageUrl))
        assertSame(context, (service.contextHandle as ObjectHandle).`object`)
    }

    @Test
    fun pingSenderPings() {
        assertEquals(Result.success(), run(OfflinePingSender::class.java))
        assertEquals(1, service.pings)
    }

    @Test
    fun failingRemoteGivesFailure() {
        // A DeadObjectException from the remote side makes both workers return failure.
        service.failure = DeadObjectException()
        assertEquals(Result.failure(), run(OfflineNotificationPoster::class.java))
        assertEquals(Result.failure(), run(OfflinePingSender::class.java))
    }
}
