// Stand-in for the news framework (vn.ants): an embedded video.
package vn.ants.support.app.news.adapter.item;

public class VideoItem extends MultiMediaItem {
}
