package unnamed;

/**
 * A KTV song whose audio DownloadManager2 is downloading.
 */
public final class DownloadTask {
    public final int id;
    public final String name;
    public final String singer;
    public DownloadRequest request;
    public long bytesWritten;

    public DownloadTask(int id, String name, String singer) {
        this.id = id;
        this.name = name;
        this.singer = singer;
    }
}
