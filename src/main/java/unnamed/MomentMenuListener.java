package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ysl.talk.R;

import app.bottle.SongManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.ui.WebViewActivity;

/**
 * Menu of a moment's more button in a moment list: the current user's own moment can be deleted (the list drops it
 * when SongManager reports the deletion), anyone else's is reported on the report page.
 */
public final class MomentMenuListener implements PopupHelper.ContentProvider {
    public final Fragment fragment;
    public final SongRoomInfo moment;

    public MomentMenuListener(Fragment fragment, SongRoomInfo moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public int getAlignment() {
        return StringUtils.isRtlLayout() ? 3 : 1;
    }

    @Override
    public int getOffsetX() {
        return -10;
    }

    @Override
    public int getOffsetY() {
        return 10;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.n9, null);
        content.findViewById(R.id.ak_).setVisibility(View.GONE);  // n9's row that the other version's menu fills
        TextView action = content.findViewById(R.id.ajt);
        boolean own = moment.getUid() == RcApplication.getInstance().getUid();
        action.setText(RcApplication.getStringRes(own ? R.string.l0 : R.string.moment_report_title));
        action.setOnClickListener(view -> {
            ((PopupHelper.Popup) content.getTag()).dismiss();  // the menu closes once its row is tapped
            if (own) {
                SongManager.getInstance().deleteSong(moment.getUsid());
                return;
            }
            if (fragment.getActivity() == null) {
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("actionbar_title", R.string.moment_report_title);
            intent.putExtra("base_webview_url", UrlConfig.reportUrl + moment.getUid() + "&source=1&usid=" + moment.getUsid());
            fragment.startActivity(intent);
        });
        return content;
    }

    @Override
    public int getPadding() {
        return 16;
    }
}
