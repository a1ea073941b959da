/*
 * Holds a single static int constant, assigned once in the static initializer.
 */
package unnamed;

public final class CommonStrings {

   public static final int common_google_play_services_unknown_issue;

   static {
      common_google_play_services_unknown_issue = 2131820621;
   }
}
