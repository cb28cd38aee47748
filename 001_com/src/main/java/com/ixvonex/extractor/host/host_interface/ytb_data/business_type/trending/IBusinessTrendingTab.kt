package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.trending

/**
 * One read-only tab entry of three strings: image, title, params.
 */
interface IBusinessTrendingTab {
    val image: String
    val title: String
    val params: String
}
