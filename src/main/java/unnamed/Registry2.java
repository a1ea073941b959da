/*
 * Static holder that creates one shared Executor2 and one TaskRunner at class initialization.
 */
package unnamed;

public final class Registry2 {
   public static final Executor2 primary;
   public static final TaskRunner secondary;

   static {
      primary = new Executor2();
      secondary = new TaskRunner();
   }
}
