/*
 * Dialog panel for the local music player singleton: it shows the current track, play state, play
 * mode and volume, and turns button clicks into player commands. onViewCreated binds the views,
 * registers the fragment as load and state listener and draws the initial state, and onDestroyView
 * removes both registrations. State updates are posted to the activity's UI thread before any view
 * is touched. Playback commands run on BackgroundRunner, while mode and volume changes are applied
 * to the player directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ktv.ItemSelectActivity;
import app.ktv.MediaPickActivity;

import app.radio.LocalMusicPlayer;

import com.ysl.talk.R;

import java.util.ArrayList;

public class SongPlayerFragment extends BaseDialogFragment implements LocalMusicPlayer.MusicLoadListener, View.OnClickListener, LocalMusicPlayer.MusicStateListener {
    public static final int MODE_OFF = 0;
    public LinearLayout infoLayout;
    public FrameLayout emptyContainer;
    public TextView titleText;
    public ImageView playButton;
    public SeekBar progressBar;
    public ImageView muteButton;
    public TextView nameText;
    public ImageView modeButton;
    public TextView percentText;
    public LinearLayout listLayout;
    public TextView artistText;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView stopButton;

    @Override
    public final boolean isCancelable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The parent's answer is ignored, and the panel always reports itself cancelable.
        super.isCancelable();
        return true;
    }

    /**
     * Called once after binding and again after each mode click, so the icon follows the player's
     * playMode.
     */
    public final void updateModeIcon() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final LocalMusicPlayer player = LocalMusicPlayer.getInstance();
        player.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int resId;
        // playMode 1 maps to icon rl, 2 to rk, and any other value, including 0, to rh; the player
        // is fetched again for the second test.
        if (player.playMode == 1) {
            resId = R.drawable.rl;
        } else {
            final LocalMusicPlayer current = LocalMusicPlayer.getInstance();
            current.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            resId = current.playMode == 2 ? R.drawable.rk : R.drawable.rh;
        }
        modeButton.setImageResource(resId);
    }

    /**
     * Shows a player state for a track, doing all view work on the activity's UI thread.
     */
    @Override
    public final void onStateChanged(final int state, final Item2 track) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Activity activity = getActivity();
        // A missing, finishing or destroyed activity drops the update without touching any view.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final Item2 localMusic = track;
                // State 1 shows the track name and selects play, so the track must be non-null in
                // this state.
                if (state == 1) {
                    nameText.setText(localMusic.name);
                    infoLayout.setVisibility(View.VISIBLE);
                    playButton.setSelected(true);
                } else {
                    // State 2 only clears the play selection and leaves the shown track unchanged.
                    if (state == 2) {
                        playButton.setSelected(false);
                        return;
                    }
                    // Any other state, such as the 0 sent by onSongsLoaded, shows the given track
                    // if there is one and otherwise hides the info row and clears the name; play
                    // is deselected in every case.
                    if (localMusic != null) {
                        infoLayout.setVisibility(View.VISIBLE);
                        nameText.setText(localMusic.name);
                    } else {
                        infoLayout.setVisibility(View.INVISIBLE);
                        nameText.setText(null);
                    }
                    playButton.setSelected(false);
                }
            }
        });
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each id maps to a single action, and clicks from unlisted ids do nothing.
        switch (v.getId()) {
            // The R.id.tp view, bound to stopButton, opens ItemSelectActivity.
            case R.id.tp: {
                Context context = getContext();
                int requestCode = ItemSelectActivity.initialMode;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                JumpUtils.safeStartActivity(context, new Intent(context, ItemSelectActivity.class));
                return;
            }
            // The R.id.tq view, bound to prevButton, posts a NextItemRunnable for the player to
            // BackgroundRunner.
            case R.id.tq: {
                final LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                player.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.execute(new NextItemRunnable(player));
                return;
            }
            // Play toggles three ways: with no current track it starts playback, while playing it
            // pauses mixing, and otherwise it resumes. Start and resume go to BackgroundRunner,
            // while the pause runs on the calling thread.
            case R.id.tx: {
                final LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                player.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (player.currentMusic == null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BackgroundRunner.execute(new StartPlaybackRunnable(player));
                    return;
                } else if (player.isPlaying()) {
                    LocalMusicPlayer.pauseMixing();
                    ReportManager.noop();
                    return;
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BackgroundRunner.execute(new ResumePlaybackRunnable(player));
                    return;
                }
            }
            // Mode cycles 0 to 1, 1 to 2, and 2 or any other value back to 0; mode starts at 1, so
            // the 0 case only picks its toast.
            case R.id.ty: {
                int mode = 1;
                int stringRes;
                final LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                player.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (player.playMode == 1) {
                    mode = 2;
                    stringRes = R.string.agj;
                } else {
                    final LocalMusicPlayer current = LocalMusicPlayer.getInstance();
                    current.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (current.playMode == 0) {
                        stringRes = R.string.ah6;
                    } else {
                        mode = 0;
                        stringRes = R.string.a0p;
                    }
                }
                // The toast for the new mode is shown first, then the player is updated, and the
                // icon is redrawn from the stored mode.
                ToastUtil.show(RcApplication.getInstance(), stringRes);
                final LocalMusicPlayer target = LocalMusicPlayer.getInstance();
                target.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                target.playMode = mode;
                updateModeIcon();
                return;
            }
            // The R.id.u1 view, bound to nextButton, posts a PrevItemRunnable for the player to
            // BackgroundRunner.
            case R.id.u1: {
                final LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                player.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundRunner.execute(new PrevItemRunnable(player));
                return;
            }
            // The mute button's selected state serves as the muted flag, and each click flips it.
            case R.id.ur:
                if (muteButton.isSelected()) {
                    // Unmuting moves the seek bar back to the player's stored volume and applies
                    // that same value to the player.
                    SeekBar seekBar = progressBar;
                    LocalMusicPlayer current = LocalMusicPlayer.getInstance();
                    current.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    seekBar.setProgress(current.volume);
                    muteButton.setSelected(false);
                    LocalMusicPlayer player = LocalMusicPlayer.getInstance();
                    LocalMusicPlayer volumeSource = LocalMusicPlayer.getInstance();
                    volumeSource.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    player.setVolume(volumeSource.volume);
                    return;
                }
                // Muting sets both the bar and the player volume to 0; the bar change also runs
                // onProgressChanged, which shows 0% and keeps the button selected.
                progressBar.setProgress(0);
                muteButton.setSelected(true);
                LocalMusicPlayer.getInstance().setVolume(0);
                return;
            // The R.id.am7 view, bound to artistText, starts ItemSelectActivity and then
            // MediaPickActivity.
            case R.id.am7: {
                Context context = getContext();
                int requestCode = ItemSelectActivity.initialMode;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                JumpUtils.safeStartActivity(context, new Intent(context, ItemSelectActivity.class));
                context = getContext();
                requestCode = MediaPickActivity.defaultIndex;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                JumpUtils.safeStartActivity(context, new Intent(context, MediaPickActivity.class));
                return;
            }
            default:
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only inflates the layout; the view fields are looked up in onViewCreated.
        return inflater.inflate(R.layout.la, container, false);
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Undoes both registrations made in onViewCreated, removing the state listener directly
        // from the player's stateListeners list.
        LocalMusicPlayer.getInstance().removeLoadListener(this);
        LocalMusicPlayer player = LocalMusicPlayer.getInstance();
        player.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        player.stateListeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // Registers for song-list and state callbacks, which onDestroyView removes again.
        LocalMusicPlayer.getInstance().addLoadListener(this);
        LocalMusicPlayer.getInstance().addStateListener(this);
        titleText = view.findViewById(R.id.apu);
        artistText = view.findViewById(R.id.am7);
        emptyContainer = view.findViewById(R.id.n1);
        nameText = view.findViewById(R.id.ahs);
        muteButton = view.findViewById(R.id.ur);
        progressBar = view.findViewById(R.id.agi);
        playButton = view.findViewById(R.id.tx);
        nextButton = view.findViewById(R.id.u1);
        prevButton = view.findViewById(R.id.tq);
        stopButton = view.findViewById(R.id.tp);
        listLayout = view.findViewById(R.id.a1q);
        infoLayout = view.findViewById(R.id.a2c);
        modeButton = view.findViewById(R.id.ty);
        percentText = view.findViewById(R.id.ar_);
        // Right-to-left layouts swap the rf and rn icons between the next and previous buttons.
        if (StringUtils.isRtlLayout()) {
            nextButton.setImageResource(R.drawable.rf);
            prevButton.setImageResource(R.drawable.rn);
        } else {
            nextButton.setImageResource(R.drawable.rn);
            prevButton.setImageResource(R.drawable.rf);
        }
        titleText.setText(resolveString(R.string.wy));
        artistText.setText(resolveString(R.string.eq));
        // artistText also acts as a button, and every clickable view here is routed to onClick by
        // id.
        artistText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        // The mode icon is taken from the player before any click happens.
        updateModeIcon();
        // The bar spans 0 to 100 and starts at the player's volume, so a volume of 60 shows as
        // "60%".
        progressBar.setMax(100);
        progressBar.setProgress(LocalMusicPlayer.getInstance().volume);
        percentText.setText(StringUtils.formatSafe("%s%%", Integer.valueOf(LocalMusicPlayer.getInstance().volume)));
        // The stored volume is applied to the player again when the panel opens.
        LocalMusicPlayer.getInstance().setVolume(LocalMusicPlayer.getInstance().volume);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Only user drags change the player volume; programmatic changes, such as muting
                // or unmuting, update only the percentage text and the mute state.
                if (fromUser) {
                    LocalMusicPlayer.getInstance().setVolume(progress);
                }
                percentText.setText(StringUtils.formatSafe("%s%%", Integer.valueOf(progress)));
                // A bar at 0 marks the mute button as selected, so dragging to 0 has the same
                // effect as muting.
                muteButton.setSelected(progress == 0);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SongPlayerFragment.this.getClass();
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SongPlayerFragment.this.getClass();
            }
        });
        // Draws the initial list and play state from the player's current song list once all views
        // are bound.
        onSongsLoaded(LocalMusicPlayer.getInstance().getLocalMusicList());
    }

    @Override
    public final void onSongsLoaded(ArrayList localMusics) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An empty list shows the empty container and hides the list controls.
        if (localMusics.isEmpty()) {
            emptyContainer.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        // While playback runs, the current track is shown as playing; otherwise the first listed
        // song is shown in state 0 with play deselected.
        Item2 track = LocalMusicPlayer.getInstance().getCurrentMusic();
        if (LocalMusicPlayer.getInstance().isPlaying()) {
            onStateChanged(1, track);
        } else {
            onStateChanged(0, (Item2) localMusics.get(0));
        }
    }

    /**
     * List updates are ignored here, and only onSongsLoaded changes the views.
     */
    @Override
    public final void onSongsUpdated(ArrayList localMusics) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
