package unnamed;

/**
 * A media record as TaskStore hands it out; stored as a MediaRecordRow.
 */
public class MediaRecord {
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
