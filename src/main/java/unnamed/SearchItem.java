package unnamed;

/**
 * One KTV search result: a singer (type 0, name only) or a song (type 1) with its audio and lyric
 * files, the request it came from and whether it is downloading.
 */
public class SearchItem {
    public int id;
    public String name;
    public String singer;
    public String url;
    public String lyricUrl;
    public String lyricName;
    public int progress;
    public int type;
    public int requestId;
    public int downloadState;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public String getUrl() {
        return url;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public String getLyricName() {
        return lyricName;
    }

    public int getProgress() {
        return progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
