/*
 * Builds network calls for one response type T by storing a tag and then delegating to the
 * matching BaseRequest method. Fetches return RequestCall<ResultInfo<T>>, raw-body posts return
 * RequestCall<String>, and parser-driven fetches return RequestCall<T>; the shorter overloads only
 * fill missing headers, params or media type. Each request method sets the tag, directly or
 * through an overload, before its super call, since getRequestTag reads that single field.
 */
package app.network;

import request.RequestCall;

import java.lang.reflect.Type;
import java.util.Map;

import lib.android.net.data.ResultInfo;

import okhttp3.MediaType;

import response.ResponseParser;

public class ApiRequest<T> extends BaseRequest<T> {

    /**
     * Null until a request method runs, then overwritten by each later call on the same instance,
     * so a shared instance reports only the latest tag.
     */
    public String requestTag = null;
    public static ApiRequest instance;

    /**
     * Returns a new raw-typed instance on each call, so the caller's choice of T goes unchecked.
     */
    public static ApiRequest create() {
        return new ApiRequest();
    }

    public RequestCall<ResultInfo<T>> fetchWithTagAndHeaders(String tag, Type type, Map<String, String> headers, Map<String, String> params, boolean isNeedAuth, boolean isAddParam, boolean isPost) {
        requestTag = tag;
        return super.fetchWithHeaders(type, headers, params, isNeedAuth, isAddParam, isPost);
    }

    /**
     * Uses the url as the tag and passes null params; the cast through the raw type relabels the
     * ResultInfo<T> call as RequestCall<T> without converting anything.
     */
    public RequestCall<T> fetchData(String url, Type type, Map headers, boolean isNeedAuth, boolean isAddParam, boolean isPost) {
        return (RequestCall) fetchWithTagAndHeaders(url, type, headers, null, isNeedAuth, isAddParam, isPost);
    }

    public RequestCall<String> postJson(String tag, Map<String, String> params, String json) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return postWithMediaType(tag, params, mediaType, json);
    }
    /**
     * Common post path: postJson, postBody and postJsonNoParams all end here, so the tag is always
     * stored before postRequest runs.
     */
    public RequestCall<String> postWithMediaType(String tag, Map<String, String> params, MediaType mediaType, String contents) {
        requestTag = tag;
        return super.postRequest(params, mediaType, contents);
    }
    public RequestCall<String> postBody(String tag, MediaType mediaType, String body) {
        return postWithMediaType(tag, null, mediaType, body);
    }
    public RequestCall<T> fetchParsed(String tag, Type type, ResponseParser responseParser,
                                      Map<String, String> headers, Map<String, String> params, boolean addParams) {
        requestTag = tag;
        return super.fetchParsedRequest(type, responseParser, headers, params, addParams);
    }
    public RequestCall<T> fetchParsedNoHeaders(String tag, Type type, ResponseParser responseParser,
                                                Map<String, String> params, boolean addParams) {
        return fetchParsed(tag, type, responseParser, null, params, addParams);
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    /**
     * Fetch without the isAddParam and isPost flags; the two overloads below reach it with null
     * headers, and the last one with null params as well.
     */
    public RequestCall<ResultInfo<T>> fetchWithTag(String tag, Type type, Map<String, String> headers, Map<String, String> params, boolean isNeedAuth) {
        requestTag = tag;
        return super.fetchRequest(type, headers, params, isNeedAuth);
    }

    public RequestCall<ResultInfo<T>> fetchWithTagNoHeaders(String tag, Type type, Map<String, String> params, boolean isNeedAuth) {
        return fetchWithTag(tag, type, null, params, isNeedAuth);
    }
    public RequestCall<ResultInfo<T>> fetchWithTagNoParams(String tag, Type type, boolean isNeedAuth) {
        return fetchWithTag(tag, type, null, null, isNeedAuth);
    }
    // 发送JSON数据
    public RequestCall<String> postJsonNoParams(String tag, String json) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return postWithMediaType(tag, null, mediaType, json);
    }
}
