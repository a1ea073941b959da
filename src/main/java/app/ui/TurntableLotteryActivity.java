/*
 * Shows the turntable lottery screen. onCreate binds the views, sizes the wheel decoration and
 * fires two requests whose callbacks, PrizeLoadCallback and MarqueeLoadCallback, write into this
 * activity's public fields. The draw button sends a draw request handled by DrawCallback, which
 * stores drawResult, turns the wheel and starts the light animation, or opens one of the two
 * shortage dialogs. countdownTask reschedules itself every second on countdownText while
 * remainingSeconds is positive; onStop removes it and onStart posts it again.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sunfusheng.marqueeview.MarqueeView;
import com.ysl.talk.R;

import java.text.SimpleDateFormat;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;

import widget.WheelView;

import unnamed.ApiParams;
import unnamed.BagItem;
import unnamed.CacheManager;
import unnamed.ConfirmDialog;
import unnamed.Dimens;
import unnamed.DrawResult;
import app.evrovia.GiftBagChecker;
import unnamed.ImageLoader;
import unnamed.JumpUtils;
import unnamed.ListenerBinding;
import unnamed.Dialog3;
import unnamed.NoticeDismissListener;
import unnamed.PrizeSelectionListener;
import unnamed.RoomInfoHolder;
import unnamed.TimeFormatter;
import unnamed.TypefaceActionHelper;

/**
 * 转盘抽奖Activity
 */

