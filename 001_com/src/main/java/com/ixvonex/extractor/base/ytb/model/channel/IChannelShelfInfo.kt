package com.ixvonex.extractor.base.ytb.model.channel

import com.ixvonex.extractor.base.ytb.model.IBaseItem

/**
 * One shelf on a channel page; apiUrl and browseId are used to request further pages of itemList.
 */
interface IChannelShelfInfo {

    val infoType: String                // item 类型
    val title: String                   // 标题
    val subTitle: String                // 副标题
    val url: String                     // url
    val apiUrl: String                  // 分页请求接口地址
    val browseId: String                // 分页请求 browserId
    val actionType: String              // action 动作类型
    val clickTrackingParams: String     // 点击上报监控
    val itemList: List<IBaseItem>       // item 列表
}
