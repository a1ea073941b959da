package app.anim;

import android.view.View;

import app.svga.ImageLoader;
import app.widget3.SvgaPlayerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Main-thread step of play and setImage: replaces an inner player that cannot play the resource type and
 * creates one when there is none (svga and images play in an SvgaPlayerView), giving it the stored settings.
 */
public final class ChatRoomManager extends Lambda implements Function0 {
    public final RatioImageView view;
    public final ImageLoader.ResType resType;

    public ChatRoomManager(RatioImageView view, ImageLoader.ResType resType) {
        super(0);
        this.view = view;
        this.resType = resType;
    }

    @Override
    public final Object invoke() {
        AnimPlayer player = view.getInnerView();
        if (player != null && !player.canPlay(resType)) {
            view.removeView(player.getView());
            view.innerView = null;
        }
        if (view.getInnerView() == null) {
            SvgaPlayerView svga = new SvgaPlayerView(view.getContext());
            svga.setListener(view);
            AnimPlayer.AnimPlayConf state = view.getDisplayState();
            view.innerView = svga;
            view.addView(svga, state.width, state.height);
            svga.setLoop(state.getLoop());
            svga.setScaleType(state.scaleType);
            svga.setAutoPlay(state.autoPlay);
            svga.setClearsAfterStop(view.autoClear);
        }
        view.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
