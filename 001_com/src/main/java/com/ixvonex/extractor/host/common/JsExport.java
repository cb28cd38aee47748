package com.ixvonex.extractor.host.common;

/** The script's globalExport object, as JsFunctionHelper reads it from the engine. */
public interface JsExport {
    String decode(String key);
}
