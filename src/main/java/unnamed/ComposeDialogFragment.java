/*
 * Dialog fragment whose content is drawn with Compose. onCreateDialog stretches the dialog window
 * to fill the screen in both directions. onCreateView returns a ComposeView whose root content
 * applies AppTheme around a TaskPanelComposable bound to this fragment.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ComposeDialogFragment extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // getWindow can return null, so the full-size layout is applied only when a window is
        // present.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        final ComposeView composeView = new ComposeView(requireContext);
        // The composition is disposed when the view tree's lifecycle is destroyed, so it goes away
        // with the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // Root content lambda taking two arguments, the Composer and an int of change flags.
        final class ContentLambda extends Lambda implements Function2 {
            public ContentLambda() {
                super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Composer composer = (Composer) o;
                int intValue = ((Number) o1).intValue();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // When the flags tested with 0xb equal 2 and the composer allows skipping, the
                // content is skipped to its group end instead of being emitted again.
                if ((intValue & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposerConstants.Marker marker = ComposerConstants.MARKER;
                    // Emits AppTheme.content with false as its first argument and the task panel
                    // as its content.
                    AppTheme.content(false, (Function2) ComposableLambdaKt.composableLambda(composer, 951691731, true, new TaskPanelComposable(ComposeDialogFragment.this)), composer, 54, 0);
                }
                return Unit.INSTANCE;
            }
        }
        // The root lambda is wrapped as a composable lambda instance before being set as the
        // view's content.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(253598561, true, new ContentLambda()));
        return composeView;
    }
}
