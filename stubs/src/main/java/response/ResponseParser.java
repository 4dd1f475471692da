// Stand-in for the HTTP helper library's ResponseParser: Gson turns a reply into the Type asked for.
package response;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Callers override parse to read a reply their own way.
 */
public class ResponseParser {
    private static final Gson GSON = new Gson();

    /**
     * A String is the reply as it came.
     */
    public Object parse(String body, Type type) {
        return type == String.class ? body : GSON.fromJson(body, type);
    }
}
