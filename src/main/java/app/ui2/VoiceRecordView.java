/*
 * Voice-recording panel whose visibility drives the recording session. Making it visible resets
 * the counter, builds a new session id from the sound path and the current time, and starts the
 * view model's session and a ticker thread. Any other visibility stops the session and drops
 * queued timer messages. The ticker adds 200 ms for each 200 ms sleep, posts message 1000 to a
 * main-looper handler that writes whole seconds to the label, and stops the session itself at
 * maxDurationMillis. canSend, isTooShort and getSeconds all read the same counter.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.AppStorage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.VoiceRecordBinding;
import unnamed.VoiceRecordViewModel;

public final class VoiceRecordView extends RelativeLayout implements Runnable {
    /**
     * The recording cap is 60000 ms, or 60 s, which the ticker checks after every tick.
     */
    public final int maxDurationMillis;
    public VoiceRecordBinding binding;
    public boolean inSendState;
    /**
     * Declared volatile because the ticker thread writes it while the main thread reads it.
     */
    public volatile int elapsedMillis;
    public volatile boolean isRunning;
    public String sessionId;
    /**
     * The thread currently allowed to count. A ticker that no longer finds itself here stops, so
     * clearing or replacing this field retires an older ticker.
     */
    private Thread ticker;
    public final TimerHandler timerHandler;
    public final Lazy viewModelLazy;

    public static final VoiceRecordBinding getBinding(VoiceRecordView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return view.binding;
    }

    private final void initBinding() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        VoiceRecordBinding vrbd = VoiceRecordBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding = vrbd;
        VoiceRecordBinding currentBinding = binding;
        String _res = AppRuntime.getStringById(R.string.qi);
       
        String upCaseString = _res;
        currentBinding.actionButton.setText(upCaseString);
    }

    private final VoiceRecordViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (VoiceRecordViewModel) viewModelLazy.getValue();
    }

    
    public final boolean canSend() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // True only after at least one second has been recorded and while not sending. For
        // example, 800 ms gives false and 1000 ms gives true.
        return elapsedMillis >= 1000 && !inSendState;
    }

    
    public final int getSeconds() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Integer division truncates, so 1800 ms reports 1 second.
        return elapsedMillis / 1000;
    }

    
    public final String getSessionId() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String str = sessionId;
        return str;
    }

    
    public final boolean isTooShort() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return elapsedMillis < 1000;
    }

    
    public final void setSending(boolean inSendState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.inSendState = inSendState;
        // The sending state shows the sending layout, with another label and a drawable background
        // on the button. Leaving it restores the recording layout and sets the button background
        // to color 0.
        if (inSendState) {
            binding.sendingView.setVisibility(View.VISIBLE);
            binding.recordingView.setVisibility(View.GONE);
            VoiceRecordBinding currentBinding = binding;
            String _res = AppRuntime.getStringById(R.string.qj);
            String upCaseString = _res;
            currentBinding.actionButton.setText(upCaseString);
            binding.actionButton.setBackgroundResource(R.drawable.t4);
        } else {
            binding.sendingView.setVisibility(View.GONE);
            binding.recordingView.setVisibility(View.VISIBLE);
            VoiceRecordBinding currentBinding = binding;
            String _res = AppRuntime.getStringById(R.string.qi);
            String upCaseString = _res;
            currentBinding.actionButton.setText(upCaseString);
            binding.actionButton.setBackgroundColor(0);
        }
    }

    
    private final void beginSession(String str) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        getViewModel().startSession(str);
        // isRunning is set before the thread starts so that the loop does not exit on its first
        // check.
        isRunning = true;
        synchronized (this) {
            // Assigned under the lock so the new thread, which compares itself with ticker under
            // that same lock, finds itself current.
            ticker = new Thread(this);
            ticker.start();
        }
    }

    
    private final void endSession() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        isRunning = false;
        getViewModel().stopSession();
        // Queued tick messages are removed so the label stops updating. The ticker itself exits
        // when it next sees isRunning false.
        timerHandler.removeMessages(1000);
    }

    
    @Override
    public void setVisibility(int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.setVisibility(i);
        // 0 is View.VISIBLE, so GONE and INVISIBLE both end the session.
        if (i == 0) {
            setSending(false);
            synchronized (this) {
                elapsedMillis = 0;
                // Clearing ticker retires any thread left from an earlier session before
                // beginSession starts a new one.
                ticker = null;
            }
            // The session id is the sound path followed by the current time in milliseconds, so
            // each show produces a new id.
            sessionId = AppStorage.getSoundPath() + System.currentTimeMillis();
            beginSession(this.sessionId);
            return;
        }
        endSession();
    }

    
    @Override
    public void run() {
        try {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            while (isRunning) {
                Thread.sleep(200L);
                // This field is written here and reset on the main thread, both under the view's lock.
                synchronized (this) {
                    // A thread that is no longer the current ticker exits, so an old thread still
                    // sleeping cannot add time to a new session.
                    if (ticker != Thread.currentThread()) {
                        break;
                    }
                    elapsedMillis += 200;
                }
                timerHandler.sendEmptyMessage(1000);
                // After 300 ticks elapsedMillis is 60000, so the session is stopped here and the
                // loop ends on its next check.
                if (elapsedMillis >= maxDurationMillis) {
                    isRunning = false;
                    getViewModel().stopSession();
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including InterruptedException from sleep, is rethrown as is, without
            // being wrapped.
            throw VoiceRecordView.<RuntimeException>rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    
    public VoiceRecordView(Context context) {
        this(context, (AttributeSet) null);
    }

    
    public VoiceRecordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    
    public VoiceRecordView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        maxDurationMillis = 60000;
        Looper mainLooper = Looper.getMainLooper();
        // The handler runs on the main looper, so ticks posted from the ticker thread update the
        // label on the UI thread.
        timerHandler = new TimerHandler(this, mainLooper);
        // The view model is created on first use through the shared factory instance.
        viewModelLazy = LazyKt.lazy(ViewModelFactory.INSTANCE);
        // Every constructor ends here, because the one- and two-argument constructors delegate to
        // this one, so the binding is always inflated.
        initBinding();
    }

    
    /**
     * A no-argument function object that the lazy holder calls once to create the view model.
     */
    public static final class ViewModelFactory extends Lambda implements Function0 {
        
        public static final ViewModelFactory INSTANCE = new ViewModelFactory();

        public ViewModelFactory() {
            super(0);
        }

        public final VoiceRecordViewModel createViewModel() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new VoiceRecordViewModel();
        }

        
        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return createViewModel();
        }
    }

    
    public final class TimerHandler extends Handler {
        
        public final VoiceRecordView owner;

        public TimerHandler(VoiceRecordView owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        
        @Override
        public void handleMessage(Message message) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Only message 1000, the timer tick, is handled. The label shows whole seconds
            // followed by two apostrophes, for example 7''.
            if (message.what == 1000) {
                VoiceRecordView voiceRecordView = this.owner;
                VoiceRecordBinding binding = VoiceRecordView.getBinding(voiceRecordView);
                CharSequence seconds = new StringBuilder().append(voiceRecordView.getSeconds()).append("''");
               
                binding.durationText.setText(seconds + "");
            }
        }
    }
}
