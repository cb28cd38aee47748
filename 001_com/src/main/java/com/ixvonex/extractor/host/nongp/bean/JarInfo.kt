package com.ixvonex.extractor.host.nongp.bean

/** A loaded hot-fix jar, as the load events report it. */
data class JarInfo(var version: Int = 0)
