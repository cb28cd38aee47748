/*
 * Holds the notification list's UI events and the handlers that change the list or act on a
 * notification. `EventHandler` takes notification changes (read, option update, removed) and
 * rebuilds `listDataHolder.bindData` from the current items. It publishes the new list only when a
 * change actually hit an item. Option clicks send an analytics action and then launch
 * `hideNotification` or `optOutNotification` in `viewModelScope`. `RecordAction` runs an item's
 * "RECORD" option and reports failures instead of throwing them.
 */
package com.ixvonex.module.app_notification.impl.ui.list

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.notifacation.IBusinessNotificationItem
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.option.BusinessTitleActionItem
import com.ixvonex.extractor.host.host_interface.ytb_data.business_type.option.IBusinessActionItem
import itemmodel.NotificationItemModel
import buriedpoint.BuriedPointSender
import listitem.ListItem
import navigation.NotificationPage
import notifications.NotificationChange
import timber.log.Timber
import errors.shouldLog
import reporting.reportError
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NotificationListViewModel {
    /**
     * These are one-shot requests for the view: an options popup tied to an anchor view held
     * weakly, an update for a single item, and a request to show page params.
     */
    internal sealed class UiEvent {
        class ShowOptionsMenu(
            val options: List<BusinessTitleActionItem>,
            val anchor: WeakReference<View>,
            val onOptionClick: (BusinessTitleActionItem) -> Unit
        ) : UiEvent()

        class ItemUpdate(val item: IBusinessNotificationItem) : UiEvent()

        class ShowParams(
            val params: NotificationPage.Params
        ) : UiEvent()
    }

    // Applies notification changes to the items currently bound to the list
    inner class EventHandler : suspend (NotificationChange) -> Unit {
        /**
         * Each branch first returns early if `bindData` holds no list. It then copies the items in
         * their original order into a new list. That new list is assigned back only when
         * `filtered` was set, so a change that matches nothing leaves observers untouched.
         */
        override suspend fun invoke(event: NotificationChange) {

            when (event) {
                is NotificationChange.Read -> {
                    val id = event.notificationId
                    val current = listDataHolder.bindData.value ?: return
                    // Matching models are marked read in place, and the same model objects go into
                    // the new list. For example, [header, A(id 5, unread), B(id 7)] with Read(5)
                    // marks A as read and republishes all three items. Sending Read(5) again finds
                    // A already read, so nothing is published.
                    val candidate = mutableListOf<ListItem>()
                    var filtered = false
                    current.forEach { originItem ->
                        candidate.add(originItem)
                        // Items that are not notification models, or that have no notification,
                        // are kept as they are.
                        if (originItem !is NotificationItemModel) {
                            return@forEach
                        }
                        val originNotifItem =
                            originItem.notificationItem() ?: return@forEach
                        if (originItem.isRead() || originNotifItem.id != id) {
                            return@forEach
                        }
                        originItem.setRead(true)
                        filtered = true
                    }
                    if (filtered) {
                        listDataHolder.bindData.value = candidate
                    }
                }
                is NotificationChange.OptionUpdate -> {
                    val id = event.notificationId
                    val type = event.type
                    val newItem = event.newOption
                    val current = listDataHolder.bindData.value ?: return
                    val candidate = mutableListOf<ListItem>()
                    var filtered = false
                    current.forEach { originItem ->
                        candidate.add(originItem)
                        if (originItem !is NotificationItemModel) {
                            return@forEach
                        }
                        val originNotifItem =
                            originItem.notificationItem() ?: return@forEach
                        if (originNotifItem.id != id) {
                            return@forEach
                        }
                        // Every option whose type equals the event's type is replaced by
                        // `newOption`, and the other options keep their order. For example, [X, Y]
                        // with type Y becomes [X, newOption]. `setOptionList` runs for the
                        // matching item even when no option matched, but only a replacement
                        // triggers a publish.
                        val newOptionList = mutableListOf<IBusinessActionItem>()
                        originItem.optionList().forEach { optionItem ->
                            when (optionItem.type) {
                                type -> {
                                    newOptionList.add(newItem)
                                    filtered = true
                                }
                                else -> newOptionList.add(optionItem)
                            }
                        }
                        originItem.setOptionList(newOptionList)
                    }
                    if (filtered) {
                        listDataHolder.bindData.value = candidate
                    }
                }
                is NotificationChange.Removed -> {
                    val id = event.notificationId
                    val current = listDataHolder.bindData.value ?: return
                    val candidate = mutableListOf<ListItem>()
                    var filtered = false
                    // Every item whose notification id matches is dropped, and all other items are
                    // kept in order.
                    current.forEach { originItem ->
                        val originNotifItem =
                            (originItem as? NotificationItemModel)?.notificationItem()
                        if (originNotifItem != null &&
                            originNotifItem.id == id
                        ) {
                            filtered = true
                            return@forEach
                        }
                        candidate.add(originItem)
                    }
                    if (filtered) {
                        listDataHolder.bindData.value = candidate
                    }
                }
            }

        }
    }

    /**
     * Wraps a business notification item in a `NotificationItemModel` that refers back to this
     * view model.
     */
    private class AsUiModelRef(private val receiver: NotificationListViewModel) : Function1<IBusinessNotificationItem, NotificationItemModel> {
        override fun invoke(item: IBusinessNotificationItem): NotificationItemModel = NotificationItemModel(item, receiver)
    }

    private inner class OptionClickHandler(
        private val item: IBusinessNotificationItem,
    ) : Function1<BusinessTitleActionItem, Unit> {

        override fun invoke(option: BusinessTitleActionItem) {
            Timber.d(
                "onNotificationOption: %s",
                option.title
            )
            // "VISIBILITY_OFF" sends "hide_notification" and hides the item. Any other option type
            // sends "opt_notification" and opts out. The analytics action is sent right away,
            // before the coroutine starts.
            when (option.type) {
                "VISIBILITY_OFF" -> {
                    BuriedPointSender.sendAction(
                        "hide_notification",
                        "type" to item.type
                    )
                    viewModelScope.launch {
                        hideNotification(item, option)
                    }
                }

                else -> {
                    BuriedPointSender.sendAction(
                        "opt_notification",
                        "type" to item.type
                    )
                    viewModelScope.launch {
                        optOutNotification(item, option)
                    }
                }
            }
        }
    }

    // Runs the item's "RECORD" option, if it has one with params
    private inner class RecordAction(
        private val item: IBusinessNotificationItem,
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            try {
                // Only the first "RECORD" option is used. If there is no such option, or it has no
                // params, nothing is recorded.
                val option = item.optionList
                    .firstOrNull { it.type == "RECORD" }
                if (option != null) {
                    option.params?.let { params ->
                        notificationService.record(
                            item.id,
                            item.videoUrl,
                            params
                        )
                        return
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (shouldLog(e)) {
                    Timber.e(e)
                }
                reportError(e)
            }
        }
    }
}
