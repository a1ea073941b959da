/*
 * Mutable bean for one media_record row: the single constructor sets all sixteen columns in field
 * order, and each column has a plain getter and setter that store or return the value with no
 * checks. It has the same column names as MediaRecord, except that MediaRecord keeps online as an
 * int array while this row keeps one onlineId.
 */
package unnamed;

/**
 * A row of the media_record table (RecordDao).
 */
public final class MediaRecordRow {
    private int groupId;
    private int parentId;
    private int id;
    private int type;
    private int count;
    private int status;
    private int position;
    private int onlineId;
    private String extra;
    private String name;
    private long duration;
    private String tag;
    private String fileName;
    private int sort;
    private int width;
    private int height;

    /**
     * All sixteen arguments are positional and fifteen of them are int or String, so swapping two
     * of the same type, such as width and height or id and parentId, still compiles and stores the
     * values in the wrong columns; keep the order of the field list.
     */
    public MediaRecordRow(int groupId, int parentId, int id, int type, int count, int status, int position, int onlineId, String extra, String name, long duration, String tag, String fileName, int sort, int width, int height) {
        this.groupId = groupId;
        this.parentId = parentId;
        this.id = id;
        this.type = type;
        this.count = count;
        this.status = status;
        this.position = position;
        this.onlineId = onlineId;
        this.extra = extra;
        this.name = name;
        this.duration = duration;
        this.tag = tag;
        this.fileName = fileName;
        this.sort = sort;
        this.width = width;
        this.height = height;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * The setters keep no invariants: any int, including zero or a negative value, is stored as
     * given.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(int onlineId) {
        this.onlineId = onlineId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The String setters accept null, and the matching getter then returns null.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * duration is the only long column; in the constructor it sits between name and tag.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
