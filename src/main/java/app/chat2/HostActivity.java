/*
 * Sets up a host screen that inflates its view binding, shows a fresh ContentFragment in a
 * container and closes when the back button is tapped. onCreate must assign viewBinding before
 * calling initViews, because initViews reads that field and throws if it is still unset.
 */
package app.chat2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseActivity;

import unnamed.ActivityHostBinding;
import unnamed.ContentFragment;
import kotlin.jvm.internal.Intrinsics;

public final class HostActivity extends BaseActivity {
    /**
     * Null until onCreate assigns it, and initViews depends on it being set.
     */
    public ActivityHostBinding viewBinding;

    private final void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        FragmentTransaction transaction = fm.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fm.beginTransaction()");
        // Replace removes any fragment already in the container, and commit schedules the change
        // rather than running it at once.
        transaction.replace(com.ysl.talk.R.id.m5, new ContentFragment(), "BBKKLE");
        transaction.commit();
        ActivityHostBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        // Tapping back only finishes this activity, through closeOnClick.
        binding.backButton.setOnClickListener(view -> closeOnClick(this, view));
    }

    private static final void closeOnClick(HostActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public void onCreate(Bundle bundle2) {
        super.onCreate(bundle2);
        ActivityHostBinding binding2 = ActivityHostBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding2, "inflate(layoutInflater)");
        this.viewBinding = binding2;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding2 = null;
        }
        // The root must be set as the content before initViews, so the container and back button
        // exist when they are used.
        setContentView(binding2.getRoot());
        initViews();
    }
}
