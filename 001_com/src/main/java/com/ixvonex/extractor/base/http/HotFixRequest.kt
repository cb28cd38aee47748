/*
 * Mutable HTTP request description: url and method are fixed at construction, while headers, a
 * body and a page flag are set afterwards and may stay null or false.
 */
package com.ixvonex.extractor.base.http

class HotFixRequest(
    var url: String,
    var requestMethod: HotFixRequestMethod
) {
    var header: Map<String, String>? = null
    var requestBody: HotFixRequestBody? = null

    var isHomeYtbPage = false

    /**
     * Body may carry form params, a JSON string, or a file path with the form key it is sent
     * under.
     */
    class HotFixRequestBody {
        var bodyParams: Map<String, String>? = null
        var bodyJson: String? = null
        var filePath: String? = null
        var fileKey: String? = null

        /**
         * Params render as "{k: v; k2: v2; }" after the other fields; null params leave that part
         * empty and null fields print as null.
         */
        override fun toString(): String {
            val bodyParamsBuilder = StringBuilder()
            if (bodyParams != null) {
                bodyParamsBuilder.append("{")
                for (key in bodyParams!!.keys) {
                    bodyParamsBuilder.append(key).append(": ").append(bodyParams!![key]).append("; ")
                }
                bodyParamsBuilder.append("}")
            }
            return "bodyJson: $bodyJson; filePath: $filePath; fileKey: $fileKey; bodyParams: $bodyParamsBuilder"
        }
    }
}
