package unnamed;

import java.io.Serializable;

/**
 * Serializable file record whose JSON keys are given by each field's annotation; several field
 * names differ from their keys.
 */
public final class CloudFile implements Serializable {
    @JsonKey("add")
    public boolean add;
    @JsonKey("id")
    public int fileId;
    @JsonKey("uid")
    public int ownerUid;
    @JsonKey("path")
    public String path;
    @JsonKey("isSelect")
    public boolean selected;
    @JsonKey("create_at")
    public long createAt;
    @JsonKey("delete_at")
    public long deleteAt;
    @JsonKey("modify")
    public long modify;
    @JsonKey("be_viewend")
    public int beViewEnd;
    @JsonKey("be_viewend_count")
    public int beViewEndCount;
    /**
     * Private and unused in this class, so it is reached only through its JSON key.
     */
    @JsonKey("blurry")
    private int blurry;
}
