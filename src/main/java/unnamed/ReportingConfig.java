/*
 * AutoValue value type holding a Context, a label and two TimeProviders. AutoValue generates the
 * implementation, with equals, hashCode and toString over these four properties.
 */
package unnamed;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ReportingConfig 
{
    public abstract Context getContext();

    public abstract String getLabel();

    public abstract TimeProvider getFirstProvider();

    public abstract TimeProvider getSecondProvider();
}
