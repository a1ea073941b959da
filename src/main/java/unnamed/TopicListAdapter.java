package unnamed;

/**
 * The topic list's rows (BaseFragment4): each topic by its name, a tap opening the topic's page, as the recommended
 * topics over the moment list show them.
 */
public final class TopicListAdapter extends RecomAdapter {
}
