// Stand-in for the HTTP helper library's RequestCall: runs one okhttp call and parses its reply.
package request;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import response.ResponseParser;

public class RequestCall<T> {
    private final Call call;
    private final Type type;
    private final ResponseParser parser;

    public RequestCall(Call call, Type type, ResponseParser parser) {
        this.call = call;
        this.type = type;
        this.parser = parser;
    }

    /**
     * A reply outside 2xx is thrown as an IOException.
     */
    @SuppressWarnings("unchecked")
    public T execute() throws IOException {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return (T) parser.parse(response.body().string(), type);
        }
    }
}
