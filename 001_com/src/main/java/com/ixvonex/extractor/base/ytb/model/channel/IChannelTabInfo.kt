package com.ixvonex.extractor.base.ytb.model.channel

import java.io.Serializable

/**
 * Serializable, so a tab can be stored in an Intent extra or a Bundle.
 */
interface IChannelTabInfo : Serializable {
  val tabType: String               // tab 类型
  val title: String                 // tab 名称
  val url: String                   // tab url
  val apiUrl: String                // tab api 地址
  val channelId: String             // channel id
  val channelUrl: String            // channel url
  val params: String                // 分页请求参数
  val isSelected: Boolean           // 是否是当前选中的 tab
  val clickTrackingParams: String   // 点击上报 tab 参数
}
