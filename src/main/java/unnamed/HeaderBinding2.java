/*
 * Binds a header layout whose root is itself a ConstraintLayout holding a TabStripView and a
 * FooterView. inflate builds the tree from R.layout.fn without attaching it, adds it to the parent
 * only on request, and passes it to bind. bind requires both children and, if one is missing,
 * throws an error naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.widget2.TabStripView;
import ui.FooterView;

public final class HeaderBinding2 {
   public final TabStripView badge;
   public final FooterView footer;

   public final ConstraintLayout root;

   private HeaderBinding2(ConstraintLayout root, ConstraintLayout layout,
                          TabStripView badge, FooterView footer) {
      this.root = root;
      this.badge = badge;
      this.footer = footer;
   }

   public static HeaderBinding2 bind(View rootView) {
      // The root is cast first here, so a root of another type fails with ClassCastException
      // before any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      int id = R.id.aa8;
      TabStripView badge = (TabStripView) ViewBindings.findChildViewById(rootView, id);
      if (badge != null) {
         id = R.id.ayg;
         FooterView footer = (FooterView) ViewBindings.findChildViewById(rootView, id);
         if (footer != null) {
            // The root is passed both as root and as the layout argument, since the layout is the
            // root itself.
            return new HeaderBinding2(layout, layout, badge, footer);
         }
      }

      // id still holds the lookup that failed: R.id.aa8 if the badge is missing, otherwise
      // R.id.ayg.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static HeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
      View root = inflater.inflate(R.layout.fn, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}
