/*
 * Holds fixed style resource ids for compat notification text appearances and widgets.
 * Widget_Support_CoordinatorLayout is set in a static block, so it is not a compile-time constant,
 * and users read it at run time instead of inlining it.
 */
package unnamed;

public final class StyleIds {
    public static final int TextAppearance_Compat_Notification = 2131886529;
    public static final int TextAppearance_Compat_Notification_Info = 2131886530;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886532;
    public static final int TextAppearance_Compat_Notification_Time = 2131886535;
    public static final int TextAppearance_Compat_Notification_Title = 2131886537;
    public static final int Widget_Compat_NotificationActionContainer = 2131886880;
    public static final int Widget_Compat_NotificationActionText = 2131886881;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131887154;
    }
}
