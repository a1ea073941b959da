/*
 * For each event it casts to FragmentEvent and, when fragment.M() is true, passes the event's
 * result to fragment.s with false.
 */
package unnamed;

public final class FragmentShowListener implements Consumer {

    public final androidx.fragment.app.r fragment;

    public FragmentShowListener(androidx.fragment.app.r fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) {
        FragmentEvent ev = (FragmentEvent) event;
        if (fragment.M()) {
            fragment.s(ev.result, false);
        }
    }
}
