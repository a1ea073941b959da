/*
 * Shows incoming gift events as a fading row in a container plus a one-shot SVGA animation. On
 * attach, a background thread reads a gift catalogue from drawGift.txt in the draw-gift storage
 * directory, or calls GiftLoader when that file is absent, then polls pendingGifts every 30 ms and
 * forwards the oldest gift to the handler. The handler matches the gift id against the catalogue,
 * adds a row with nickname, gift name and avatar, schedules its removal and plays the gift's .svga
 * file. Detaching stops the poll loop and discards queued messages and gifts.
 */
package gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

import app.widget4.CircleBorderImageView;

import com.opensource.svgaplayer.SVGACallback;
import unnamed.GiftConfig;
import unnamed.GiftLoader;
import unnamed.GiftMessage;
import unnamed.GiftRemover;
import unnamed.ImageLoader;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.StorageHelper;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

public class GiftLayout extends RelativeLayout implements Runnable {
    public static final int DEFAULT_INDEX;
    public LinearLayout giftContainer;
    /**
     * Handler() binds to the Looper of the thread that creates this view, so messages sent from
     * run() are processed there; each message carries one GiftMessage in obj.
     */
    public final Handler handler = new Handler() {
        public final void handleMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            super.handleMessage(message);
            GiftMessage giftMessage = (GiftMessage) message.obj;
            int defaultIndex = GiftLayout.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String svgaName = "";
            // While the catalogue has not been loaded the message is dropped and nothing is shown.
            if (GiftLayout.this.gifts != null) {
                String giftName = svgaName;
                // The scan does not stop at a match, so if several entries share the id the last
                // one supplies both names; with no match both stay empty and the row shows only
                // the nickname.
                for (int index = 0; ; index++) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (index >= GiftLayout.this.gifts.size()) {
                        break;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (((GiftConfig.GiftEntry) GiftLayout.this.gifts.get(index)).getId() == giftMessage.getGiftId()) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        svgaName = ((GiftConfig.GiftEntry) GiftLayout.this.gifts.get(index)).getSvgaName();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        giftName = ((GiftConfig.GiftEntry) GiftLayout.this.gifts.get(index)).getName();
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View inflate = LayoutInflater.from(GiftLayout.this.getContext()).inflate(R.layout.ic, GiftLayout.this.giftContainer, false);
                CircleBorderImageView avatarView = (CircleBorderImageView) inflate.findViewById(R.id.si);
                ((TextView) inflate.findViewById(R.id.anj)).setText(giftMessage.getSender().getNickname() + giftName);
                ImageLoader.getInstance().loadInto(giftMessage.getSender().getAvatar().getUrl(), avatarView);
                GiftLayout.this.giftContainer.addView(inflate);
                // Fades the row toward full opacity over 500 ms; GiftRemover, given this layout
                // and the row, is posted on the container to run 1500 ms later.
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(inflate);
                animator.setInterpolator(new LinearInterpolator());
                animator.alpha(1.0f);
                animator.setDuration(500L);
                animator.start();
                GiftLayout.this.giftContainer.postDelayed(new GiftRemover(GiftLayout.this, inflate), 1500);
                try {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The animation file is looked up at the draw-gift path plus name/name.svga;
                    // if it cannot be opened the exception is only logged and the player's
                    // visibility is left unchanged.
                    GiftLayout.this.svgaView.loadFromStream(new FileInputStream(StorageHelper.getDrawGiftPath() + svgaName + "/" + svgaName + ".svga"), svgaName);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GiftLayout.this.svgaView.setVisibility(0);
                } catch (FileNotFoundException e) {
                    Logger4.d(GiftLayout.class.getName(), e);
                }
            }
        }
    };
    /**
     * Catalogue assigned by run() on the background thread and read by the handler; run() sets it
     * only when drawGift.txt exists and parses to a non-null GiftConfig.
     */
    public List<GiftConfig.GiftEntry> gifts;
    /**
     * Filled from outside and drained by the background thread, under the list's own lock.
     */
    public final List<GiftMessage> pendingGifts = Collections.synchronizedList(new ArrayList<>());
    public SvgaPlayerView svgaView;
    public boolean stopped = false;

    static {
        DEFAULT_INDEX = 0;
    }

    public GiftLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public GiftLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /* access modifiers changed from: protected */
    public void onAttachedToWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow();
        this.stopped = false;
        new Thread(this).start();
    }

    /* access modifiers changed from: protected */
    public void onDetachedFromWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object) null);
        }
        this.stopped = true;
        this.pendingGifts.clear();
    }

    /* access modifiers changed from: protected */
    public void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        this.svgaView = (SvgaPlayerView) findViewById(R.id.zr);
        this.svgaView.loops = 1;
        this.svgaView.callback = new SVGACallback() {
            @Override
            public void onStart() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onRepeat() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onPause() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onFinished() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultIndex = GiftLayout.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                GiftLayout.this.svgaView.setVisibility(4);
            }
        };
        this.giftContainer = (LinearLayout) findViewById(R.id.a1a);
    }

    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int configMissing;
        GiftConfig giftConfig;
        File file = new File(StorageHelper.getDrawGiftPath() + "drawGift.txt");
        // configMissing is 1 only when the file does not exist; a file that exists but cannot be
        // read still goes on to parsing with whatever text was collected, possibly none.
        if (file.exists()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            StringBuffer stringBuffer = new StringBuffer();
            File target = new File(file.getAbsolutePath());
            if (target.isDirectory()) {
                Log.d("TestFile", "The File doesn't not exist.");
            } else {
                try {
                    FileInputStream fileInputStream = new FileInputStream(target);
                    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // readLine strips line endings, so a newline is appended to keep the line
                        // breaks of the JSON text.
                        stringBuffer.append(readLine + "\n");
                    }
                    fileInputStream.close();
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
            giftConfig = (GiftConfig) JsonUtils.parseJsonClass(GiftConfig.class, stringBuffer.toString());
            if (giftConfig != null) {
                this.gifts = giftConfig.getGifts();
            }
            configMissing = 0;
        } else {
            configMissing = 1;
        }
        // With no local file, GiftLoader.getInstance().loadGifts is called with null and true;
        // this method does not assign gifts in that branch.
        if (configMissing != 0) {
            GiftLoader.getInstance().loadGifts(null, true);
        }
        // Hand queued gifts over to the main thread until the view is detached.
        while (!this.stopped) {
            // The emptiness check and remove(0) must run together under the list's lock, otherwise
            // another thread could empty the list between them; remove(0) takes the oldest gift
            // first.
            synchronized (this.pendingGifts) {
                if (!this.pendingGifts.isEmpty()) {
                    Message obtain = Message.obtain();
                    obtain.obj = this.pendingGifts.remove(0);
                    this.handler.sendMessage(obtain);
                }
            }
            // At most one gift is handed over per pass, so a burst goes out about one every 30 ms;
            // an interrupt is printed and the loop keeps going, since only stopped ends it.
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
