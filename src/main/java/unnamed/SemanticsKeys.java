/*
 * Holds one Boolean semantics key, TestTagsAsResourceId, whose values are merged by
 * TestTagsMergePolicy.
 */
package unnamed;

public final class SemanticsKeys {

    public static final SemanticsPropertyKey<Boolean> TEST_TAGS_AS_RESOURCE_ID = new SemanticsPropertyKey<>("TestTagsAsResourceId", TestTagsMergePolicy.INSTANCE);
}
