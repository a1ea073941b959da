/*
 * Subclasses androidx FileProvider without overriding anything, so all of its behavior is
 * FileProvider's.
 */
package app.bottle;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
