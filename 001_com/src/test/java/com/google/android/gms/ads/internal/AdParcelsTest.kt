/*
 * Covers the ad-side Parcelable types one per test. Each test builds an instance from known
 * values, passes it through the shared roundTrip extension and compares the fields read back with
 * what went in. Two cases also check values the constructor derives, and one checks equality and
 * hashing.
 */
package com.google.android.gms.ads.internal

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.ads.internal.client.AppOpenAdOptionsParcel
import com.google.android.gms.ads.internal.client.IconAdOptionsParcel
import com.google.android.gms.ads.internal.client.SearchAdRequestParcel
import com.google.android.gms.ads.internal.client.VideoOptionsParcel
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel
import com.google.android.gms.ads.internal.initialization.MediationConfigurationParcel
import com.google.android.gms.ads.internal.instream.InstreamAdConfigurationParcel
import com.google.android.gms.ads.internal.offline.buffering.OfflineNotificationParcel
import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.VideoConfig

/** Each parcel is written and read back through its CREATOR. */
@RunWith(RobolectricTestRunner::class)
class AdParcelsTest {
    /**
     * Writing leaves the data position at the end, so setDataPosition(0) is needed before the
     * creator reads. The cast to T is unchecked because the creator is typed Creator<*>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Parcelable> T.roundTrip(creator: Parcelable.Creator<*>): T {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return (creator.createFromParcel(parcel) as T).also { parcel.recycle() }
    }

    @Test
    fun appOpenAdOptions() = assertEquals(7, AppOpenAdOptionsParcel(7).roundTrip(AppOpenAdOptionsParcel.CREATOR).a)

    @Test
    fun iconAdOptions() = assertEquals(9, IconAdOptionsParcel(9).roundTrip(IconAdOptionsParcel.CREATOR).a)

    @Test
    fun searchAdRequest() = assertEquals("q", SearchAdRequestParcel("q").roundTrip(SearchAdRequestParcel.CREATOR).a)

    @Test
    fun videoOptionsFromAVideoConfig() {
        // Only startMuted and clickToExpandRequested are set. The three fields must read back as
        // true, false, true, which pins down which field each flag feeds.
        val config = VideoConfig().apply { startMuted = true; clickToExpandRequested = true }
        val read = VideoOptionsParcel(config).roundTrip(VideoOptionsParcel.CREATOR)
        assertEquals(listOf(true, false, true), listOf(read.a, read.b, read.c))
    }

    @Test
    fun nativeAdOptionsWithNestedVideoOptions() {
        // The sixth argument is a nested video options parcel. It is compared field by field
        // below, so it needs no equals of its own.
        val read = NativeAdOptionsParcel(1, true, 3, false, 5, VideoOptionsParcel(false, true, false), true, 8, 9, true, 11)
            .roundTrip(NativeAdOptionsParcel.CREATOR)
        assertEquals(listOf(1, true, 3, false, 5, true, 8, 9, true, 11),
            listOf(read.a, read.b, read.c, read.d, read.e, read.g, read.h, read.i, read.j, read.k))
        assertEquals(listOf(false, true, false), listOf(read.f.a, read.f.b, read.f.c))
    }

    @Test
    fun mediationConfiguration() {
        // Bundle contents cross the parcel too: the key written before the trip must read back
        // with its value.
        val read = MediationConfigurationParcel("m", Bundle().apply { putString("k", "v") })
            .roundTrip(MediationConfigurationParcel.CREATOR)
        assertEquals("m", read.a)
        assertEquals("v", read.b.getString("k"))
    }

    @Test
    fun instreamAdConfigurationFindsIdsOutOfOrder() {
        // Four values of mixed int and string types must come back in their constructor order.
        val read = InstreamAdConfigurationParcel(1, 2, "c", 4).roundTrip(InstreamAdConfigurationParcel.CREATOR)
        assertEquals(listOf(1, 2, "c", 4), listOf(read.a, read.b, read.c, read.d))
    }

    @Test
    fun offlineNotification() {
        val read = OfflineNotificationParcel("u", "g", "i").roundTrip(OfflineNotificationParcel.CREATOR)
        assertEquals(listOf("u", "g", "i"), listOf(read.uri, read.gwsQueryId, read.imageUrl))
    }

    @Test
    fun rewardItemEqualsOnBothFields() {
        val item = RewardItemParcel("coins", 5)
        val read = item.roundTrip(RewardItemParcel.CREATOR)
        // Equality and hashCode must both survive the round trip. Changing only the amount must
        // break equality.
        assertEquals(item, read)
        assertEquals(item.hashCode(), read.hashCode())
        assertNotEquals(item, RewardItemParcel("coins", 6))
    }

    @Test
    fun versionInfoFromAVersionNumber() {
        // Only the number 5 is passed in. The other four expected values, the version string among
        // them, come from the constructor, so any change to how it builds them changes this
        // expectation.
        val read = VersionInfoParcel(5).roundTrip(VersionInfoParcel.CREATOR)
        assertEquals(listOf("afma-sdk-a-v5.244205000.0", 5, 244205000, true, false),
            listOf(read.a_3, read.b, read.c, read.d, read.e))
    }
}
