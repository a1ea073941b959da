/*
 * Shows a level badge as an SVGA animation chosen by level, together with a progress bar.
 * bindLevel picks the asset from DjExpInfo.getLevel and sets the bar from getProgress on the same
 * object.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.runtime.CallCounter;

import unnamed.DjExpInfo;
import unnamed.LevelBadgeBinding;

/**
 * 等级徽章视图
 */
public final class LevelBadgeView extends RelativeLayout {
    public LevelBadgeBinding binding;

    public LevelBadgeView(Context context) {
        // Calls the superclass constructor directly, so the layout is inflated only once here.
        super(context);
        inflateBinding();
    }

    public LevelBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }
    
    /**
     * Attaches the inflated layout to this view, so each constructor path must call this exactly
     * once.
     */
    private void inflateBinding() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = LevelBadgeBinding.inflate(inflater, this, true);
    }

    /**
     * 绑定等级数据
     * @param expInfo 经验信息
     */
    public final void bindLevel(DjExpInfo expInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 根据等级显示不同的SVG动画
        switch (expInfo != null ? expInfo.getLevel() : 0) {
            case 1:
                binding.svgaLevel.playAsset("svga/dj/hel_dj_lv1.svga");
                break;
            case 2:
                binding.svgaLevel.playAsset("svga/dj/hel_dj_lv2.svga");
                break;
            case 3:
                binding.svgaLevel.playAsset("svga/dj/hel_dj_lv3.svga");
                break;
            case 0:
                binding.svgaLevel.playAsset("svga/dj/hel_dj_lv0.svga");
                break;
        }
        // 设置进度
        if (expInfo != null) binding.progressLevel.setProgress(expInfo.getProgress());
    }

}
