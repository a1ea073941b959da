/*
 * Lets a component register and unregister receivers that are told about configuration changes.
 */
package unnamed;

import android.content.res.Configuration;

public interface ConfigurationObserver {
    void removeOnConfigurationChangedListener(Receiver<Configuration> receiver);

    void addOnConfigurationChangedListener(Receiver<Configuration> receiver);
}
