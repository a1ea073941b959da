/*
 * AutoValue-generated value type that pairs a push channel type, unknown or Firebase, with client
 * details.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PushConfig
{

    public abstract PushChannelType getType();

    public abstract ClientDetails getConfig();

    public enum PushChannelType
    {
        UNKNOWN,
        ANDROID_FIREBASE;

    }

}
