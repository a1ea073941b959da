package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** One page of the topic list. */
public final class TopicPage {
    @SerializedName("list")
    public List<TopicInfo> items;
}
