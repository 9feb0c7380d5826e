/*
 * Collects GET parameters in insertion order and encodes them for getAsyn through toQuery. Putting
 * the same key again replaces its value but keeps its first position.
 */
package cn.beltabex.stopcarnavi.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @desc GET请求的参数
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * 编码成 key=value&key=value, 值为null的参数不发送
     */
    String toQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Keys and values are form-encoded as UTF-8, so a space becomes "+" and "a&b"
                // becomes "a%26b". If every value is null the result is "", and getAsyn then
                // appends nothing.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }
}
