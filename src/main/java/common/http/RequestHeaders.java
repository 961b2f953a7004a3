package common.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of a request, in the order they were put.
 */
public class RequestHeaders {
    /**
     * Keeps insertion order. Putting a key again replaces its value but keeps its first position.
     */
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    /**
     * Joins the fields as k=v&k=v; the values come already escaped where the protocol needs it.
     */
    public String build() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value still writes its key: a=1 and b=null give "a=1&b=".
            body.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue());
        }
        return body.toString();
    }
}
