package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * A tap on the recharge tip opens the link its state carries.
 */
public final class TipClickListener implements View.OnClickListener {
    public final TipViewHolder holder;
    public final int caseId;

    public TipClickListener(TipViewHolder holder, int caseId) {
        this.holder = holder;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        RechargeInfo state = holder.state;
        if (state != null && !TextUtils.isEmpty(state.jumpUrl)) {
            JumpUtils.startJump(view.getContext(), state.jumpUrl);
        }
    }
}
