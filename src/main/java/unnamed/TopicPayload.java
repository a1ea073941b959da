package unnamed;

import com.google.gson.annotations.SerializedName;

/** The "feedTopic.info" answer: the topic shown at the head of its detail page. */
public final class TopicPayload {
    @SerializedName("info")
    public TopicInfo info;
}
