package com.ixvonex.extractor.host.common.http

import hz.c0
import hz.t
import java.io.IOException
import lz.f_2

class UnexpectedExceptionInterceptor : t {

    // Any non-IO failure further down the chain is rethrown as an IOException
    override fun intercept(chain: t.a): c0 {
        // Callers only have to handle IOException, and the original failure stays as the cause.
        try {
            // If the chain is another type, the ClassCastException is wrapped as well.
            val request = (chain as f_2).f
            return chain.c(request)
        } catch (tr: Throwable) {
            if (tr is IOException) {
                throw tr
            } else {
                throw IOException(tr)
            }
        }
    }

}
