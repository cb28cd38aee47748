/*
 * Response wrapper whose isSuccessful defaults to code being exactly 200.
 */
package com.ixvonex.extractor.base.ytb.model

interface IBaseResponse<T> {
    val isSuccessful: Boolean
        get() = code == 200

    val code: Int
    val data: T?
    val exception: Throwable?
    fun rawData(): String
}
