/*
 * View binding for a swipe-refresh layout holding two RecyclerViews and an empty-state text view.
 * inflate builds the view tree and hands it to bind, which looks up each required child and fails
 * fast on the first one missing.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.widget2.ColorSwipeRefreshLayout;

public final class RecyclerBinding {
  public final ColorSwipeRefreshLayout rootView;

  public final RecyclerView listTop;

  public final RecyclerView listBottom;

  /**
   * Same object as rootView; bind passes the root to both.
   */
  public final ColorSwipeRefreshLayout container;

  public final TextView2 emptyView;

  private RecyclerBinding(ColorSwipeRefreshLayout rootView, RecyclerView listTop,
      RecyclerView listBottom, ColorSwipeRefreshLayout colorSwipeRefreshLayout, TextView2 textView2) {
    this.rootView = rootView;
    this.listTop = listTop;
    this.listBottom = listBottom;
    this.container = colorSwipeRefreshLayout;
    this.emptyView = textView2;
  }

  public ColorSwipeRefreshLayout getRoot() {
    return this.rootView;
  }

  public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ez, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBinding bind(View view) {
    // id follows each lookup so the exception names the first missing child; the root is cast to
    // ColorSwipeRefreshLayout before the last lookup.
    int id = R.id.a6x;
    RecyclerView listTop = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a6x);
    if (listTop != null) {
      id = R.id.a75;
      RecyclerView listBottom = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a75);
      if (listBottom != null) {
        ColorSwipeRefreshLayout container = (ColorSwipeRefreshLayout) view;
        id = R.id.ar6;
        TextView2 emptyView = (TextView2) ViewBindings.findChildViewById(view, R.id.ar6);
        if (emptyView != null) {
          return new RecyclerBinding(container, listTop, listBottom, container,
              emptyView);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
