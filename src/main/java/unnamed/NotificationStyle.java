/*
 * Base for notification styles. Subclasses apply themselves through an accessor and name a
 * template, which addExtras stores under the compat template key only when it is non-null.
 */
package unnamed;

import android.os.Bundle;

public abstract class NotificationStyle {
    public NotificationBuilder builder;

    public abstract void apply(BuilderAccessor accessor);

    public abstract String getTemplateName();

    public void addExtras(Bundle bundle) {
        String templateName = getTemplateName();
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }
}
