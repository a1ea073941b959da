/*
 * System font family whose toString always returns the fixed text FontFamily.Default.
 */
package unnamed;

import androidx.compose.ui.text.font.SystemFontFamily;

public final class DefaultFontFamily extends SystemFontFamily {
  @Override
  public final String toString() {
    return "FontFamily.Default";
  }
}
