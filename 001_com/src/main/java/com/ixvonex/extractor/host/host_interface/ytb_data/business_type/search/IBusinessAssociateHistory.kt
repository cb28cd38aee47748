/*
 * Holds two read-only lists of strings, historyList and associateList.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.business_type.search

interface IBusinessAssociateHistory {
    val historyList: List<String>
    val associateList: List<String>
}
