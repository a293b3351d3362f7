// Stand-in for the news framework (vn.ants): how an offline download ended.
package vn.ants.support.app.news.offline;

public class DownloadOfflineResult {
    private final int code;
    private int downloaded;
    private int saved;
    private int currentPage;

    public DownloadOfflineResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public int getSaved() {
        return saved;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
