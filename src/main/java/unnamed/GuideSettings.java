package unnamed;

/** Whether version B's game list still shows its guide tips (GameListFragment): set until the last tip is dismissed. */
public final class GuideSettings {
    private static final GuideSettings INSTANCE = new GuideSettings();

    public static GuideSettings getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowGuide() {
        return Settings2.getInstance().getBoolean("game_list_show_guide", true);
    }

    public void setShowGuide(boolean show) {
        Settings2.getInstance().putBoolean("game_list_show_guide", show);
    }
}
