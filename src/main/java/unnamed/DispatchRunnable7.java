/*
 * A single Runnable that serves several posted actions, chosen by the type code given at
 * construction; each case casts target to the type it needs. Case 0 replays queued text-input
 * actions and case 1 attaches a gift dialog view to its container. Cases 2 and 3 forward to
 * UserDataStore and DeviceAuthDialog, and case 4 starts observing live data. Case 5 writes a
 * joined string list to shared preferences, and any other code shows a help dialog. A target that
 * does not match its type code throws ClassCastException when run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.UserDataStore;
import com.facebook.login.DeviceAuthDialog;

import app.common.ReadTracker;
import app.rush.New_Rush_Room_Help_dialog;
import app.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable7 implements Runnable 
{

    public final int type;
    public final Object target;

    public DispatchRunnable7(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (this.type) {
            case 0:
             {
                TextInputController input = (TextInputController) this.target;
                Intrinsics.checkNotNullParameter(input, "this$0");

                input.pendingAction = null;
                boolean focused = input.view.isFocused();


                ActionQueue actions = input.queue;

                // Without focus the queued actions are dropped and the listener is not called.
                if (!focused) {
                    actions.flush();
                } else {
                    ValueHolder startInput = new ValueHolder();
                    ValueHolder showKeyboard = new ValueHolder();

                    // The count is read once; the loop walks items 0 to count − 1 and is skipped
                    // for an empty queue. A continue jumps to the while test, so i still advances.
                    final int count = actions.count;


                    if (count > 0) {
                        int i = 0;
                        do {
                            Object[] items = actions.items;
                            TextInputController.Action item = (TextInputController.Action) items[i];

                            // Actions are folded in queue order, so later ones override earlier
                            // ones. Ordinal 0 sets both flags true and ordinal 1 sets both false.
                            // Ordinals 2 and 3 set showKeyboard, to whether the item is
                            // ShowKeyboard, only while startInput is not false. For example, after
                            // an ordinal 1 any later keyboard action is ignored.
                            switch (item.ordinal()) {
                                case 0:
                                    Boolean valueOf = Boolean.TRUE;
                                    startInput.value = valueOf;
                                    showKeyboard.value = valueOf;
                                    continue;
                                case 1:
                                    Boolean valueOf2 = Boolean.FALSE;
                                    startInput.value = valueOf2;
                                    showKeyboard.value = valueOf2;
                                    continue;
                                case 2:
                                case 3:
                                    Object obj = startInput.value;
                                    if (!Intrinsics.areEqual(obj, Boolean.FALSE)) {
                                        Boolean valueOf3 = Boolean.valueOf(item == TextInputController.Action.ShowKeyboard);
                                        showKeyboard.value = valueOf3;
                                    }
                                    continue;
                                default:
                                    continue;
                            }
                        } while (++i < count);
                    }
                    // The queue is emptied after the fold and before any listener call.
                    actions.flush();


                    // onBatchEditStarted is called here when startInput is true and again at the
                    // end when it is false. It therefore runs before the keyboard callback in one
                    // case and after it in the other; a null startInput skips both calls.
                    if (Intrinsics.areEqual(startInput.value, Boolean.TRUE)) {
                        input.listener.onBatchEditStarted();
                    }

                    Boolean keyboardValue = (Boolean) showKeyboard.value;
                    if (keyboardValue != null) {
                        boolean show = keyboardValue.booleanValue();
                        InputEventListener inputEventListener = input.listener;
                        if (show) {
                            inputEventListener.onEditorClosed();
                        } else {
                            inputEventListener.onBatchEditEnded();
                        }
                    }

                    if (Intrinsics.areEqual(startInput.value, Boolean.FALSE)) {
                        input.listener.onBatchEditStarted();
                    }
                }

            }
                return;
            case 1:
            {
                DrawGiftView drawGiftView = (DrawGiftView) this.target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);


                Intrinsics.checkNotNullParameter(drawGiftView, "this$0");
                // The view is added only when it has no parent, so a second run does not add it
                // again; addView throws for a view that already has a parent. A null container
                // skips the add.
                if (drawGiftView.dialogView.getParent() == null) {
                    ViewGroup viewGroup = drawGiftView.contentContainer;
                    if (viewGroup != null) {
                        viewGroup.addView(drawGiftView.dialogView);

                    }
                }

                return;
            }
            case 2:
                UserDataStore.b((Bundle) this.target);
                return;
            case 3:
                DeviceAuthDialog.e1((DeviceAuthDialog) this.target);
                return;
            case 4:
            {
                ObserverHolder observerHolder = (ObserverHolder) this.target;
                observerHolder.liveData.observe(new ObserverTask(observerHolder, 4));
                return;
            }

            case 5:
            {
                PreferenceStore preferenceStore = (PreferenceStore) this.target;
                // Holding the collection's monitor keeps other code that synchronizes on it from
                // changing it during iteration. Every value is followed by the separator, so [a,
                // b] with "," stores "a,b,", and an empty collection stores an empty string.
                // commit writes synchronously on this thread.
                synchronized (preferenceStore.values) {
                    SharedPreferences.Editor editor = preferenceStore.preferences.edit();
                    String key = preferenceStore.key;
                    StringBuilder builder = new StringBuilder();
                    for (String value : preferenceStore.values) {
                        builder.append(value);
                        builder.append(preferenceStore.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            }
            default:
            {
                // Any type other than 0 to 5 lands here, so target must be a BaseActivity.
                FragmentActivity activity = (BaseActivity) this.target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);


                Intrinsics.checkNotNullParameter(activity, "$this_apply");
                Bundle bundle = new Bundle();
                New_Rush_Room_Help_dialog dialog = new New_Rush_Room_Help_dialog();
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), "rushing");
            }

        }
    }
}
