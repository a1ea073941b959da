/*
 * Binds a header layout by looking up its required child views and keeping four of them as public
 * fields. bind checks each view in a fixed order and stops at the first missing one. The included
 * sub-layout is bound through HeaderItemBinding but is not kept as a field.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.badge.AvatarImageView;

import app.widget4.LabelView;
import app.gift.ui.TagView;

import widget.BackgroundConstraintLayout;

public final class HeaderBinding {
  public final AvatarImageView first;

  public final AvatarImageView second;

  public final LabelView third;

  public final TagView fourth;

  private HeaderBinding(BackgroundConstraintLayout rootView, AvatarImageView firstView,
      AvatarImageView secondView, LabelView labelView, HeaderItemBinding itemBinding, TagView tagView) {
    this.first = firstView;
    this.second = secondView;
    this.third = labelView;
    this.fourth = tagView;
  }

  public static HeaderBinding bind(View view) {
    // id always holds the view being looked up, so the exception at the end names the first
    // missing child by its resource name.
    int id = R.id.pk;
    AvatarImageView firstView = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.pk);
    if (firstView != null) {
      id = R.id.ua;
      AvatarImageView secondView = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.ua);
      if (secondView != null) {
        id = R.id.aed;
        LabelView labelView = (LabelView) ViewBindings.findChildViewById(view, R.id.aed);
        if (labelView != null) {
          id = R.id.aft;
          View includedView = ViewBindings.findChildViewById(view, R.id.aft);
          if (includedView != null) {
            HeaderItemBinding itemBinding = HeaderItemBinding.bind(includedView);
            id = R.id.ayg;
            TagView tagView = (TagView) ViewBindings.findChildViewById(view, R.id.ayg);
            if (tagView != null) {
              // The root view passed in must itself be a BackgroundConstraintLayout, or the cast
              // throws ClassCastException.
              return new HeaderBinding((BackgroundConstraintLayout) view, firstView, secondView, labelView,
                  itemBinding, tagView);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
