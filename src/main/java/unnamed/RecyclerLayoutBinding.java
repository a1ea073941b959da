/*
 * Holds typed references to the views of layout R.layout.fl. inflate creates the layout, attaches
 * it to the parent if asked, and passes it to bind. bind looks up five required child views by ID
 * and wraps them in an instance whose fields never change. The root view is cast to
 * ConstraintLayout and is returned by getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.badge.TextView2;

public final class RecyclerLayoutBinding {
    /**
     * This is the view given to bind, not a child found by ID.
     */
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final TextView2 buttonOne;
    public final TextView2 buttonTwo;
    public final TextView2 buttonThree;
    public final ConstraintLayout layoutContainer;

    /**
     * Private, so an instance exists only after bind has found every required view.
     */
    private RecyclerLayoutBinding(ConstraintLayout rootView,
                                  RecyclerView recyclerView,
                                  TextView2 buttonOne,
                                  TextView2 buttonTwo,
                                  TextView2 buttonThree,
                                  ConstraintLayout layoutContainer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.layoutContainer = layoutContainer;
    }

    /**
     * Views are looked up in a fixed order, and the first missing one ends the search. missingId
     * always holds the ID being looked up, so when the nested checks fall through it names the
     * first view not found. For example, if a79 and ari are found but arj is not, missingId is
     * R.id.arj.
     */
    public static RecyclerLayoutBinding bind(View view) {

        int missingId = R.id.a79;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
        if (recyclerView != null) {

            missingId = R.id.ari;
            TextView2 buttonOne = (TextView2) ViewBindings.findChildViewById(view, missingId);
            if (buttonOne != null) {

                missingId = R.id.arj;
                TextView2 buttonTwo = (TextView2) ViewBindings.findChildViewById(view, missingId);
                if (buttonTwo != null) {

                    missingId = R.id.ato;
                    TextView2 buttonThree = (TextView2) ViewBindings.findChildViewById(view, missingId);
                    if (buttonThree != null) {

                        missingId = R.id.axm;
                        ConstraintLayout layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
                        if (layoutContainer != null) {
                            // Throws ClassCastException if the root of the bound view is not a
                            // ConstraintLayout.
                            return new RecyclerLayoutBinding(
                                    (ConstraintLayout) view,
                                    recyclerView,
                                    buttonOne,
                                    buttonTwo,
                                    buttonThree,
                                    layoutContainer
                            );
                        }
                    }
                }
            }
        }

        // The resource name makes the error readable; an ID with no name makes getResourceName
        // throw instead.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {

        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs. Attaching is done by hand below.
        View view = inflater.inflate(R.layout.fl, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(view);
        }
        // The view is already added to the parent at this point, so a missing child view throws
        // after it has been attached.
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
