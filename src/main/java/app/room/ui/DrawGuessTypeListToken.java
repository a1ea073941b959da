/*
 * Gson type for decoding the reply's theme entries into DrawThemeItem objects.
 */
package app.room.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.DrawThemeItem;

public final class DrawGuessTypeListToken extends TypeToken<List<? extends DrawThemeItem>> {
}
