/*
 * Binds a layout's views to typed fields. bind looks up nineteen child views one by one and builds
 * the binding only when every one is found; otherwise it throws, naming the first missing ID.
 * inflate creates the layout, optionally adds it to a parent and then calls bind. All fields are
 * final and set once in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.badge.AvatarImageView;
import app.badge.TextView2;
import app.widget.TextCountdownView;
import app.ui2.AvatarView;
import widget.BackgroundConstraintLayout;

import com.ysl.talk.R;

public final class FragmentLayoutBinding {
	/**
	 * The view given to bind, cast to ConstraintLayout, and returned by getRoot.
	 */
	public final ConstraintLayout rootView;
	/**
	 * Comes from R.id.vp; firstAvatar, secondAvatar and thirdAvatar come from R.id.x7, R.id.x9 and
	 * R.id.xa.
	 */
	public final AvatarView avatarView;
	public final AvatarView firstAvatar;
	public final AvatarView secondAvatar;
	public final AvatarView thirdAvatar;
	/**
	 * recyclerView comes from R.id.a7o and countdownView from R.id.a_9.
	 */
	public final RecyclerView recyclerView;
	public final TextCountdownView countdownView;
	/**
	 * The nine text fields map in order to R.id.aod, aqu, atr, ats, atu, atv, atx, aty and al1.
	 */
	public final TextView2 firstText;
	public final TextView2 secondText;
	public final TextView2 thirdText;
	public final TextView2 fourthText;
	public final TextView2 fifthText;
	public final TextView2 sixthText;
	public final TextView2 seventhText;
	public final TextView2 eighthText;
	public final TextView2 ninthText;

	/**
	 * Each lookup stores its ID in id before searching, so a null result leaves id naming that
	 * view and the nesting drops straight to the throw below. For example, if R.id.x9 is absent,
	 * the later lookups are skipped and the message names x9's resource. A child of the wrong type
	 * fails earlier, with a ClassCastException.
	 */
	public static FragmentLayoutBinding bind(View view) {
		String resourceName;
		int id = R.id.vp;
		final AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, R.id.vp);
		if (avatarView != null) {
			id = R.id.x7;
			final AvatarView firstAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.x7);
			if (firstAvatar != null) {
				id = R.id.x8;
				final AvatarImageView firstAvatarImage = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.x8);
				if (firstAvatarImage != null) {
					id = R.id.x9;
					final AvatarView secondAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.x9);
					if (secondAvatar != null) {
						id = R.id.x_;
						final AvatarImageView secondAvatarImage = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.x_);
						if (secondAvatarImage != null) {
							id = R.id.xa;
							final AvatarView thirdAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.xa);
							if (thirdAvatar != null) {
								id = R.id.xb;
								final AvatarImageView thirdAvatarImage = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.xb);
								if (thirdAvatarImage != null) {
									id = R.id.a7o;
									final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a7o);
									if (recyclerView != null) {
										id = R.id.a_9;
										final TextCountdownView countdownView = (TextCountdownView) ViewBindings.findChildViewById(view, R.id.a_9);
										if (countdownView != null) {
											id = R.id.aft;
											final BackgroundConstraintLayout contentLayout = (BackgroundConstraintLayout) ViewBindings.findChildViewById(view, R.id.aft);
											if (contentLayout != null) {
												id = R.id.aod;
												final TextView2 firstText = (TextView2) ViewBindings.findChildViewById(view, R.id.aod);
												if (firstText != null) {
													id = R.id.aqu;
													final TextView2 secondText = (TextView2) ViewBindings.findChildViewById(view, R.id.aqu);
													if (secondText != null) {
														id = R.id.atr;
														final TextView2 thirdText = (TextView2) ViewBindings.findChildViewById(view, R.id.atr);
														if (thirdText != null) {
															id = R.id.ats;
															final TextView2 fourthText = (TextView2) ViewBindings.findChildViewById(view, R.id.ats);
															if (fourthText != null) {
																id = R.id.atu;
																final TextView2 fifthText = (TextView2) ViewBindings.findChildViewById(view, R.id.atu);
																if (fifthText != null) {
																	id = R.id.atv;
																	final TextView2 sixthText = (TextView2) ViewBindings.findChildViewById(view, R.id.atv);
																	if (sixthText != null) {
																		id = R.id.atx;
																		final TextView2 seventhText = (TextView2) ViewBindings.findChildViewById(view, R.id.atx);
																		if (seventhText != null) {
																			id = R.id.aty;
																			final TextView2 eighthText = (TextView2) ViewBindings.findChildViewById(view, R.id.aty);
																			if (eighthText != null) {
																				id = R.id.al1;
																				final TextView2 ninthText = (TextView2) ViewBindings.findChildViewById(view, R.id.al1);
																				if (ninthText != null) {
																					// Reached only when all nineteen lookups succeeded;
																					// the root cast happens here, so a root that is not
																					// a ConstraintLayout fails only after every child
																					// was found.
																					return new FragmentLayoutBinding((ConstraintLayout) view, avatarView, firstAvatar, firstAvatarImage, secondAvatar, secondAvatarImage, thirdAvatar, thirdAvatarImage, recyclerView, countdownView, contentLayout, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText);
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
								}
							}
						}
					}
				}
			}
		}
		// getResourceName expands the last stored id into its full resource name for the message.
		resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static FragmentLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
		// With attachToRoot false, inflate returns the new layout root itself, which is what bind
		// needs; a non-null viewGroup still supplies its layout parameters.
		final View inflate = layoutInflater.inflate(R.layout.no, viewGroup, false);
		// Attaching is done by hand; with attachToParent true, a null viewGroup makes addView
		// throw.
		if (attachToParent) {
			viewGroup.addView(inflate);
		}
		// bind runs after any attach, so if a required child is missing, the view stays added to
		// the parent when the exception leaves.
		return bind(inflate);
	}

	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	// The image views and the content layout are looked up as required views but not kept.
	private FragmentLayoutBinding(final ConstraintLayout rootView, final AvatarView avatarView, final AvatarView firstAvatar, final AvatarImageView firstAvatarImage, final AvatarView secondAvatar, final AvatarImageView secondAvatarImage, final AvatarView thirdAvatar, final AvatarImageView thirdAvatarImage, final RecyclerView recyclerView, final TextCountdownView countdownView, final BackgroundConstraintLayout contentLayout, final TextView2 firstText, final TextView2 secondText, final TextView2 thirdText, final TextView2 fourthText, final TextView2 fifthText, final TextView2 sixthText, final TextView2 seventhText, final TextView2 eighthText, final TextView2 ninthText) {
		this.rootView = rootView;
		this.avatarView = avatarView;
		this.firstAvatar = firstAvatar;
		this.secondAvatar = secondAvatar;
		this.thirdAvatar = thirdAvatar;
		this.recyclerView = recyclerView;
		this.countdownView = countdownView;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
		this.ninthText = ninthText;
	}
}
