/*
 * Returns a new, unconfigured SQLiteDatabase.OpenParams builder on each call; that platform class
 * needs API level 27 or later.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class OpenParamsFactory {

   public static SQLiteDatabase.OpenParams.Builder newBuilder() {
      return new SQLiteDatabase.OpenParams.Builder();
   }
}
