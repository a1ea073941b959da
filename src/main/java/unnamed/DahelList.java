package unnamed;

import java.util.List;

public final class DahelList {
	/**
	 * The Java field name differs from its JSON key, dahel_list.
	 */
	@JsonKey(value = "dahel_list")
	public List<TopicInfo> items;
}
