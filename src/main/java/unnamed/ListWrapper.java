/*
 * Gson-mapped holder; items is filled from a JSON array named list of ChatRoom objects.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ListWrapper implements Serializable {
    @SerializedName("list")
    public List<ChatRoom> items;
}
