package unnamed;

/**
 * Version B's switch of the video beauty effect. The program's RTC engine (QttRtcEngine) supports no beauty effect,
 * so the switch is the choice kept (UserSettings), which the beauty page shows.
 */
public final class BeautyController {
    public static final BeautyController INSTANCE = new BeautyController();

    public void setEnabled(boolean enabled) {
        UserSettings.getInstance().setBeautyEnabled(enabled);
    }
}
