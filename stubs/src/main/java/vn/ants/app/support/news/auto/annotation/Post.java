// Stand-in for the news framework (vn.ants): marks the app's Post class for its code generator.
package vn.ants.app.support.news.auto.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Post {
}
