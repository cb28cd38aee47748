/*
 * Adapts a HotFixRequest to the NetworkManagerHotfix singleton by picking the call that matches
 * the request method and returning that call's HotFixResponse as is. Methods outside the handled
 * cases get a failed response built locally, and no network call is made for them.
 */
package com.ixvonex.extractor.host.common.http;

import android.text.TextUtils;

import com.ixvonex.extractor.base.http.HotFixRequest;
import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;

public class HotFixRequestImpl implements IHotFixHttpRequest {
    @Override
    public HotFixResponse request(HotFixRequest request) {
        HotFixResponse response;
        // A null request method throws NullPointerException from the switch itself, before any
        // branch runs.
        switch (request.getRequestMethod()) {
            case GET:
                // GET and HEADER pass only the URL and headers; DELETE, PUT and PATCH also send
                // the form params from the request body, never its JSON.
                response = NetworkManagerHotfix.getInstance().getData(request.getUrl(), request.getHeader());
                break;
            case DELETE:
                response = NetworkManagerHotfix.getInstance().deleteData(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
                break;
            case POST:
                // A non-empty JSON body takes precedence over everything else. Otherwise the form
                // params are posted; NetworkManagerHotfix has no file upload, so a file path is
                // not sent.
                if (!TextUtils.isEmpty(request.getRequestBody().getBodyJson())) {
                    response = NetworkManagerHotfix.getInstance().postJson(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyJson());
                    break;
                } else {
                    response = NetworkManagerHotfix.getInstance().postForm(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
                    break;
                }
            case HEADER:
                response = NetworkManagerHotfix.getInstance().headData(request.getUrl(), request.getHeader());
                break;
            case PUT:
                response = NetworkManagerHotfix.getInstance().putData(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
                break;
            case PATCH:
                response = NetworkManagerHotfix.getInstance().patchData(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
                break;
            default:
                // Fallback for any other method: no request is sent, and the response carries
                // successful set to false, code 10002 and a message naming the method.
                response = new HotFixResponse();
                response.setSuccessful(false);
                response.setCode(10002);
                response.setResponse("No This Request Method: " + request.getRequestMethod().name());
                break;
        }
        return response;
    }
}
