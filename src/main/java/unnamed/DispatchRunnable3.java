/*
 * Runs one of seven unrelated actions from a single Runnable class, chosen by kind. target and
 * argument are cast differently for each kind. A caller must therefore pair kind with objects of
 * the matching types, or run fails with a ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.opensource.svgaplayer.SVGAImageView;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                InputMethodManager manager = (InputMethodManager)this.target;
                KeyboardTarget keyboardTarget = (KeyboardTarget)this.argument;
                // Asks the input method manager to show the soft keyboard for the view held by the
                // KeyboardTarget, with flags 0.
                manager.showSoftInput(keyboardTarget.view, 0);
                return;
            }
            case 1: {
                // Casts target and argument to a billing wrapper and a Runnable, and passes both
                // to the wrapper's static method.
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper)this.target, (Runnable)this.argument);
                return;
            }
            case 2: {
                ViewOnClickListener.Companion.a((String)this.target, (String)this.argument);
                return;
            }
            case 3: {
                JobService service = (JobInfoSchedulerService)this.target;
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                service.jobFinished((JobParameters)this.argument, false);
                return;
            }
            case 4: {
                Runnable runnable = (Runnable)this.target;
                TaskExecutor.ErrorCallback callback = (TaskExecutor.ErrorCallback)this.argument;
                // Only Exception subclasses reach the callback; an Error still propagates.
                // Although the field is typed as ErrorCallback, it must be a DefaultErrorCallback
                // to survive the cast.
                try {
                    runnable.run();
                }
                catch(Exception e) {
                    ((TaskExecutor.DefaultErrorCallback)callback).onError(e);
                }
                return;
            }
            case 5: {
                // This case reads only the argument; the target is ignored.
                IntentHandler.handleIntent((Intent)this.argument);
                return;
            }
            // Any kind outside 0 to 5 lands here. For it, target must be an SvgaVideoItem and
            // argument an SVGAImageView.
            default: {
                SvgaVideoItem videoItem = (SvgaVideoItem)this.target;
                SVGAImageView imageView = (SVGAImageView)this.argument;
                videoItem.antiAlias = imageView.j;
                SvgaDynamicItem dynamicItem = new SvgaDynamicItem();
                // The drawable is built with a fresh, empty SvgaDynamicItem and is marked cleared
                // before the view receives it.
                SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicItem);
                drawable.setCleared(true);
                imageView.setImageDrawable(drawable);
                SvgaDrawable current = imageView.a();
                // When the view's a() result is not null, it is given the view's current scale
                // type.
                if(current != null) {
                    current.scaleType = imageView.getScaleType();
                }

                if(imageView.k) {
                    imageView.b();
                }

                return;
            }
        }
    }
}
