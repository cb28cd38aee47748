/*
 * A view model for one trending tab that takes its tab tag, cache key, params and position from
 * the page bundle and fills a ListPager through request. Calling refresh makes the pager reload,
 * and the pager calls request. request reads either search results for a fixed category or the
 * trending service's list for this tab, then wraps each video as a VideoBean and a VideoItem that
 * share this model's buried point transmit. The isFirstLoad flag persists across calls, so only
 * the first trending-service request asks for cached data.
 */
package com.ixvonex.module.trending_impl.trending.child

import android.view.View

import appjoint.AppJoint

import bean.VideoBean

import buriedpoint.IBuriedPointTransmitManager

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.extractor.host.host_interface.ytb_data.IYtbDataService
import com.ixvonex.extractor.host.host_interface.ytb_data.LoadAction
import com.ixvonex.extractor.host.host_interface.ytb_data.LoadCache
import com.ixvonex.extractor.host.host_interface.ytb_data.Refresh
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.video.IBusinessVideo

import fallback.SearchFallback

import flags.isFlagEnabled

import lifecyclescope.scopeOf

import listener.VideoClickElement

import listitem.ListItem

import page.PageConfig
import page.PageName

import pagelist.withPageInfo

import paging.ListPager

import search.ISearchService

import videoitem.VideoItem

class TrendingChildViewModel : PageViewModel() {
    private val category = "game"

    /**
     * Each bundle lookup ends in !!, so the first read throws if the bundle is null or lacks the
     * key.
     */
    private val params: String by lazy {
        bundle.value?.getString("params")!!
    }

    val tabTag: String by lazy {
        bundle.value?.getString("tabTag")!!
    }

    val cacheKey: String by lazy {
        bundle.value?.getString("cacheKey")!!
    }

    /**
     * For getInt, a missing key gives 0, so only a null bundle makes this throw.
     */
    private val position: Int by lazy {
        bundle.value?.getInt("position")!!
    }

    val referTag: String = PageName.TRENDING_CHILD.key()

    /**
     * Built on first use; reading it also reads tabTag from the bundle.
     */
    val buriedPointTransmit: IBuriedPointTransmit by lazy {
        AppJoint.service(IBuriedPointTransmitManager::class.java)
            .createTransmit(LinkedHashMap())
            .apply {
                setRefer(referTag)
                setFrom(tabTag)
            }
    }

    private val pageConfig: PageConfig by lazy {
        PageConfig(
            1,
            "trending",
            "trending",
            position,
            tabTag,
            tabTag
        )
    }

    /**
     * The pager loads through request; refresh passes true to load.
     */
    val pager = ListPager<ListItem>(
        scopeOf(this), ::request, null
    )

    private val requestLock = isFlagEnabled()

    /**
     * Only the trending-service branch clears this, so requests served by search fallback leave
     * the next service request reading the cache.
     */
    private var isFirstLoad = true

    override fun refresh() {
        pager.load(true)
    }

    suspend fun request(): List<ListItem>? {
        // Example: with cacheKey "trending#first" and fallback on, results are filtered to
        // IBusinessVideo; with any other key, or with fallback off, the trending service is asked
        // for tabTag with params.
        return (if (cacheKey == "trending#first" && SearchFallback.isEnabled()) {
            ISearchService.search(
                category
            )?.results?.filterIsInstance<IBusinessVideo>()
                ?.toMutableList()
        } else {
            // The first load may be served from the cache, later loads refresh.
            val loadAction: LoadAction = if (isFirstLoad)
                LoadCache(
                    cacheKey, true
                )
            else
                Refresh(
                    cacheKey
                )
            // Cleared before the service call, so a failed first request still makes the next one
            // a Refresh.
            isFirstLoad = false
            IYtbDataService.getTrending()
                .requestTrendingTab(loadAction, tabTag, params)
                ?.videoList
        }) ?.map {
            VideoBean(it)
        } ?.map {
            // requestLock is read once, when the model is built, and shared by every item.
            VideoItem.create(
                it,
                buriedPointTransmit,
                requestLock,
                ::videoEvent,
                true
            )
        } ?.withPageInfo(
            PageName.TRENDING, false, buriedPointTransmit, pageConfig
        )
    }

    // Video clicks are not intercepted here.
    private fun videoEvent(element: VideoClickElement, view: View, bean: VideoBean, index: Int): Boolean {
        return false
    }
}
