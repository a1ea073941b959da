/*
 * Inflates fragment_session and finds its one RecyclerView by id. Only the static inflate method
 * can create it, because the constructor is private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * The views of layout fragment_session (SessionListFragment): the list of the room's roles.
 */
public final class FragmentSessionBinding {
    private final View rootView;
    public final RecyclerView list;

    private FragmentSessionBinding(View rootView) {
        this.rootView = rootView;
        this.list = rootView.findViewById(R.id.session_list);
    }

    public static FragmentSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the other inflate methods here, this one keeps what inflate returns. When
        // attachToParent is true, rootView is the parent itself and the list lookup searches the
        // whole parent.
        return new FragmentSessionBinding(inflater.inflate(R.layout.fragment_session, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
