// Stand-in for the news framework (vn.ants): builds an API URL from two string resources and
// query parameters.
package vn.ants.support.builder;

import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.TreeMap;

public class UrlBuilder {
    public String build(Context context, int baseResId, int pathResId, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(context.getString(baseResId) + context.getString(pathResId)).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
