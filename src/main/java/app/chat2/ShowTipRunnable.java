/*
 * Configures and shows a tip for the chat activity's menu action text. A d instance gets that view
 * and fixed settings, plus a TipDismissListener that later reads this runnable's visible flag. It
 * also gets an anonymous b whose d method builds the tip view, and b() then produces what is shown
 * against the activity.
 */
package app.chat2;

import android.view.LayoutInflater;
import android.view.View;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.AppRuntime;

import hoq.b;
import hoq.d;

import unnamed.DimenUtils;
import unnamed.LocaleUtils;

public final class ShowTipRunnable implements Runnable {
    public final PrivateChatActivity activity;
    /**
     * Not read here; only the dismiss listener uses it, to decide whether the menu text stays
     * visible.
     */
    public final boolean visible;

    public ShowTipRunnable(PrivateChatActivity privateChatActivity, boolean z) {
        this.activity = privateChatActivity;
        this.visible = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        d dVar = new d();
        PrivateChatActivity chatPage = this.activity;
        dVar.k(PrivateChatActivity.getMenuActionText(chatPage)).c(178).g(DimenUtils.dpToPx(13.0F)).j(false);
        dVar.i(new TipDismissListener(this));
        dVar.a(new b() {

            @Override // hoq.b
            public View d(LayoutInflater layoutInflater) {
                // Inflated with no parent, so no parent layout parameters are applied to the tip
                // view.
                View inflate = layoutInflater.inflate(R.layout.gi, null);
                ((TextView2) inflate.findViewById(R.id.ah6)).setText(AppRuntime.getStringById(R.string.qb));
                return inflate;
            }

            @Override // hoq.b
            public int a() {
                return 4;
            }

            @Override // hoq.b
            public int c() {
                return 0;
            }

            @Override // hoq.b
            public int b() {
                return -20;
            }

            @Override // hoq.b
            public int e() {
                // The returned value depends only on whether the layout is right-to-left.
                return LocaleUtils.isRtlLayout() ? 16 : 48;
            }
        });
        dVar.b().l(chatPage.getActivity());
    }
}
