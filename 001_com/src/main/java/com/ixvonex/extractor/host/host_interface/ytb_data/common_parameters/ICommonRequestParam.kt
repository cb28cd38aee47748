/*
 * Supplies request settings with defaults. Cookie, language, country and restricted mode are read
 * from YtbCommonParameters on every access, and the other flags default to false.
 */
package com.ixvonex.extractor.host.host_interface.ytb_data.common_parameters

interface ICommonRequestParam {
    /**
     * The default setters do nothing, so an assignment is lost unless an implementer overrides the
     * property with its own storage.
     */
    var cookie: String
        get() = YtbCommonParameters.reCaptchaCookie
        set(value) {}

    /**
     * 是否要获取更多
     */
    var isRequestMore: Boolean
        get() = false
        set(value) {}

    /**
     *语言
     */
    var language: String
        get() = YtbCommonParameters.language
        set(value) {}

    /**
     * 国家/地区
     */
    var country: String
        get() = YtbCommonParameters.location
        set(value) {}


    /**
     * 是否使用移动端页面
     */
    var isMobilePage: Boolean
        get() = false
        set(value) {}

    /**
     * 限制模式
     */
    var isRestrictedMode: Boolean
        get() = YtbCommonParameters.restrictedMode
        set(value) {}


    /**
     * Defaults to an empty string rather than null.
     */
    var extra: Any?
        get() = ""
        set(value) {}
}
