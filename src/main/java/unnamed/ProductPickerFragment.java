/*
 * Shows a grid of product slots with a title, a description and one action button, driven by a
 * ProductSendState. onCreateView binds five child views into a FragmentProductPickerBinding.
 * onViewCreated loads the background, wires the button and a four-column grid, and, when
 * sendStatus is set, fills the button text, the description and the adapter's items and selected
 * slot. A click on the action button runs onActionClick. sendStatus must be set before the view is
 * created, since onViewCreated is the only place that reads it.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.widgets.CustomConstraintLayout;

import app.widget4.SpanGridLayoutManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ProductPickerFragment extends BaseBindingFragment2 implements View.OnClickListener {
    /**
     * Shorthand for looking up a string resource through the application.
     */
    public final String resString(int resId) { return RcApplication.getStringRes(resId); }

    public final ProductAdapter adapter = new ProductAdapter();
    /**
     * Runs when the action button is clicked; while null, the click does nothing.
     */
    public Producer<Unit> onActionClick;
    public FragmentProductPickerBinding viewBinding;
    /**
     * Read once in onViewCreated, so later changes do not reach the views.
     */
    public ProductSendState sendStatus;


    public FragmentProductPickerBinding getViewBinding() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentProductPickerBinding binding = this.viewBinding;
        // Reading the binding before onCreateView sets it throws
        // UninitializedPropertyAccessException naming viewBinding; the line after that call is
        // never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        return binding;
    }

    @Override
    public void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the view with id amx, the action button bound in onCreateView, triggers the action.
        boolean isDone = v.getId() == R.id.amx;
        if (isDone && this.onActionClick != null) {
            Producer<Unit> action = this.onActionClick;
            if (action != null) {
                action.invoke();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        boolean attachToRoot = false;
        // Inflates with the fragment's own inflater; the inflater parameter is only null-checked.
        View view = this.getLayoutInflater().inflate(R.layout.ej, container, attachToRoot);
        // missingId always names the view being looked up, so a failed lookup reports exactly the
        // view that was missing.
        int missingId = R.id.p7;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.p7);
        if (guideline != null) {
            missingId = R.id.a_o;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a_o);
            if (recyclerView != null) {
                // The cast assumes the layout root is a CustomConstraintLayout; any other root
                // type fails with ClassCastException.
                CustomConstraintLayout root = (CustomConstraintLayout) view;
                missingId = R.id.amx;
                TextView actionButton = (TextView) ViewBindings.findChildViewById(view, R.id.amx);
                if (actionButton != null) {
                    missingId = R.id.as8;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.as8);
                    if (titleText != null) {
                        missingId = R.id.as9;
                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.as9);
                        if (descriptionText != null) {
                            FragmentProductPickerBinding binding = new FragmentProductPickerBinding(root,
                                    recyclerView, root, actionButton, titleText, descriptionText);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            this.viewBinding = binding;
                            return this.getViewBinding().root;
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null; e.g. if the guideline exists but the recycler view
        // does not, missingId is still a_o, and that id's resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Integer placeHolder = R.drawable.ahz;
        FragmentProductPickerBinding binding = getViewBinding();
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        // The background image is mirrored when the layout is right-to-left.
        builder.mirror(StringUtils.isRtlLayout());
        ImageOptions options = builder.build();
        imageLoader.loadWithOptions(placeHolder, binding.background, options);

        this.getViewBinding().titleText.setText(this.resString(R.string.amn));
        this.getViewBinding().actionButton.setOnClickListener(this);
        RecyclerView recyclerView = this.getViewBinding().recyclerView;
        // Four spans per row; ProductSpanSizeLookup makes the item at position 6 span two of them.
        GridLayoutManager gridLayoutManager = new SpanGridLayoutManager(recyclerView.getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new ProductSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        ProductAdapter productAdapter = this.adapter;
        recyclerView.setAdapter(productAdapter);

        ProductSendState state = this.sendStatus;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (state != null) {
            // A finished state labels the button with one string and leaves its enabled state as
            // it is; an unfinished one uses another string and enables the button.
            if (state.finished) {
                this.getViewBinding().actionButton.setText(RcApplication.getStringRes(R.string.tl));
            } else {
                this.getViewBinding().actionButton.setText(RcApplication.getStringRes(R.string.agl));
                this.getViewBinding().actionButton.setEnabled(true);
            }
            FragmentProductPickerBinding descBinding = this.getViewBinding();
            // Shows one past currentIndex once finished and currentIndex itself otherwise; e.g.
            // currentIndex 2 shows 3 when finished and 2 when not, and Html.fromHtml lets the
            // format string carry markup.
            Spanned desc = Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.agn),
                    Integer.valueOf(state.finished ? state.currentIndex + 1 : state.currentIndex)));
            descBinding.descriptionText.setText(desc);
            int selected = state.currentIndex;
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The adapter highlights the slot whose absolute position equals currentIndex.
            productAdapter.selectedPosition = selected;
            ReadTracker.readCount = ~(tracked / 13);
            productAdapter.setItems(state.items);
        }
    }

    /**
     * Adapter for the product slots. Position 6 gets its own layout, and each slot shows its
     * one-based number, its occupied state, and the product's image with a count or a name.
     */
    public static final class ProductAdapter extends RecyclerAdapter {
        /**
         * -1 matches no adapter position, so no slot is highlighted until the fragment sets one.
         */
        public int selectedPosition = -1;

        @Override
        public int getItemType(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Position 6 gets view type 1, matching the two-column span that ProductSpanSizeLookup
            // gives the same position.
            return position == 6 ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Intrinsics.checkNotNullParameter(parent, "parent");
            ItemViewHolder itemViewHolder;
            if (viewType == 1) {
                itemViewHolder = new ItemViewHolder(parent, R.layout.rg);
                // The type 1 holder loads its fixed image once, when the holder is created, not on
                // each bind.
                ImageLoader.getInstance().loadInto(R.drawable.ai0, (ImageView) itemViewHolder.findView(R.id.uo));
            } else {
                itemViewHolder = new ItemViewHolder(parent, R.layout.rf);
            }
            return itemViewHolder;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, Object item) {
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ProductSendState.Entry productInfo = (ProductSendState.Entry) item;
            ReadTracker.readCount = ~(tracked / 13);
            Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
            // Slot numbers are one-based, e.g. position 0 shows 1, and are written even when the
            // entry is null.
            itemViewHolder.setText(R.id.an4, String.valueOf(itemViewHolder.getAbsoluteAdapterPosition() + 1));
            if (productInfo != null) {
                View itemView = itemViewHolder.itemView;
                itemView.setSelected(this.selectedPosition == itemViewHolder.getAbsoluteAdapterPosition());
                // An occupied entry hides view ao5 and shows uq; an unoccupied one shows ao5 and
                // hides uq.
                itemViewHolder.setVisibility(R.id.ao5, productInfo.occupied ? View.GONE : View.VISIBLE);
                itemViewHolder.setVisibility(R.id.uq, productInfo.occupied ? View.VISIBLE : View.GONE);
                ProductSendState.Entry.Product product = productInfo.product;
                if (product != null) {
                    ImageLoader.getInstance().loadInto(product.imageUrl, (ImageView) itemViewHolder.findView(R.id.up));
                    // A positive count is shown through the an7 format string; a count of zero or
                    // less falls back to the product name.
                    if (product.count > 0) {
                        itemViewHolder.setText(R.id.ao5, StringUtils.formatSafe(RcApplication.getStringRes(R.string.an7),
                                product.count));
                    } else {
                        itemViewHolder.setText(R.id.ao5, product.name);
                    }
                }
            } else {
                // A null entry clears the selection, shows ao5 and hides uq; 0 and 8 are
                // View.VISIBLE and View.GONE.
                itemViewHolder.itemView.setSelected(false);
                itemViewHolder.setVisibility(R.id.ao5, 0);
                itemViewHolder.setVisibility(R.id.uq, 8);
            }
        }

    }
}
