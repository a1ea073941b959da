package unnamed;

/** The search screen's tabbed result page, beside its SearchListFragment list page. */
public class SearchTabFragment extends BaseFragment3 {
}
