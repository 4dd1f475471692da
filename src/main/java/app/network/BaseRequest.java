/*
 * Turns a parameter map into an okhttp request against the URL that getRequestTag returns, and
 * wraps it in an unexecuted RequestCall; nothing is sent until the caller runs that call.
 * withCommonParams merges params into a fresh map, newRequest builds the URL and headers, and each
 * public method then adds a token header or a body. All instances share one OkHttpClient and one
 * default parser.
 */
package app.network;

import com.diagnosis.tackiness.GameApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.config.ConfigManager;
import lib.android.net.data.ResultInfo;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import request.RequestCall;
import response.ResponseParser;

/**
 * Sends each request to the URL that getRequestTag gives; type is what the reply's JSON becomes.
 */
public abstract class BaseRequest<T> {
    public static final String TOKEN_HEADER = "token";
    private static final OkHttpClient client = new OkHttpClient();
    private static final ResponseParser parser = new ResponseParser();

    public abstract String getRequestTag();

    /**
     * Params go in the query for a GET and in a form body for a POST; isAddParam adds the common
     * parameters and isNeedAuth the manifest's TOKEN.
     */
    public RequestCall<ResultInfo<T>> fetchWithHeaders(Type type, Map<String, String> headers, Map<String, String> params, boolean isNeedAuth, boolean isAddParam, boolean isPost) {
        // Common params are put after the caller's, so on a shared key such as site_id the common
        // value wins; the caller's map is never modified.
        Map<String, String> all = withCommonParams(params, isAddParam);
        // A POST passes no query, so its params travel only in the form body.
        Request.Builder builder = newRequest(headers, isPost ? null : all);
        if (isNeedAuth) {
            // Set after the caller's headers, so it replaces any caller-supplied token header.
            builder.header(TOKEN_HEADER, ConfigManager.getInstance().getConfig(GameApplication.getInstance().getContext(), "TOKEN"));
        }
        if (isPost) {
            FormBody.Builder form = new FormBody.Builder();
            all.forEach(form::add);
            builder.post(form.build());
        }
        return new RequestCall<>(client.newCall(builder.build()), type, parser);
    }

    public RequestCall<ResultInfo<T>> fetchRequest(Type type, Map<String, String> headers, Map<String, String> params, boolean isNeedAuth) {
        return fetchWithHeaders(type, headers, params, isNeedAuth, true, false);
    }

    public RequestCall<String> postRequest(Map<String, String> params, MediaType mediaType, String contents) {
        // Params go into the query as given, with no common params, auth or extra headers;
        // String.class asks the parser for the reply text.
        Request request = newRequest(null, params).post(RequestBody.create(contents, mediaType)).build();
        return new RequestCall<>(client.newCall(request), String.class, parser);
    }

    public RequestCall<T> fetchParsedRequest(Type type, ResponseParser responseParser, Map<String, String> headers, Map<String, String> params, boolean addParams) {
        Request request = newRequest(headers, withCommonParams(params, addParams)).build();
        return new RequestCall<>(client.newCall(request), type, responseParser);
    }

    private Request.Builder newRequest(Map<String, String> headers, Map<String, String> query) {
        // HttpUrl.get throws IllegalArgumentException for a tag that is not an http or https URL;
        // params are appended to any query the tag already has.
        HttpUrl.Builder url = HttpUrl.get(getRequestTag()).newBuilder();
        if (query != null) {
            query.forEach(url::addQueryParameter);
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        if (headers != null) {
            headers.forEach(builder::header);
        }
        return builder;
    }

    private Map<String, String> withCommonParams(Map<String, String> params, boolean addParams) {
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (addParams) {
            all.putAll(NetworkUtils.getInstance().buildCommonParams());
        }
        return all;
    }
}
