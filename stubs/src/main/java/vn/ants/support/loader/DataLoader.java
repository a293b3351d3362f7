// Stand-in for the news framework (vn.ants): GETs a link and parses the JSON answer with Gson.
package vn.ants.support.loader;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataLoader {
    public static class Builder<T> {
        private String link;
        private Type objectType;

        public Builder<T> setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder<T> setObjectType(Type objectType) {
            this.objectType = objectType;
            return this;
        }

        /** This stand-in keeps no response cache: every call asks the server. */
        public Builder<T> setUseCache(boolean useCache) {
            return this;
        }

        /** The parsed answer, or null when the request or the parsing fails. */
        public T ok() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        return new Gson().fromJson(reader, objectType);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }
    }
}
