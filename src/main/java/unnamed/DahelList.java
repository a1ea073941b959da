/*
 * Gson model that fills its items list from the JSON key dahel_list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class DahelList {
	@SerializedName(value = "dahel_list")
	public List<TopicInfo> items;
}
