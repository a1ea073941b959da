/*
 * Holds a flat table of named int constants and nothing else: no methods, no state and no lookup
 * logic, so code elsewhere refers to an entry by its field name. The constants fall into two runs,
 * the first from actionBarDivider to windowNoTitle and the second from actionBarPopupTheme to
 * toolbarStyle. Within each run the names are in order and the values rise with them. The second
 * run's values fill gaps left in the first, so merging both runs by value gives one ascending
 * sequence. Every value lies between 2130968580 and 2130970120.
 */
package unnamed;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and an instance would carry
 * no state because every member is static. Each field is a static final int set from a literal,
 * which makes it a compile-time constant: the compiler copies its value into any class that reads
 * it, so a changed value reaches callers only once they are recompiled. For the same reason each
 * field can serve as a switch case label or an annotation argument.
 */
public final class AttrResources {
    /**
     * Start of the first run. Values climb with the names but not one by one: actionBarDivider is
     * 2130968580 and actionBarItemBackground 2130968581, then the next field here jumps to
     * 2130968584. The skipped 2130968582 and 2130968583 belong to actionBarPopupTheme and
     * actionBarSize in the second run.
     */
    public static final int actionBarDivider = 2130968580;
    public static final int actionBarItemBackground = 2130968581;
    public static final int actionBarSplitStyle = 2130968584;
    public static final int actionBarTabBarStyle = 2130968586;
    public static final int actionBarTabStyle = 2130968587;
    public static final int actionBarTabTextStyle = 2130968588;
    public static final int actionButtonStyle = 2130968591;
    public static final int actionDropDownStyle = 2130968592;
    public static final int actionLayout = 2130968593;
    public static final int actionMenuTextAppearance = 2130968594;
    public static final int actionMenuTextColor = 2130968595;
    public static final int actionModeBackground = 2130968596;
    public static final int actionModeCloseButtonStyle = 2130968597;
    public static final int actionModeCloseContentDescription = 2130968598;
    public static final int actionModeCloseDrawable = 2130968599;
    public static final int actionModeCopyDrawable = 2130968600;
    public static final int actionModeCutDrawable = 2130968601;
    public static final int actionModeFindDrawable = 2130968602;
    public static final int actionModePasteDrawable = 2130968603;
    public static final int actionModeSelectAllDrawable = 2130968605;
    public static final int actionModeShareDrawable = 2130968606;
    public static final int actionModeSplitBackground = 2130968607;
    public static final int actionModeTheme = 2130968609;
    public static final int actionModeWebSearchDrawable = 2130968610;
    public static final int actionProviderClass = 2130968613;
    public static final int actionViewClass = 2130968615;
    public static final int activityChooserViewStyle = 2130968617;
    public static final int alertDialogButtonGroupStyle = 2130968619;
    public static final int allowStacking = 2130968625;
    public static final int alphabeticModifiers = 2130968627;
    public static final int arrowHeadLength = 2130968643;
    public static final int arrowShaftLength = 2130968644;
    public static final int autoSizeMaxTextSize = 2130968649;
    public static final int autoSizeMinTextSize = 2130968650;
    public static final int autoSizePresetSizes = 2130968651;
    public static final int autoSizeStepGranularity = 2130968652;
    public static final int autoSizeTextType = 2130968653;
    public static final int background = 2130968656;
    public static final int backgroundSplit = 2130968663;
    public static final int backgroundStacked = 2130968664;
    public static final int backgroundTint = 2130968665;
    public static final int backgroundTintMode = 2130968666;
    public static final int barLength = 2130968695;
    public static final int borderlessButtonStyle = 2130968724;
    public static final int buttonBarButtonStyle = 2130968743;
    public static final int buttonBarNegativeButtonStyle = 2130968744;
    public static final int buttonBarNeutralButtonStyle = 2130968745;
    public static final int buttonBarPositiveButtonStyle = 2130968746;
    public static final int buttonBarStyle = 2130968747;
    public static final int buttonCompat = 2130968748;
    public static final int buttonGravity = 2130968749;
    public static final int buttonIconDimen = 2130968750;
    public static final int buttonPanelSideLayout = 2130968751;
    public static final int buttonStyleSmall = 2130968754;
    public static final int buttonTint = 2130968755;
    public static final int buttonTintMode = 2130968756;
    public static final int checkMarkCompat = 2130968786;
    public static final int checkMarkTint = 2130968787;
    public static final int checkMarkTintMode = 2130968788;
    public static final int closeIcon = 2130968851;
    public static final int closeItemLayout = 2130968858;
    public static final int collapseContentDescription = 2130968859;
    public static final int collapseIcon = 2130968860;
    /**
     * An example of the two runs interleaving: color is 2130968872 here, colorAccent 2130968873
     * comes from the second run, colorBackgroundFloating 2130968874 is back in this run, and
     * colorButtonNormal 2130968875 is in the second run again. An added entry keeps the ordering
     * only if its value falls in the gap that matches its name.
     */
    public static final int color = 2130968872;
    public static final int colorBackgroundFloating = 2130968874;
    public static final int colorError = 2130968880;
    public static final int colorPrimaryDark = 2130968899;
    public static final int commitIcon = 2130968927;
    public static final int contentDescription = 2130968940;
    public static final int contentInsetEnd = 2130968941;
    public static final int contentInsetEndWithActions = 2130968942;
    public static final int contentInsetLeft = 2130968943;
    public static final int contentInsetRight = 2130968944;
    public static final int contentInsetStart = 2130968945;
    public static final int contentInsetStartWithNavigation = 2130968946;
    public static final int controlBackground = 2130968958;
    public static final int customNavigationLayout = 2130969014;
    public static final int defaultQueryHint = 2130969026;
    public static final int dialogCornerRadius = 2130969034;
    public static final int dialogPreferredPadding = 2130969035;
    public static final int displayOptions = 2130969037;
    public static final int divider = 2130969038;
    public static final int dividerHorizontal = 2130969043;
    public static final int dividerPadding = 2130969046;
    public static final int dividerVertical = 2130969050;
    public static final int drawableBottomCompat = 2130969057;
    public static final int drawableEndCompat = 2130969058;
    public static final int drawableLeftCompat = 2130969059;
    public static final int drawableRightCompat = 2130969060;
    public static final int drawableSize = 2130969061;
    public static final int drawableStartCompat = 2130969062;
    public static final int drawableTint = 2130969063;
    public static final int drawableTintMode = 2130969064;
    public static final int drawableTopCompat = 2130969065;
    public static final int drawerArrowStyle = 2130969066;
    public static final int dropdownListPreferredItemHeight = 2130969070;
    public static final int editTextBackground = 2130969073;
    public static final int editTextColor = 2130969074;
    public static final int elevation = 2130969076;
    public static final int emojiCompatEnabled = 2130969080;
    public static final int expandActivityOverflowButtonDrawable = 2130969107;
    public static final int firstBaselineToTopHeight = 2130969151;
    public static final int fontFamily = 2130969184;
    public static final int fontVariationSettings = 2130969193;
    public static final int gapBetweenBars = 2130969210;
    public static final int goIcon = 2130969213;
    public static final int height = 2130969226;
    public static final int hideOnContentScroll = 2130969237;
    public static final int homeAsUpIndicator = 2130969244;
    public static final int homeLayout = 2130969245;
    public static final int icon = 2130969249;
    public static final int iconTint = 2130969257;
    public static final int iconTintMode = 2130969258;
    /**
     * Names compare by character code without ignoring case, so uppercase letters sort before
     * lowercase: iconTintMode (2130969258) comes before iconifiedByDefault (2130969260). Likewise
     * titleMarginTop (2130969991) precedes titleMargins (2130969992), and subMenuArrow precedes
     * submitBackground.
     */
    public static final int iconifiedByDefault = 2130969260;
    public static final int indeterminateProgressStyle = 2130969271;
    public static final int initialActivityCount = 2130969277;
    public static final int isLightTheme = 2130969286;
    public static final int itemPadding = 2130969304;
    public static final int lastBaselineToBottomHeight = 2130969331;
    public static final int layout = 2130969334;
    public static final int lineHeight = 2130969422;
    public static final int listChoiceBackgroundIndicator = 2130969429;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969430;
    public static final int listChoiceIndicatorSingleAnimated = 2130969431;
    public static final int listDividerAlertDialog = 2130969432;
    public static final int listItemLayout = 2130969433;
    public static final int listLayout = 2130969434;
    public static final int listPreferredItemHeight = 2130969437;
    public static final int listPreferredItemHeightLarge = 2130969438;
    public static final int listPreferredItemHeightSmall = 2130969439;
    public static final int listPreferredItemPaddingEnd = 2130969440;
    public static final int listPreferredItemPaddingLeft = 2130969441;
    public static final int listPreferredItemPaddingRight = 2130969442;
    public static final int listPreferredItemPaddingStart = 2130969443;
    public static final int logo = 2130969444;
    public static final int logoDescription = 2130969446;
    public static final int maxButtonHeight = 2130969492;
    public static final int measureWithLargestChild = 2130969504;
    public static final int menu = 2130969505;
    public static final int multiChoiceItemLayout = 2130969551;
    public static final int navigationContentDescription = 2130969567;
    public static final int navigationIcon = 2130969568;
    public static final int navigationMode = 2130969570;
    public static final int numericModifiers = 2130969579;
    public static final int overlapAnchor = 2130969591;
    public static final int paddingBottomNoButtons = 2130969593;
    public static final int paddingEnd = 2130969595;
    public static final int paddingStart = 2130969598;
    public static final int paddingTopNoTitle = 2130969599;
    public static final int panelBackground = 2130969602;
    public static final int panelMenuListWidth = 2130969604;
    public static final int popupMenuStyle = 2130969632;
    public static final int popupTheme = 2130969633;
    public static final int popupWindowStyle = 2130969634;
    public static final int preserveIconSpacing = 2130969638;
    public static final int progressBarPadding = 2130969641;
    public static final int progressBarStyle = 2130969642;
    public static final int queryBackground = 2130969660;
    public static final int queryHint = 2130969661;
    public static final int ratingBarStyleIndicator = 2130969668;
    public static final int ratingBarStyleSmall = 2130969669;
    public static final int searchHintIcon = 2130969704;
    public static final int searchIcon = 2130969705;
    public static final int selectableItemBackground = 2130969710;
    public static final int selectableItemBackgroundBorderless = 2130969711;
    public static final int showAsAction = 2130969755;
    public static final int showDividers = 2130969761;
    public static final int showText = 2130969765;
    public static final int showTitle = 2130969767;
    public static final int singleChoiceItemLayout = 2130969773;
    public static final int spinBars = 2130969787;
    public static final int spinnerDropDownItemStyle = 2130969788;
    public static final int splitTrack = 2130969794;
    public static final int srcCompat = 2130969800;
    public static final int state_above_anchor = 2130969809;
    public static final int subMenuArrow = 2130969820;
    public static final int submitBackground = 2130969825;
    public static final int subtitle = 2130969826;
    public static final int subtitleTextAppearance = 2130969828;
    public static final int subtitleTextColor = 2130969829;
    public static final int subtitleTextStyle = 2130969830;
    public static final int suggestionRowLayout = 2130969834;
    public static final int switchMinWidth = 2130969836;
    public static final int switchPadding = 2130969837;
    public static final int switchTextAppearance = 2130969839;
    public static final int textAllCaps = 2130969885;
    public static final int textAppearanceLargePopupMenu = 2130969908;
    public static final int textAppearanceListItem = 2130969910;
    public static final int textAppearanceListItemSecondary = 2130969911;
    public static final int textAppearanceListItemSmall = 2130969912;
    public static final int textAppearancePopupMenuHeader = 2130969914;
    public static final int textAppearanceSearchResultSubtitle = 2130969915;
    public static final int textAppearanceSearchResultTitle = 2130969916;
    public static final int textAppearanceSmallPopupMenu = 2130969917;
    public static final int textColorAlertDialogListItem = 2130969929;
    public static final int textColorSearchUrl = 2130969930;
    public static final int textLocale = 2130969942;
    public static final int theme = 2130969953;
    public static final int thickness = 2130969955;
    public static final int thumbTextPadding = 2130969963;
    public static final int thumbTint = 2130969964;
    public static final int thumbTintMode = 2130969965;
    public static final int tickMark = 2130969976;
    public static final int tickMarkTint = 2130969977;
    public static final int tickMarkTintMode = 2130969978;
    public static final int tint = 2130969980;
    public static final int tintMode = 2130969981;
    public static final int title = 2130969983;
    public static final int titleMargin = 2130969987;
    public static final int titleMarginBottom = 2130969988;
    public static final int titleMarginEnd = 2130969989;
    public static final int titleMarginStart = 2130969990;
    public static final int titleMarginTop = 2130969991;
    public static final int titleMargins = 2130969992;
    public static final int titleTextAppearance = 2130969995;
    public static final int titleTextColor = 2130969996;
    public static final int titleTextStyle = 2130969997;
    public static final int tooltipForegroundColor = 2130970037;
    public static final int tooltipFrameBackground = 2130970038;
    public static final int tooltipText = 2130970040;
    public static final int track = 2130970048;
    public static final int trackTint = 2130970055;
    public static final int trackTintMode = 2130970056;
    public static final int viewInflaterClass = 2130970076;
    public static final int voiceIcon = 2130970082;
    public static final int windowActionBar = 2130970111;
    public static final int windowActionBarOverlay = 2130970112;
    public static final int windowActionModeOverlay = 2130970113;
    public static final int windowFixedHeightMajor = 2130970114;
    public static final int windowFixedHeightMinor = 2130970115;
    public static final int windowFixedWidthMajor = 2130970116;
    public static final int windowFixedWidthMinor = 2130970117;
    public static final int windowMinWidthMajor = 2130970118;
    public static final int windowMinWidthMinor = 2130970119;
    /**
     * At 2130970120 this is the largest value in the class; every entry of the second run stays
     * below it.
     */
    public static final int windowNoTitle = 2130970120;
    /**
     * Start of the second run, again ordered by name with rising values, from 2130968582 up to
     * 2130970035. Its values fill gaps in the first run rather than continuing after
     * windowNoTitle, so a field's position in the file says nothing about how its value compares
     * with the first run.
     */
    public static final int actionBarPopupTheme = 2130968582;
    public static final int actionBarSize = 2130968583;
    public static final int actionBarStyle = 2130968585;
    public static final int actionBarTheme = 2130968589;
    public static final int actionBarWidgetTheme = 2130968590;
    public static final int actionModePopupWindowStyle = 2130968604;
    public static final int actionModeStyle = 2130968608;
    public static final int actionOverflowButtonStyle = 2130968611;
    public static final int actionOverflowMenuStyle = 2130968612;
    public static final int alertDialogCenterButtons = 2130968620;
    public static final int alertDialogStyle = 2130968621;
    public static final int alertDialogTheme = 2130968622;
    public static final int autoCompleteTextViewStyle = 2130968647;
    public static final int buttonStyle = 2130968753;
    public static final int checkboxStyle = 2130968789;
    public static final int checkedTextViewStyle = 2130968801;
    public static final int colorAccent = 2130968873;
    public static final int colorButtonNormal = 2130968875;
    public static final int colorControlActivated = 2130968877;
    public static final int colorControlHighlight = 2130968878;
    public static final int colorControlNormal = 2130968879;
    public static final int colorPrimary = 2130968897;
    public static final int colorSwitchThumbNormal = 2130968910;
    public static final int dialogTheme = 2130969036;
    public static final int dropDownListViewStyle = 2130969069;
    public static final int editTextStyle = 2130969075;
    public static final int imageButtonStyle = 2130969265;
    public static final int listMenuViewStyle = 2130969435;
    public static final int listPopupWindowStyle = 2130969436;
    public static final int panelMenuListTheme = 2130969603;
    public static final int radioButtonStyle = 2130969663;
    public static final int ratingBarStyle = 2130969667;
    public static final int searchViewStyle = 2130969706;
    public static final int seekBarStyle = 2130969709;
    public static final int spinnerStyle = 2130969789;
    public static final int switchStyle = 2130969838;
    /**
     * toolbarNavigationButtonStyle (2130970034) and toolbarStyle (2130970035) sit just below
     * tooltipForegroundColor (2130970037) in the first run.
     */
    public static final int toolbarNavigationButtonStyle = 2130970034;
    public static final int toolbarStyle = 2130970035;
}
