package com.ixvonex.extractor.base.ytb.model

/**
 * Account profile data; the create and creation values are the tokens and tracking parameters
 * needed to create a channel.
 */
interface IAccountInfo {
    val hasChannel: Boolean          // 是否有Channel
    val pageId: String
    val url: String                  // 账号主页
    val photo: String                // 头像
    val name: String                 // 名字
    val email: String                // 邮箱
    val createToken: String          // 创建 channel 时需要的 token
    val createClickTrackingParams: String   // 创建 channel 时需要的 clickTrackingParams
    val creationSource: String       // 创建 channel 时需要的 creationSource
    val creationClickTrackingParams: String // 创建 channel 时需要的 clickTrackingParams
    val creationToken: String               // 创建 channel 时需要的 creationToken
}
