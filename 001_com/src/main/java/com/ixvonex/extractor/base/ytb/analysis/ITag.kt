package com.ixvonex.extractor.base.ytb.analysis

/** One stream format of the itag table: its code, container format, quality, title and whether it needs merging with another stream. */
class ITag {
    var itag = ""
    var format = ""
    var quality = ""
    var title = ""
    var needMerge = false
}
