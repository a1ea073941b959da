/*
 * Looks up the views of the game list layout once, at inflation, and keeps them in final fields so
 * callers reach each one without searching again. inflate is the only way to get an instance: it
 * inflates the layout and hands the root to the private constructor, which resolves every child by
 * its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.widget3.SvgaPlayerView;

/**
 * Binds the views of layout R.layout.game_list (unnamed.GameListFragment).
 */
public final class GameListBinding {
    public final FrameLayout root;
    public final SvgaPlayerView videoBackground;
    public final View viewTop;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ImageView ivCover;
    public final RecyclerView rcvGame;
    public final RecyclerView rcvGamer;
    public final TextView tvCount;
    public final View btnHelp;
    public final View btnWeb;
    public final TextView tvVip;
    public final View btnVip;

    /**
     * Each field takes whatever findViewById returns, so an id that the inflated tree lacks leaves
     * its field null.
     */
    private GameListBinding(FrameLayout root) {
        this.root = root;
        this.videoBackground = root.findViewById(R.id.game_list_video);
        this.viewTop = root.findViewById(R.id.game_list_top);
        this.tvTitle = root.findViewById(R.id.game_list_title);
        this.tvSubtitle = root.findViewById(R.id.game_list_subtitle);
        this.ivCover = root.findViewById(R.id.game_list_cover);
        this.rcvGame = root.findViewById(R.id.game_list_games);
        this.rcvGamer = root.findViewById(R.id.game_list_gamers);
        this.tvCount = root.findViewById(R.id.game_list_count);
        this.btnHelp = root.findViewById(R.id.game_list_help);
        this.btnWeb = root.findViewById(R.id.game_list_web);
        this.tvVip = root.findViewById(R.id.game_list_vip_text);
        this.btnVip = root.findViewById(R.id.game_list_vip);
    }

    public static GameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast holds only when the returned view is a FrameLayout. With attachToParent true,
        // LayoutInflater returns the parent rather than the layout's root, so then the parent must
        // be a FrameLayout, and the ids are searched under the parent.
        return new GameListBinding((FrameLayout) inflater.inflate(R.layout.game_list, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
