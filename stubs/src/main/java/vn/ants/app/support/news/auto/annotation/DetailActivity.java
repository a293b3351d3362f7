// Stand-in for the news framework (vn.ants): marks the app's DetailActivity class for its code generator.
package vn.ants.app.support.news.auto.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DetailActivity {
}
