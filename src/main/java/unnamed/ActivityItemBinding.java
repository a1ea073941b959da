/*
 * Binds the views of one list item layout to typed final fields. inflate builds the view tree from
 * R.layout.eg and hands it to bind, which looks up twelve child views by id, one after another,
 * and creates the binding only when every lookup succeeds. The root view itself becomes the
 * binding's root, so it must be a ConstraintLayout. The fields are set once in the constructor and
 * never reassigned, and getRoot returns that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.ui2.AvatarView;

public final class ActivityItemBinding {
   public final AvatarView avatarView;
   public final TextView actionText;
   public final ImageView avatar;
   public final TextView contentText;
   public final TextView countText;
   public final View divider;
   public final TextView statusText;
   public final TextView subtitleText;
   public final TextView tagText;
   public final TextView timeText;
   public final TextView titleText;

   /**
    * The same view object that was passed to bind, not a child found by id.
    */
   public final ConstraintLayout root;

   /**
    * Only reached from bind after every lookup returned non-null, so none of the view fields is
    * ever null.
    */
   private ActivityItemBinding(ConstraintLayout root, ImageView avatar, AvatarView avatarView,
                               View divider, TextView titleText, TextView subtitleText,
                               TextView timeText, TextView contentText, TextView countText,
                               TextView tagText, TextView statusText, TextView actionText,
                               ConstraintLayout layout) {
      this.root = root;
      this.avatar = avatar;
      this.avatarView = avatarView;
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.timeText = timeText;
      this.contentText = contentText;
      this.countText = countText;
      this.tagText = tagText;
      this.statusText = statusText;
      this.actionText = actionText;
   }

   /**
    * Resolves each required child in a fixed order, with one nested null check per lookup, and
    * reuses id to track the lookup in progress. Because the chain stops at the first null, id
    * still holds that first missing view's id when control falls out of the nesting. For example,
    * if the R.id.yc lookup fails, the two lookups before it succeeded and the message uses yc's
    * resource name.
    */
   public static ActivityItemBinding bind(View rootView) {
      int id = R.id.t6;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar != null) {
         id = R.id.wk;
         AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
         if (avatarView != null) {
            id = R.id.yc;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
               id = R.id.am9;
               TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = R.id.ank;
                  TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText != null) {
                     id = R.id.anr;
                     TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                     if (timeText != null) {
                        id = R.id.arv;
                        TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (contentText != null) {
                           id = R.id.asy;
                           TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                           if (countText != null) {
                              id = R.id.at3;
                              TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (tagText != null) {
                                 id = R.id.aun;
                                 TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                 if (statusText != null) {
                                    id = R.id.auo;
                                    TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                       id = R.id.axf;
                                       ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                       if (layout != null) {
                                          // The root is cast only here, after all lookups. A root
                                          // that is not a ConstraintLayout therefore fails with
                                          // ClassCastException, not with the missing-view error.
                                          return new ActivityItemBinding((ConstraintLayout) rootView, avatar, avatarView, divider, titleText,
                                                                         subtitleText, timeText, contentText, countText, tagText, statusText, actionText, layout);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the full package:type/entry name of the id, which makes the
      // message readable. It throws Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
      // Inflating with the parent but attachToRoot false lets the parent supply layout params for
      // the root without adding it. The root is then added by hand only when asked, and bind runs
      // either way. With attachToParent true, parent must be non-null or addView fails.
      View root = inflater.inflate(R.layout.eg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}
