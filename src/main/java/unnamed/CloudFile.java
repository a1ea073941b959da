/*
 * Serializable holder for one cloud file entry. Gson fills its fields from the JSON keys named in
 * each SerializedName, for example create_at into createAt, uid into ownerUid and isSelect into
 * selected.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class CloudFile implements Serializable {
    @SerializedName("add")
    public boolean add;
    @SerializedName("id")
    public int fileId;
    @SerializedName("uid")
    public int ownerUid;
    @SerializedName("path")
    public String path;
    @SerializedName("isSelect")
    public boolean selected;
    @SerializedName("create_at")
    public long createAt;
    @SerializedName("delete_at")
    public long deleteAt;
    @SerializedName("modify")
    public long modify;
    @SerializedName("be_viewend")
    public int beViewEnd;
    @SerializedName("be_viewend_count")
    public int beViewEndCount;
    @SerializedName("blurry")
    private int blurry;
}
