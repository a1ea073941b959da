/*
 * Dialog that shows an account's avatar and nick with fixed description, cancel and submit texts.
 * The caller sets profile before the view is created. onCreateView inflates the layout, and
 * onViewCreated fills the views, wires the two click handlers and queues a ResultPoster on
 * TaskExecutors.executor. Each view is found lazily through requireView, so the lookups work only
 * once a view exists.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import de.hdodenhof.circleimageview.CircleImageView;

import text.SpanTextView;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileDialogFragment extends BaseDialogFragment {
  public static final int REQUEST_NONE = 0;

  public RoomStatus listener;

  /**
   * Read in onViewCreated; if it is still null there, the dialog dismisses itself without showing
   * content.
   */
  public AccountState profile;
  public Integer resultCode;

  /**
   * Each Lazy runs its lookup on the first getValue and returns that same view afterwards.
   */
  public final Lazy ivAvatar;
  public final Lazy tvNick;
  public final Lazy vipBadgeView;
  public final Lazy tvSubDesc;
  public final Lazy tvCancel;
  public final Lazy tvSubmit;

  /**
   * Only wraps the six lookups, and no view is searched before a getValue call. That call must
   * come after onCreateView, because requireView throws IllegalStateException while the fragment
   * has no view.
   */
  public ProfileDialogFragment() {
    final class FindAvatar extends Lambda implements Function0 {
      public FindAvatar() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The cast makes an id that holds a view of another type fail with ClassCastException on
        // first access, not at inflation.
        return (CircleImageView) ProfileDialogFragment.this.requireView().findViewById(R.id.rj);
      }
    }
    ivAvatar = LazyKt.lazy(new FindAvatar());
    final class FindNick extends Lambda implements Function0 {
      public FindNick() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (TextView) ProfileDialogFragment.this.requireView().findViewById(R.id.apr);
      }
    }
    tvNick = LazyKt.lazy(new FindNick());
    final class FindVipBadge extends Lambda implements Function0 {
      public FindVipBadge() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (SpanTextView) ProfileDialogFragment.this.requireView().findViewById(R.id.an8);
      }
    }
    vipBadgeView = LazyKt.lazy(new FindVipBadge());
    final class FindSubDesc extends Lambda implements Function0 {
      public FindSubDesc() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (TextView) ProfileDialogFragment.this.requireView().findViewById(R.id.arv);
      }
    }
    tvSubDesc = LazyKt.lazy(new FindSubDesc());
    final class FindCancel extends Lambda implements Function0 {
      public FindCancel() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (TextView) ProfileDialogFragment.this.requireView().findViewById(R.id.amq);
      }
    }
    tvCancel = LazyKt.lazy(new FindCancel());
    final class FindSubmit extends Lambda implements Function0 {
      public FindSubmit() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return (TextView) ProfileDialogFragment.this.requireView().findViewById(R.id.arx);
      }
    }
    tvSubmit = LazyKt.lazy(new FindSubmit());
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    // getWindow can return null, hence the check; the window gets full width and only the height
    // its content needs.
    Window window = dialog.getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    return dialog;
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.ls, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onViewCreated(view, savedInstanceState);
    // The click handlers and the ResultPoster capture this local, so a later reassignment of the
    // profile field does not reach them.
    final AccountState data = this.profile;
    if (data == null) {
      // dismissAllowingStateLoss still dismisses after state has been saved, where dismiss would
      // throw.
      dismissAllowingStateLoss();
      return;
    }

    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) tvCancel.getValue()).setText(resolveString(R.string.zo));
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) tvCancel.getValue()).setOnClickListener(new ButtonClickHandler(this, 8));

    ImageLoader loader = ImageLoader.getInstance();
    AccountState.RoomSummary avatar = data.getSummary();
    // A missing summary leaves the avatar URL null, and that null is still handed to the loader.
    String avatarUrl = avatar != null ? avatar.getAvatar() : null;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    loader.loadInto(avatarUrl, (CircleImageView) ivAvatar.getValue());

    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) tvNick.getValue()).setText(data.getNick());

    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) tvSubmit.getValue()).setText(resolveString(R.string.t1));
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) tvSubmit.getValue()).setOnClickListener(new AccountClickHandler(data, 2, this));

    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ((TextView) tvSubDesc.getValue()).setText(resolveString(R.string.yt));

    // Queued last, after every view has its text and handler, with the same data object that the
    // submit handler holds.
    TaskExecutors.executor.execute(new ResultPoster(data, 1, this));
  }

}
