/*
 * Exercises ApiRequest's request methods against a MockWebServer: each test queues a reply, passes
 * the server's URL as the request tag, executes the call synchronously, then reads the recorded
 * request to check headers, query, form or raw body and content type. Expected values such as the
 * token "local-token" and site_id "1001" come from the test build's manifest meta-data and channel
 * file.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.provider.Settings;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import lib.android.net.data.ResultInfo;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import response.ResponseParser;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    /**
     * An anonymous TypeToken subclass keeps the generic type ResultInfo<Map<String, String>>,
     * which a class literal loses to erasure; Gson needs it to fill data as a map.
     */
    private static final Type RESULT = new TypeToken<ResultInfo<Map<String, String>>>() {}.getType();

    /**
     * As a JUnit rule the server starts before each test and shuts down after it.
     */
    @Rule
    public MockWebServer server = new MockWebServer();

    private final ApiRequest<Map<String, String>> api = ApiRequest.create();

    /** A device has an ANDROID_ID, which the host leaves unset. */
    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
    }

    /**
     * Replies are served in queue order, so each call here pairs with the next request sent.
     */
    private String reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
        return server.url("/api").toString();
    }

    @Test
    public void taggedFetchSendsParamsHeadersAndAuth() throws Exception {
        String url = reply("{\"code\":0,\"data\":{\"name\":\"a\"}}");
        ResultInfo<Map<String, String>> info = api.fetchWithTag(url, RESULT, Map.of("X-Trace", "t1"), Map.of("page", "2"), true).execute();
        assertEquals("a", info.getData().get("name"));
        RecordedRequest request = server.takeRequest();
        assertEquals("t1", request.getHeader("X-Trace"));
        assertEquals("local-token", request.getHeader(BaseRequest.TOKEN_HEADER));
        assertEquals("2", request.getRequestUrl().queryParameter("page"));
        // A site_id in the query shows the common params were merged in.
        assertEquals("1001", request.getRequestUrl().queryParameter("site_id"));

        api.fetchWithTagNoHeaders(reply("{}"), RESULT, Map.of("page", "3"), false).execute();
        request = server.takeRequest();
        assertEquals("3", request.getRequestUrl().queryParameter("page"));
        assertNull(request.getHeader(BaseRequest.TOKEN_HEADER));
    }

    @Test
    public void postFetchSendsFormBody() throws Exception {
        String url = reply("{\"code\":2,\"msg\":\"saved\"}");
        assertEquals("saved", api.fetchWithTagAndHeaders(url, RESULT, null, Map.of("page", "2"), false, true, true).execute().getMsg());
        // A form body is encoded like a query string, so prefixing it with a dummy URL lets
        // HttpUrl decode its fields.
        HttpUrl form = HttpUrl.get("http://form/?" + server.takeRequest().getBody().readUtf8());
        assertEquals("2", form.queryParameter("page"));
        assertEquals("1001", form.queryParameter("site_id"));

        url = reply("{\"code\":3}");
        assertEquals(3, ((ResultInfo<?>) api.fetchData(url, RESULT, null, false, false, false).execute()).getCode());
        // With every flag off nothing is added, so the URL has no query at all and query() is
        // null.
        assertNull(server.takeRequest().getRequestUrl().query());
    }

    @Test
    public void bodyPostsSendContentTypeAndReturnReply() throws Exception {
        assertEquals("done", api.postJson(reply("done"), Map.of("page", "2"), "{\"a\":1}").execute());
        RecordedRequest request = server.takeRequest();
        // okhttp appends "; charset=utf-8" when a String body's media type names no charset.
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertEquals("2", request.getRequestUrl().queryParameter("page"));

        api.postBody(reply("ok"), MediaType.get("text/plain"), "hi").execute();
        assertEquals("hi", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void parsedFetchUsesCallersParser() throws Exception {
        // This parser ignores the requested type and upper-cases the raw reply, so "abc" comes
        // back as "ABC".
        ResponseParser upper = new ResponseParser() {
            @Override
            public Object parse(String body, Type type) {
                return body.toUpperCase();
            }
        };
        ApiRequest<String> parsed = ApiRequest.create();
        assertEquals("ABC", parsed.fetchParsed(reply("abc"), String.class, upper, Map.of("X-Trace", "t2"), null, false).execute());
        assertEquals("t2", server.takeRequest().getHeader("X-Trace"));

        String url = reply("def");
        assertEquals("DEF", parsed.fetchParsedNoHeaders(url, String.class, upper, Map.of("page", "4"), true).execute());
        HttpUrl sent = server.takeRequest().getRequestUrl();
        assertEquals("4", sent.queryParameter("page"));
        assertEquals("1001", sent.queryParameter("site_id"));
        // The tag passed to the last call stays on the instance and is what getRequestTag returns.
        assertEquals(url, parsed.getRequestTag());
    }

    @Test
    public void failedStatusIsAnIOException() {
        server.enqueue(new MockResponse().setResponseCode(404));
        // A 404 makes execute throw an IOException before any parsing.
        assertThrows(IOException.class, () -> api.fetchWithTagNoParams(server.url("/").toString(), RESULT, false).execute());
    }
}
