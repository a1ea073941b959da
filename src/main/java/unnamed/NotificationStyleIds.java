/*
 * Compile-time int constants for resource ids of compat notification text appearances and widget
 * styles; Java inlines them into callers.
 */
package unnamed;

public final class NotificationStyleIds {
    public static final int TextAppearance_Compat_Notification = 2131952061;
    public static final int TextAppearance_Compat_Notification_Info = 2131952062;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952064;
    public static final int TextAppearance_Compat_Notification_Time = 2131952067;
    public static final int TextAppearance_Compat_Notification_Title = 2131952069;
    public static final int Widget_Compat_NotificationActionContainer = 2131952424;
    public static final int Widget_Compat_NotificationActionText = 2131952425;
    public static final int Widget_Support_CoordinatorLayout = 2131952724;
}
