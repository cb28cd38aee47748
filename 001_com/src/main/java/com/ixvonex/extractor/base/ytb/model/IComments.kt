/*
 * Comment section data: count, items, a more-comments flag, the endpoint and params for replying,
 * and available sort orders.
 */
package com.ixvonex.extractor.base.ytb.model

interface IComments {
    val hasChannel: Boolean              // 是否有Channel
    val commentCount: String             // 评论数量
    val commentList: List<ICommentItem>  // 评论列表

    val hasMoreComments: Boolean         // 是否有更多评论
    val replyUrl: String                 // 回复评论 url
    val replyTrackingParams: String      // 回复评论 trackingParams
    val replyParams: String              // 回复评论 params

    val sortTypeList: List<ISortType>
    /**
     * Each sort option carries the continuation and tracking params for fetching comments in that
     * order.
     */
    interface ISortType {
        val title: String                // title
        val continuation: String
        val clickTrackingParams: String
    }
}
