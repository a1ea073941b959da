/*
 * Serializable record of one media file. Gson maps each field to the JSON key in its
 * SerializedName annotation, such as id to recordId and path to filePath, and the private
 * blurLevel is filled the same way.
 */
package unnamed;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class MediaFileEntity implements Serializable {
    @SerializedName("modify")
    public long modifyAt;
    @SerializedName("create_at")
    public long createAt;
    @SerializedName("id")
    public int recordId;
    @SerializedName("path")
    public String filePath;
    @SerializedName("be_viewend")
    public int viewEnd;
    @SerializedName("be_viewend_count")
    public int viewEndCount;
    @SerializedName("delete_at")
    public long deleteAt;
    @SerializedName("blurry")
    private int blurLevel;
    @SerializedName("uid")
    public int userId;
    @SerializedName("add")
    public boolean added;
    @SerializedName("isSelect")
    public boolean selected;
}
