package unnamed;

/**
 * A media record as TaskStore hands it out; stored as a MediaRecordRow.
 */
public class MediaRecord {
    /** A shared message's record (version B's share picker): to whom, when, and its words. */
    public int uid;
    public long timestamp;
    public String content;
    public int groupId;
    public int parentId;
    public int id;
    public int type;
    public int count;
    public int status;
    public int position;
    public int[] online;
    public String extra;
    public String name;
    public long duration;
    public String tag;
    public String fileName;
    public int sort;
    public int width;
    public int height;
}
