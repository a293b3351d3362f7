// Stand-in for the class that the news framework's annotation processor generates from the app's
// @Post, @DetailPostData and @DetailActivity classes; the app's config extends it.
package vn.ants.app.support.auto.generated;

import vn.ants.support.app.news.config.AbstractConfig;

public abstract class NewsConfig extends AbstractConfig {
}
