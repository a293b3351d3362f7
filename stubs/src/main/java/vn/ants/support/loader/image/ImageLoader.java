// Stand-in for the news framework (vn.ants): fetches images; loadOnly() fetches without showing.
package vn.ants.support.loader.image;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request loadOnly() {
        return new Request();
    }

    public static class Request {
        private String link;

        public Request setLink(String link) {
            this.link = link;
            return this;
        }

        /** The image's bytes, or null when there is no link or the fetch fails. */
        public byte[] ok() {
            if (link == null) {
                return null;
            }
            try (InputStream in = new URL(link).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
