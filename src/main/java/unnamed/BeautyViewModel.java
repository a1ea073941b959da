package unnamed;

import androidx.lifecycle.ViewModel;

import com.ysl.talk.R;

/**
 * The beauty page's values, kept in ChatPrefs: the mode of feature 1 (0 to 2, its radio buttons) and the level of each
 * other feature (0 to 100, its seek bar); the feature picked is the one that a value set goes to.
 */
public final class BeautyViewModel extends ViewModel {
    static final int DEFAULT_MODE = 1;
    static final int DEFAULT_LEVEL = 50;
    static final int[] MODE_IDS = {R.id.rb_mode_value_0, R.id.rb_mode_value_1, R.id.rb_mode_value_2};

    public int featureType = 1;

    public void selectFeature(int type) {
        featureType = type;
    }

    public int getFeatureValue(int type) {
        return ChatPrefs.getInstance().getInt(type == 1 ? DEFAULT_MODE : DEFAULT_LEVEL, "beauty_value_" + type);
    }

    public void setCurrentValue(int value) {
        ChatPrefs.getInstance().putInt(value, "beauty_value_" + featureType);
    }

    /** The radio button of feature 1's mode. */
    public int getCheckedModeId() {
        int mode = getFeatureValue(1);
        return MODE_IDS[mode >= 0 && mode < MODE_IDS.length ? mode : DEFAULT_MODE];
    }

    /** Every feature back to its default, feature 1 picked, the effect off. */
    public void reset() {
        for (int type = 1; type <= 5; type++) {
            ChatPrefs.getInstance().putInt(type == 1 ? DEFAULT_MODE : DEFAULT_LEVEL, "beauty_value_" + type);
        }
        featureType = 1;
        BeautyController.INSTANCE.setEnabled(false);
    }
}
