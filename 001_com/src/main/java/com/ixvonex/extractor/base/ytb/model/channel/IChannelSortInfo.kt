/*
 * Marker type only: this interface declares no properties or methods.
 */
package com.ixvonex.extractor.base.ytb.model.channel

interface IChannelSortInfo
