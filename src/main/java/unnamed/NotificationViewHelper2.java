/*
 * Static wrappers that each make a single platform call, so callers reach these View,
 * Notification.Builder and StaticLayout.Builder methods through one class.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.text.StaticLayout;
import android.view.View;

public final class NotificationViewHelper2 {

  public static View requireViewById(int id, View view2) {
    // Throws IllegalArgumentException when no view has the id.
    return view2.requireViewById(id);
  }

  public static void addPerson(Notification.Builder builder, Person person) {
    builder.addPerson(person);
  }

  public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean value) {
    builder.setUseLineSpacingFromFallbacks(value);
  }
}
