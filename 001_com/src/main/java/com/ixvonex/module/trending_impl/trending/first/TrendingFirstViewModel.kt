/*
 * A view model for the first trending tab. It uses its own page key as tab tag, refer and from,
 * and always reads the fixed cache key "trending#first". Each refresh reloads the pager. The first
 * refresh also starts an account-id observer, which reloads on account changes, and a collector on
 * the app event flow. request polls until that collector has seen one event. After that it reads
 * search results or the cached trending tab and maps them to VideoItems with page info, the same
 * way the child tab does. So no load can finish until refresh has run and AppEvents has emitted at
 * least once.
 */
package com.ixvonex.module.trending_impl.trending.first

import android.view.View

import account.IAccountComponent

import appjoint.AppJoint

import bean.VideoBean

import binding.LiveDataBinder

import buriedpoint.IBuriedPointTransmitManager

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.IBuriedPointTransmit
import com.ixvonex.extractor.host.host_interface.ytb_data.IYtbDataService
import com.ixvonex.extractor.host.host_interface.ytb_data.LoadCache
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.video.IBusinessVideo

import events.AppEvents

import fallback.SearchFallback

import flags.isFlagEnabled

import lifecyclescope.scopeOf

import livedata.LiveDataObserver

import listener.VideoClickElement

import listitem.ListItem

import page.PageConfig
import page.PageName

import pagelist.withPageInfo

import paging.ListPager

import search.ISearchService

import videoitem.VideoItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TrendingFirstViewModel : PageViewModel() {
    private val category = "game"

    /**
     * Passed as refer, from, tab tag and params of the trending request.
     */
    val referTag: String = PageName.TRENDING_FIRST.key()

    val buriedPointTransmit: IBuriedPointTransmit by lazy {
        AppJoint.service(IBuriedPointTransmitManager::class.java)
            .createTransmit(LinkedHashMap())
            .apply {
                setRefer(referTag)
                setFrom(referTag)
            }
    }

    /**
     * The position is fixed at 0 for this tab.
     */
    private val pageConfig: PageConfig by lazy {
        PageConfig(
            1,
            PageName.TRENDING.key(),
            PageName.TRENDING.key(),
            0,
            referTag,
            referTag
        )
    }

    val pager = ListPager<ListItem>(
        scopeOf(this), ::request, null
    )

    private val requestLock = isFlagEnabled()

    /**
     * Starts true and is never set back, so after the first AppEvents emission every request skips
     * the wait.
     */
    private var isLoading = true

    // Set by the first refresh, which adds the account observer and the event collector; later
    // refreshes only reload.
    private var observing = false

    override fun refresh() {
        // This runs before the observing check, so every refresh reloads.
        pager.load(true)
        if (observing) {
            return
        }
        observing = true
        // Seeded with the current id so that a callback carrying the same id does not start a
        // second load next to the one above.
        var lastAccountId: String? = AppJoint.service(IAccountComponent::class.java).currentAccountId()
        // Reload the list whenever the account changes.
        LiveDataBinder.observe(lifecycleOwner, AppJoint.service(IAccountComponent::class.java).accountIdLiveData(), object :
            LiveDataObserver<String?> {
            override fun onChanged(value: String?) {
                // Example: seeded with "a", a callback with "a" is ignored; "b" reloads; a later
                // null also reloads because null differs from "b".
                if (lastAccountId != value) {
                    lastAccountId = value
                    pager.load(true)
                }
            }
        })
        // Each emission only clears isLoading; collection lives as long as scopeOf(this).
        AppEvents.flow()
            .onEach {
                isLoading = false
            }.flowOn(Dispatchers.Main)
            .launchIn(scopeOf(this))
    }

    suspend fun request(): List<ListItem>? {
        // Wait until the event flow started in refresh() has emitted.
        while (isLoading) {
            // The loop polls every 50 ms and keeps the pager's load suspended until isLoading is
            // cleared.
            delay(50)
        }
        // Unlike the child tab, the fallback check does not depend on a cache key.
        return (if (SearchFallback.isEnabled()) {
            ISearchService.search(
                category
            )?.results?.filterIsInstance<IBusinessVideo>()
                ?.toMutableList()
        } else {
            IYtbDataService.getTrending()
                .requestTrendingTab(LoadCache("trending#first", true), referTag, referTag)
                ?.videoList
        }) ?.map {
            VideoBean(it)
        } ?.map {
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
