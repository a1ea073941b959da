package unnamed;

/**
 * The page of SingleFragmentActivity, under the topics' title: the list of moment topics (BaseFragment4).
 */
public final class ContentFragment extends BaseFragment4 {
}
