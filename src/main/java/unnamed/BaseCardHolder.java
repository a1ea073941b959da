/*
 * Binds a list card that shows a user: avatar, name, a bubble frame and a horizontal strip of
 * chips built from the user's level, grade, tags, badge and labels. bindContent prepares the
 * layout, installs the chip adapter and calls the subclass hook setupHeader. bindItem fills the
 * views from the item's CacheUser and then calls the subclass hook bindExtras. bindItem needs the
 * ChipAdapter that bindContent installs, so bindContent must run first. When the login status is
 * 1, a long press shows a small tip popup above the pressed view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui2.HorizontalLayoutManager;

public abstract class BaseCardHolder extends BaseHolder {

    /**
     * The same drawable is used while loading, for a null source and on a load error.
     */
    public final ImageOptions imageOptions = new ImageOptions.Builder()
            .placeholder(R.drawable.a04)
            .fallback(R.drawable.a04)
            .error(R.drawable.a04)
            .build();

    /**
     * Uses the default card layout; the second constructor lets a subclass supply its own layout.
     */
    public BaseCardHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.mt);
    }

    public BaseCardHolder(ViewGroup viewGroup, int i) {
        super(viewGroup, i);
    }

    /**
     * Called as the last step of bindItem, and only when the user and its info are present.
     */
    abstract public void bindExtras(ItemModel itemModel, ItemBinder itemBinder, int position);

    /**
     * Receives the bubble frame after its padding and margins have been set.
     */
    abstract public void setupHeader(FrameLayout frameLayout);

    @Override
    public void bindContent() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // Clears the row's background, padding and margins and sizes it wrap_content (-2) both
        // ways. It uses RecyclerView.LayoutParams, so the row is expected to sit directly in a
        // RecyclerView.
        View view = (RelativeLayout) getView(R.id.a9e);
        if (view != null) {
            ViewGroup.MarginLayoutParams itemLayoutParams = new RecyclerView.LayoutParams(-2, -2);
            view.setBackgroundResource(0);
            view.setPadding(0, 0, 0, 0);
            itemLayoutParams.setMargins(0, 0, 0, 0);
            view.setLayoutParams(itemLayoutParams);
        }

        RecyclerView recyclerView = (RecyclerView) getView(R.id.a7k);
        if (recyclerView != null) {
            // Orientation 0 makes the chip strip horizontal.
            recyclerView.setLayoutManager(new HorizontalLayoutManager(itemView.getContext(), 0));
            recyclerView.setAdapter(new ChipAdapter());
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {

                    CallCounter.readCount = ~(CallCounter.readCount / 13);

                    super.getItemOffsets(outRect, child, parent, state);
                    // set replaces whatever super wrote, so each chip gets only a bottom gap of
                    // DimenUtils.gap.
                    outRect.set(0, 0, 0, DimenUtils.gap);
                }
            });
        }

        if (!isCompact()) {
            // Resets the bubble to the default with a null source; bindItem later loads the user's
            // own bubble.
            BubbleLoader.load(null, getView(R.id.lj), "left.png");
        }

        // This view is used without a null check, so R.id.lj must exist in the layout.
        FrameLayout frameLayout = (FrameLayout) getView(R.id.lj);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);

        frameLayout.setPadding(DimenUtils.dp(15.0F), DimenUtils.dp(15.0F), DimenUtils.dp(10.0F), DimenUtils.dp(15.0F));
        // The negative margins pull the frame out by 1.33dp on the left, 10dp at the top and 5dp
        // at the bottom. The LinearLayout params assume a LinearLayout parent.
        layoutParams.setMargins(-DimenUtils.dp(1.33F), -DimenUtils.dp(10F), 0, -DimenUtils.dp(5.0F));
        frameLayout.setLayoutParams(layoutParams);

        setupHeader(frameLayout);

        // view is reused for the text field; LinkMovementMethod makes clickable spans in it
        // respond to taps.
        view = getView(R.id.yn);
        if (view != null && view instanceof TextView2) {
            ((TextView2) view).setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The listener goes on the text field when it exists, otherwise on the frame. Returning
        // false leaves the long press unconsumed.
        if (AppRuntime.getInstance().getLoginStatus() == 1) {
            if (view != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);

                        showLongPressTip(v);
                        return false;
                    }
                });
            } else {
                frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);

                        showLongPressTip(v);
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Subclasses return true to skip both bubble loads.
     */
    public boolean isCompact() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return false;
    }

    @Override
    public void bindItem(ItemModel itemModel, final ItemBinder itemBinder, int position) {

        CallCounter.readCount = ~(CallCounter.readCount / 13);

        final CacheUser cacheUser = itemBinder.getUser();
        itemBinder.getPayload();
        // Nothing is bound without user info, so the views keep whatever an earlier bind left in
        // them.
        if (cacheUser == null || cacheUser.getInfo() == null) {
            return;
        }

        if (getView(R.id.qx) != null) {
            // Both branches set GONE (8), so R.id.qx is hidden whatever the status is.
            if (cacheUser.getInfo().getStatus() != 0) {
                setViewVisibility(R.id.qx, 8);
            } else {
                setViewVisibility(R.id.qx, 8);
            }
        }

        RecyclerView recyclerView = (RecyclerView) getView(R.id.a7k);
        if (recyclerView != null) {
            // Chip order is level badge, grade, level label, then each comma-separated tag, the
            // badge name and each comma-separated label. Tags "a,b" add two chips.
            List chipItems = new ArrayList();
            if (cacheUser.getInfo().getLevel() > 0) {
                chipItems.add(new ChipItem(4, Integer.valueOf(LocaleUtils.levelBadge(cacheUser.getInfo().getLevel()))));
            }

            if (cacheUser.getInfo().grade > 0) {
                chipItems.add(new ChipItem(LocaleUtils.gradeIcon(cacheUser.getInfo().grade),
                        LocaleUtils.gradeBackground(cacheUser.getInfo().grade), String.valueOf(cacheUser.getInfo().grade), 1));
            }

            if (cacheUser.getInfo().getLevel() > 0) {
                chipItems.add(new ChipItem(2, Integer.valueOf(LocaleUtils.levelLabel(cacheUser.getInfo().getLevel()))));
            }

            String signString = cacheUser.getInfo().tags;
            int i;
            if (!TextUtils.isEmpty(signString)) {
                String[] signText = signString.split(",");
                // A non-empty string can still split to zero parts: "," yields an empty array,
                // while "a,,b" yields an empty middle part that still becomes a chip.
                if (signText.length > 0) {
                    i = 0;
                    while (i < signText.length) {
                        chipItems.add(new ChipItem(4, signText[i]));
                        i++;
                    }
                }
            }

            if (!LocaleUtils.isBlank(cacheUser.getInfo().badgeName)) {
                ChipItem chipItem = new ChipItem(6, cacheUser.getInfo().badgeName);
                chipItem.extra = cacheUser.getInfo().badgeExtra;
                chipItems.add(chipItem);
            }

            String labelsString = cacheUser.getInfo().getLabels();
            if (!TextUtils.isEmpty(labelsString)) {
                String[] labelsText = labelsString.split(",");
                if (labelsText.length > 0) {
                    for (i = 0; i < labelsText.length; ++i) {
                        chipItems.add(new ChipItem(2, labelsText[i]));
                    }
                }
            }

            // The adapter cast relies on bindContent having installed a ChipAdapter; with no
            // chips, the strip is hidden (GONE) instead.
            if (chipItems.isEmpty()) {
                recyclerView.setVisibility(8);
            } else {
                recyclerView.setVisibility(0);
                ((ChipAdapter) recyclerView.getAdapter()).setItems(chipItems);
            }
        }

        if (!isCompact()) {
            // Replaces the default bubble set in bindContent with the user's own bubble.
            BubbleLoader.load(cacheUser.getInfo().getBubble(), getView(R.id.lj), "left.png");
        }

        // The avatar tap opens the user card for the captured user's uid.
        setViewClickListener(R.id.ym, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                DialogManager.getInstance().showUserCard(cacheUser.getUid());
            }
        });
        String icon = cacheUser.getInfo().getAvatar();
        ImageLoader.getInstance().loadWithOptions(icon, (AvatarImageView) getView(R.id.ym), imageOptions);

        setViewText(R.id.aix, cacheUser.getName());

        bindExtras(itemModel, itemBinder, position);
    }

    /**
     * Builds a 40dp-high centred text tip with a leading icon and shows it just above the pressed
     * view. A tap on the tip shows a toast and dismisses it; otherwise it is dismissed after 5
     * seconds.
     */
    public void showLongPressTip(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        Activity activity = DialogManager.getInstance().getActivity();
        // The popup needs a live activity window, so nothing is shown while the activity is
        // finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        TextView2 textView2 = new TextView2(view.getContext());

        int i = DimenUtils.dp(20.0F);
        textView2.setPaddingRelative(i, 0, i, 0);
        textView2.setTextColor(AppRuntime.getColorById(R.color.ie));
        // Unit 1 is dip, so the text is 15dp; gravity 17 centres it.
        textView2.setTextSize(1, 15.0F);
        textView2.setText(AppRuntime.getStringById(R.string.a34));
        textView2.setCompoundDrawablePadding(DimenUtils.dp(5.0F));
        textView2.setGravity(17);
        textView2.setBackgroundResource(R.drawable.acg);
        textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a2g, 0, 0, 0);
        textView2.setHeight(DimenUtils.dp(40.0F));
        final BasePopup popup = new BasePopup(activity);

        popup.setDimEnabled(false);
        popup.setAnimationStyle(0);
        popup.setContentView(textView2);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ToastUtils.showResource(AppRuntime.getInstance(), R.string.a39);
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });

        popup.setWidth(-2);
        popup.setHeight(-2);
        int[] arr = new int[2];
        view.getLocationInWindow(arr);
        // Measuring with UNSPECIFIED (0) specs gives the tip's natural size before it is shown,
        // which the position below needs.
        textView2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Center the tip horizontally above the pressed view, clamped to the left edge.
        i = arr[0] + view.getWidth() / 2 - textView2.getMeasuredWidth() / 2;
        // Example: a view at x=100 and 80 wide with a 200-wide tip gives 100+40-100=40. A view at
        // x=10 and 40 wide gives -70, which is clamped to 0.
        int x = 0;
        if (i > 0) {
            x = i;
        }
        // Gravity 51 is TOP|LEFT, so x and y are window coordinates. y is the view's top minus the
        // tip height, which places the tip directly above the view.
        popup.showAtLocation(view, 51, x, arr[1] - textView2.getMeasuredHeight());

        // Auto-dismisses after 5000 ms if the tip hasn't been tapped.
        view.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);

                if (popup != null) {
                    popup.dismiss();
                }
            }
        }, 5000L);
    }
}