public class TurntableLotteryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives its icons and labels from PrizeLoadCallback and its stop index from DrawCallback.
     */
    public WheelView wheelView;

    public TextView ticketText;             // 抽奖券--文本
    public TextView drawButton;             // 抽奖按钮
    public TextView countdownText;          // 倒计时
    public RelativeLayout primaryLayout, secondaryLayout;

    public TextView goldText;               // 金币
    public TextView closeButton;            // 关闭按钮
    public TextView titleText;              // 标题

    public ImageView lightImage;            // 灯背景
    public ImageView cornerImage;
    public ImageView wheelDecorImage;       // 转盘装饰图
    public AnimationDrawable lightAnimation;// 背景灯动画箭头

    /**
     * Set only by DrawCallback after a successful draw; it stays null until then.
     */
    public DrawResult drawResult;           // 抽奖结果
    /**
     * Written by PrizeLoadCallback and reduced by one on each countdownTask tick; zero or less
     * hides the countdown.
     */
    public long remainingSeconds;           // 剩余时间
    public MarqueeView marqueeView;
    public boolean isBottom;

    /**
     * Written by PrizeLoadCallback and read back through getPrizes; null until the prize reply
     * arrives.
     */
    public List<BagItem.Entry> prizeList;

    /**
     * The intent carries no extras, so onCreate falls back to false for isBottom.
     */
    public static void start(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent intent = new Intent(context, TurntableLotteryActivity.class);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * Returns the field as it is, which is null before PrizeLoadCallback has stored a list.
     */
    public static List<BagItem.Entry> getPrizes(TurntableLotteryActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.prizeList;
    }

    /**
     * Opened by DrawCallback for error code 10500. When isActive returns false the error is
     * dropped without any message. ListenerBinding receives both this activity and the dialog it
     * belongs to.
     */
    void showInsufficientCountDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (isActive()) {     // 获取当前界面是否活跃
            ConfirmDialog dialog = new ConfirmDialog();
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialog.showDialog(fragmentManager, RcApplication.getStringRes(R.string.a17),
                    RcApplication.getStringRes(R.string.v4), new ListenerBinding(this, dialog)
            );
        }
    }

    /**
     * Opened by DrawCallback for error code 10502. Both buttons get a NoticeDismissListener.
     */
    void showInsufficientGoldDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (isActive()) {
            Dialog3 dialog = new Dialog3(this);
            dialog.setTitle(RcApplication.getStringRes(R.string.a19));
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new NoticeDismissListener());
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.v4), new NoticeDismissListener());
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ef);
        Intent intent = getIntent();
        // If the extra is missing, it defaults to false.
        boolean isBottom = intent.getBooleanExtra("isBottom", false);
        this.isBottom = isBottom;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadInto(R.drawable.alg, (ImageView) findViewById(R.id.vu));
        RelativeLayout labelRel = (RelativeLayout) findViewById(R.id.adu);
        goldText = (TextView) findViewById(R.id.b0q);
        lightImage = (ImageView) findViewById(R.id.vp);
        lightImage.setImageResource(R.drawable.alf);
        // The cast requires the drawable set just above to be an AnimationDrawable. The animation
        // is started only by DrawCallback after a successful draw.
        lightAnimation = (AnimationDrawable) lightImage.getDrawable();
        TextView headerText = (TextView) findViewById(R.id.b46);
        headerText.setText(RcApplication.getStringRes(R.string.ams));
        ImageView backImage = (ImageView) findViewById(R.id.vz);   // 返回按钮
        backImage.setOnClickListener(this);
        // 滚动文字
        LinearLayout marqueeLayout = (LinearLayout) findViewById(R.id.aeg);
        marqueeLayout.setBackgroundResource(R.drawable.alh);
        TextView marqueeTitleText = (TextView) findViewById(R.id.b43);
        marqueeTitleText.setText(RcApplication.getStringRes(R.string.amr));
        marqueeView = (MarqueeView) findViewById(R.id.ayh);
        // 转盘及其奖品内容
        RelativeLayout mainRel = (RelativeLayout) findViewById(R.id.ae_);
        mainRel.setBackgroundResource(R.drawable.alm);
        wheelView = (WheelView) findViewById(R.id.aea);
        wheelView.setWheelListener(new PrizeSelectionListener(this));
        // 底部
        ticketText = (TextView) findViewById(R.id.av2);      // 抽奖券
        drawButton = (TextView) findViewById(R.id.ayc);      // “去抽奖”按钮
        drawButton.setText(RcApplication.getStringRes(R.string.a18));
        drawButton.setOnClickListener(this);
        countdownText = (TextView) findViewById(R.id.av3);     // 倒计时
        TextView bottomLabel = (TextView) findViewById(R.id.at1);
        bottomLabel.setText(RcApplication.getStringRes(R.string.e2));
        primaryLayout = (RelativeLayout) findViewById(R.id.acj);
        secondaryLayout = (RelativeLayout) findViewById(R.id.aci);
        TextView prizeText = (TextView) findViewById(R.id.awq);
        prizeText.setText(RcApplication.getStringRes(R.string.ks));
        cornerImage = (ImageView) findViewById(R.id.ww);
        titleText = (TextView) findViewById(R.id.awu);
        closeButton = (TextView) findViewById(R.id.awp);
        closeButton.setOnClickListener(this);
        closeButton.setText(RcApplication.getStringRes(R.string.u_));
        // 转盘
        wheelDecorImage = (ImageView) findViewById(R.id.xa);
        ImageLoader.getInstance().loadInto(R.drawable.x_, wheelDecorImage);
        // The decor image is made square with the screen width as its side. Start and end margins
        // are set to -(width - height) / 2. For a 1080 by 2340 screen that is -(-1260) / 2 = 630
        // on each side.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wheelDecorImage.getLayoutParams();
        lp.width = Dimens.getScreenWidth();
        lp.height = lp.width;
        lp.setMarginStart(-(Dimens.getScreenWidth() - Dimens.getScreenHeight()) / 2);
        lp.setMarginEnd(-(Dimens.getScreenWidth() - Dimens.getScreenHeight()) / 2);
        // 根据当前房间信息的类型选择奖品请求
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int type = 0;
        RoomInfoHolder.Info info;
        // type stays 0 when there is no holder or no current info. Only type 4 picks the effective
        // gift-bag request; every other value picks the trigger-charge one, and both calls pass 4.
        RoomInfoHolder holder = GiftBagChecker.status;
        if (holder != null && (info = holder.current) != null) {
            type = info.getType();
        }
        HttpClient.request(type == 4 ? TypefaceActionHelper.buildEffectiveGiftBagRequest(4) : TypefaceActionHelper.buildTriggerChargeGiftBagRequest(4),
                new PrizeLoadCallback(this));      // 奖品加载
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This request is independent of the prize request above, and each callback updates only
        // its own views.
        HttpClient.request(ApiParams.buildActionParams("Action/YY.getTurntableLotteryDrawRecord"), new MarqueeLoadCallback(this));     // 滚动文字，转盘记录
    }

    /**
     * Each tick first subtracts one second and then formats what is left as [hh:][mm:]ss. Hours
     * include whole days, so 3725 seconds shows "01:02:05", 60 shows "01:00" and 59 shows "59".
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            remainingSeconds = remainingSeconds - 1;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (remainingSeconds > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                countdownText.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                TextView textView = countdownText;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                long remainingSecs = remainingSeconds;
                StringBuffer content = new StringBuffer();
                long day;          // 天数
                long hour = 0;     // 小时
                // 分钟
                long minutes = 0;
                // 秒
                long seconds = 0;
                SimpleDateFormat formatter = TimeFormatter.TIME_FORMAT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                long dayTime = remainingSecs % (24 * 3600);     // 一天内的秒数,for example:(90000 % 86400)
                long hourTime = remainingSecs % 3600;   // 一小时内的秒数
                if (remainingSecs >= 24 * 3600) {
                    // Whole days are folded into the hours below, so 90061 seconds shows as
                    // 25:01:01.
                    day = remainingSecs / (24 * 3600);   // 天数（86400=24*3600）
                    // With an exact multiple of a day, minutes and seconds stay 0 and only the
                    // folded hours remain, e.g. "24:00:00".
                    if (dayTime != 0) {
                        // For a non-negative count this subtraction gives the same remainder as
                        // the modulo above.
                        dayTime = remainingSecs - (day * 24 * 3600);    // 不足一天的秒数
                        if (dayTime >= 3600 && dayTime < 24 * 3600) {
                            hour = dayTime / 3600;    // 小时
                            hourTime = dayTime % 3600;    // 不足一小时的秒数
                            if (hourTime != 0) {
                                if (hourTime >= 60) {
                                    minutes = hourTime / 60;
                                    seconds = hourTime % 60;
                                } else if (hourTime < 60) {     // 小于1分钟
                                    // 只需要记录秒
                                    seconds = hourTime;
                                }
                            }
                        } else if (dayTime < 3600) {
                            // Under an hour past whole days: e.g. 86400 + 125 gives minutes 2 and
                            // seconds 5, shown as "24:02:05".
                            minutes = dayTime / 60;
                            seconds = dayTime % 60;
                        }
                    }
                    hour += day * 24;
                } else if (remainingSecs >= 3600 && remainingSecs < 24 * 3600) {
                    hour = remainingSecs / 3600;      // 几小时
                    hourTime = remainingSecs % 3600;  // 几小时内的秒数
                    if (hourTime != 0) {
                        if (hourTime >= 60) {
                            minutes = hourTime / 60;
                            seconds = hourTime % 60;
                        } else if (hourTime < 60) {     // 小于1分钟
                            // 只需要记录秒
                            seconds = hourTime;
                        }
                    }
                } else if (remainingSecs < 3600) {   // 小于1小时
                    // Under an hour, 125 seconds gives minutes 2 and seconds 5, shown as "02:05".
                    minutes = remainingSecs / 60;
                    seconds = remainingSecs % 60;
                }
                // 一般时间站位两位数表示
                if (hour > 0) {
                    content.append((hour < 10 ? ("0" + hour) : hour) + ":");
                }
                if (minutes > 0 || hour > 0) {
                    content.append((minutes < 10 ? ("0" + minutes) : minutes) + ":");
                }
                content.append(seconds < 10 ? ("0" + seconds) : seconds);
                textView.setText(content.toString());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Posting the same Runnable again keeps the one-second chain alive. Once the count
                // reaches zero, the else branch hides the text and posts nothing further.
                countdownText.postDelayed(this, 1000);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                countdownText.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        // The back image and the close button both just close the screen.
        if (id == R.id.vz || id == R.id.awp) {     // 返回按钮、关闭按钮
            finish();
        } else if (id == R.id.ayc) {     // “去抽奖”按钮
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The loading indicator shown here is dismissed by DrawCallback on both success and
            // failure.
            CacheManager.showLoading(this);
            HttpClient.request(ApiParams.buildActionParams("Action/YY.turntableLotteryDraw"), new DrawCallback(this));
        }
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        // Stops the pending countdown tick; onStart posts the task again while time remains.
        countdownText.removeCallbacks(countdownTask);
        GiftBagChecker.refresh(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // removeCallbacks comes first so that a tick still queued cannot start a second chain
        // alongside the new one. Unlike the immediate post in PrizeLoadCallback, the first tick
        // after a restart waits one second.
        if (remainingSeconds > 0) {
            countdownText.removeCallbacks(countdownTask);
            countdownText.postDelayed(countdownTask, 1000);
        }
    }


}
