/*
 * Shows an incoming couple invitation with the partner's and the user's avatars, the partner's
 * nickname and SVGA effects, and sends the user's answer to the server. showDialog must be called
 * first: it stores the inviter uid, ring id, gender, avatar URLs, nickname and result listener,
 * which onViewCreated and answerCouple read later. A tap on the accept image runs tapRunnable,
 * which answers with op type 1. The b0r button instead opens a confirm TipDialog that is handed
 * this dialog. answerCouple posts couple.onAnswerCouple and passes the op type and whether the
 * server confirmed it to the listener.
 */
package app.talk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.CacheManager;
import app.util.CoupleConfirmListener;
import app.util.CourtingPlayListener;
import unnamed.DismissAction;
import unnamed.ImageLoader;
import unnamed.JsonUtils;
import unnamed.UrlConfig;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.PressHoldTouchListener;
import unnamed.ViewFinder;

import app.widget4.CircleBorderImageView;

/**
 * 情侣应答弹窗
 */
public class CoupleAnswerDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public SvgaPlayerView courtingEffect;
    public TipDialog confirmDialog;
    public ImageView ivAccept;
    public LinearLayout effectContainer;
    public CircleBorderImageView partnerAvatar;
    /**
     * Set only by showDialog; answerCouple calls it only after an HTTP 200 reply, so other
     * failures never reach it.
     */
    public OnAnswerResultListener callback;
    /**
     * fromUid and ringId go into the answer request; gender, both avatar URLs and nickname drive
     * the views built in onViewCreated.
     */
    public int fromUid;
    public int gender;
    public String fromAvatarUrl;
    public String toAvatarUrl;
    public String nickname;
    public int ringId;

    /**
     * Press and release positions on the accept image; tapRunnable compares them to tell a tap
     * from a drag.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * Treats the gesture as a tap only if the finger moved at most 100 px on each axis. For
     * example, a press at (10, 20) and release at (60, 150) gives dx 50 and dy 130, so nothing is
     * sent.
     */
    public final Runnable tapRunnable = () -> {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultIndex = DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        float dx = Math.abs(downX - upX);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        float dy = Math.abs(downY - upY);

        // 位移小于阈值，视为一次有效点击
        if (dx <= 100.0F && dy <= 100.0F) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Drops the selected look of the accept image before the answer request goes out.
            ivAccept.setSelected(false);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // This gesture always answers with op type 1 for the stored inviter and ring.
            answerCouple(fromUid, ringId, 1);
        }
    };

    public CoupleAnswerDialog() {
        super();
    }

    /**
     * 响应情侣邀请
     */
    public final void answerCouple(int fromUid, int ringId, final int opType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The loading indicator shown here is hidden at the start of onResponse, whatever the
        // result code.
        CacheManager.showLoading(getActivity());
        String str = UrlConfig.indexUrl;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The parameter map starts from the action name; from_uid, ring_id and op_type are added
        // on top of it.
        HashMap param = ApiParams.buildActionParams("couple.onAnswerCouple");
        param.put("from_uid", fromUid);
        param.put("ring_id", ringId);
        param.put("op_type", opType);
        HttpClient.request(str, param, new HttpClient.RequestCallback() {
            @Override
            public final void onResponse(Object data, int code, int arg, Object result) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String response = (String) data;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheManager.hideLoading();
                // Only code 200 reaches the listener. Any other code shows a toast, and the
                // listener is not called.
                if (code == 200) {
                    ApiResponse<HashMap<String, Integer>> response2 =
                            (ApiResponse<HashMap<String, Integer>>) JsonUtils.parseJsonType(response, new ResultMapTypeToken().getType());
                    int defaultIndex = DEFAULT_INDEX;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Counts as accepted only when the body parses, reports success and its is_ok
                    // value is 1. For example, is_ok 0 still calls the listener, but with false.
                    boolean isAccepted = response2 != null && response2.isSuccess()
                            && response2.data.get("is_ok") == 1;

                    // The listener gets back the same opType the request was sent with, so one
                    // listener can handle more than one kind of answer.
                    callback.onAnswerResult(opType, isAccepted);
                } else {
                    ToastUtil.show(getActivity(), RcApplication.getStringRes(R.string.mq));
                }
            }
        });
    }

    /**
     * 显示弹窗
     */
    public final void showDialog(int fromUid, int ringId, int gender, String fromAvatarUrl, String toAvatarUrl, String nickname, OnAnswerResultListener callback, FragmentManager manager) {
        // All fields are stored before show, so that onViewCreated finds gender, both avatar URLs
        // and the nickname already set.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.fromUid = fromUid;
        this.gender = gender;
        this.fromAvatarUrl = fromAvatarUrl;
        this.toAvatarUrl = toAvatarUrl;
        this.nickname = nickname;
        this.callback = callback;
        this.ringId = ringId;
        ReportManager.noop();
        super.show(manager, "");
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = v.getId();
        // The vz id dismisses and b0r opens the confirm dialog; clicks from any other view are
        // ignored.
        if (id != R.id.vz) {
            if (id == R.id.b0r) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The confirm dialog is built once and reused on later clicks. Its confirm action
                // gets this dialog through CoupleConfirmListener, and cancel uses DismissAction.
                if (confirmDialog == null) {
                    confirmDialog = new TipDialog(getContext());
                    confirmDialog.setMessage(RcApplication.getStringRes(R.string.la));
                    confirmDialog.setConfirmButton(RcApplication.getStringRes(R.string.aay), new CoupleConfirmListener(this));
                    confirmDialog.setCancelButton(RcApplication.getStringRes(R.string.aiw), new DismissAction());
                }
                confirmDialog.show();
            }
        } else {
            // 关闭按钮
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.e3, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        agreeEffect = view.findViewById(R.id.ajr);
        // One loop plays the agree animation a single time; here it is only loaded, not started.
        agreeEffect.loops = 1;
        agreeEffect.setFromAssets("svga/cp/hel_agree_courting.svga");

        ivAccept = view.findViewById(R.id.vk);

        // Presses on the accept image are handled by PressHoldTouchListener, which is given this
        // dialog.
        ivAccept.setOnTouchListener(new PressHoldTouchListener(this));

        ((SvgaPlayerView) view.findViewById(R.id.y7)).setVisibility(gender == 1 ? View.VISIBLE : View.INVISIBLE);
        // Container for the effect area, given its background drawable here.
        effectContainer = view.findViewById(R.id.a2l);
        effectContainer.setBackgroundResource(R.drawable.gu);

        courtingEffect = view.findViewById(R.id.ajx);
        courtingEffect.loops = 1;
        courtingEffect.setFromAssets("svga/cp/hel_courting.svga");
        courtingEffect.setListener(new CourtingPlayListener(this));
        // The courting animation starts right away only when effectContainer is not VISIBLE.
        // CourtingPlayListener receives this dialog to react to playback.
        if (effectContainer.getVisibility() != View.VISIBLE) {
            courtingEffect.setVisibility(View.VISIBLE);
            courtingEffect.startAnimation();
        }

        // 对方头像
        partnerAvatar = (CircleBorderImageView) ViewFinder.setTextAndFind(R.string.lm, view.findViewById(R.id.b46), view, R.id.abd);
        // The partner's image comes from fromAvatarUrl, and the user's own image from toAvatarUrl.
        ImageLoader.getInstance().loadInto(fromAvatarUrl, partnerAvatar);
        // 我自己的头像
        myAvatar = view.findViewById(R.id.y5);
        ImageLoader.getInstance().loadInto(toAvatarUrl, myAvatar);
        ImageView ivMeBottom = view.findViewById(R.id.y8);
        // 对方昵称
        TextView tvNickname = view.findViewById(R.id.avj);
        // The avj view is replaced by the view setTextAndFind returns for b3o, and the nickname is
        // written to that returned view.
        tvNickname = (TextView) ViewFinder.setTextAndFind(R.string.l9, tvNickname, view, R.id.b3o);
        tvNickname.setText(nickname);
        // This is the b0r view, so tapping it opens the confirm dialog in onClick.
        moreButton = view.findViewById(R.id.b0r);
        moreButton.setOnClickListener(this);
        // The close image vz is found through nested setTextAndFind calls and sent to onClick,
        // which dismisses the dialog.
        ImageView ivClose = (ImageView) ViewFinder.setTextAndFind(2131820713,
                (TextView) ViewFinder.setTextAndFind(R.string.aay, moreButton, view, R.id.asu), view, R.id.vz);
        ivClose.setOnClickListener(this);
    }

    /**
     * All three are assigned in onViewCreated and stay null until the view exists.
     */
    public ImageView myAvatar;
    public TextView moreButton;
    public SvgaPlayerView agreeEffect;

    /**
     * 回调接口
     */
    public interface OnAnswerResultListener {

        /**
         * @param opType  操作类型
         * @param success 是否成功
         */
        void onAnswerResult(int opType, boolean success);
    }
}
