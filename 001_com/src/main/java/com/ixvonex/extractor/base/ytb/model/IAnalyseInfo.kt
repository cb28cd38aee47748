package com.ixvonex.extractor.base.ytb.model

/**
 * Result of analysing one video. isSuccessful tells whether it worked; status, checkType,
 * subReason and msg describe the outcome.
 */
interface IAnalyseInfo {

    val id: String                  // 视频 id
    val title: String               // 标题
    val url: String                 // url
    val image: String               // 封面
    val author: String              // 作者
    /**
     * Duration, publish time and view count are strings, not numbers.
     */
    val duration: String            // 时长
    val publishAt: String           // 发布时间
    val viewCount: String           // 观看人数
    val isLive: Boolean             // 是否是直播
    val hlsManifestUrl: String      // m3u8 地址
    val dashManifestUrl: String     // mpd 地址
    val videoList: List<IVideoInfo> // 视频列表
    val audioList: List<IAudioInfo> // 音频列表
    val captionList: List<ICaption> // 字幕列表
    val status: String              // 解析状态
    val checkType: String           // 校验类型
    val subReason: String
    val msg: String                 // 错误描述
    val isSuccessful: Boolean       // 是否解析成功
}
