/*
 * Runnable that performs one of seven actions chosen by taskType, casting target and argument to
 * the types that action needs: refreshing a Facebook access token, publishing an install, logging
 * an app event, toasting a request result, animating a new-user gift dialog, starting a user
 * search, or refreshing a topic screen. A target or argument of the wrong type for its taskType
 * fails with a ClassCastException, and only once run executes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.ysl.talk.R;

import java.util.ArrayList;

import retrofit2.Response;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.gift.rank.TopicActivity;
import app.moment2.NewUserGiftDialog;
import app.room4.UserSearchViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that performs one of several small tasks, selected by taskType,
 * on a target and an argument.
 */
public final class EventDispatchTask2 implements Runnable {

    /**
     * Values other than 2, 3, 4, 10, 11 and 12 all take the default topic branch.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    /**
     * Parameters arrive in the order target, taskType, argument, which differs from the order the
     * fields are declared in.
     */
    public EventDispatchTask2(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 2: {
                ((AccessTokenManager) target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) argument);
                break;
            }
            case 3: {
                // The target serves as the Context and the argument as the string passed to
                // publishInstallAsync.
                FacebookSdk.publishInstallAsync((Context) target, (String) argument);
                break;
            }
            case 4: {
                String eventName = (String) target;
                // A new logger is made for each event from the SDK's application context, not from
                // target.
                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, (Bundle) argument);
                break;
            }
            case 10: {
                Response response = (Response) target;
                ValueHolder bi = (ValueHolder) argument;
                int rc = ReadTracker.readCount;
                ReadTracker.readCount = ~(rc / 13);
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(bi, "$dnsInfo");

                RcApplication application = RcApplication.getInstance();
                String msg = null;
                // A successful response shows the errMsg of the RequestRecord held in the
                // ValueHolder, or null when the holder has none; a failed response shows a fixed
                // string resource.
                if (response.isSuccessful()) {
                    RequestRecord entity = (RequestRecord) bi.value;
                    if (entity != null) {
                        msg = entity.errMsg;
                    }
                } else {
                    msg = RcApplication.getStringRes(R.string.wf);
                }
                ToastUtil.show(application, msg);
                break;
            }
            case 11: {
                NewUserGiftDialog dialog = (NewUserGiftDialog) target;
                View view = (View) argument;
                int rt = NewUserGiftDialog.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // When isActive() is false, nothing in the dialog changes.
                if (dialog.isActive()) {
                    view.startAnimation(dialog.enterAnimation);
                    dialog.getSvgaView().setFromAssets("svga/home/hel_new_user_pack1.svga");

                    ImageLoader loader = ImageLoader.getInstance();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The drawable resource is loaded into the view returned by
                    // imageView.getValue().
                    loader.loadInto(R.drawable.y9, dialog.imageView.getValue());

                    View openText = dialog.getOpenText();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    new ArrayList();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Builds a linear (type 0) top-to-bottom gradient from #FFF3C8 to #FFDD5F,
                    // with the shared corner radius and a zero-width stroke, as the open text's
                    // background.
                    int colors[] = new int[]{Color.parseColor("#FFF3C8"), Color.parseColor("#FFDD5F")};
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    float radius = Dimens.cornerRadius;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setOrientation(orientation);
                    gradientDrawable.setColors(colors);
                    gradientDrawable.setGradientType(0);
                    gradientDrawable.setCornerRadius(radius);
                    gradientDrawable.setStroke(0, 0);
                    openText.setBackground(gradientDrawable);
                    // The view is fetched again through getOpenText() because openText is typed as
                    // a plain View, which has no setText.
                    dialog.getOpenText().setText(RcApplication.getStringRes(R.string.a7x));
                }
                break;
            }
            case 12: {
                SearchListFragment fragment = (SearchListFragment) target;
                String keyword = (String) argument;
                int startIndex = SearchListFragment.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(keyword, "$keyword");
                // The search runs only for a fragment that is attached; otherwise the keyword is
                // dropped.
                if (fragment.isAdded()) {
                    UserSearchViewModel searchVM = fragment.getSearchViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    searchVM.setQuery(keyword);
                    fragment.getSearchViewModel().searchUsers(false);
                }
                break;
            }

            default: {
                TopicActivity topicActivity = (TopicActivity) target;
                String title = (String) argument;
                int startIndex = TopicActivity.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                // The adapter receives the activity's own items list itself.
                ArrayList<Item> emptyList = topicActivity.items;
                topicActivity.adapter.setItems(emptyList);
                TextView titleView = topicActivity.getDescInput();
                topicActivity.getActivity();
                // The title text passes through SmileParser.replaceSmileTags with 18 and the
                // activity before it is shown in the description field.
                titleView.setText(SmileParser.replaceSmileTags(
                        18, topicActivity, title
                ));
                // onPhotosChanged runs last, after the list and the text are set.
                topicActivity.onPhotosChanged();
                break;
            }
        }
    }
}
