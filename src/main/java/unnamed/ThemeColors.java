/*
 * Holds a color palette as twelve snapshot-observable color states plus an isLight flag. Every
 * state is created with a structural equality policy, so writing a value equal to the current one
 * does not count as a change. The constructor takes packed long colors. The getters unwrap the
 * Color inside a state to its long value, and reading it through getValue lets snapshot-aware
 * callers track that color. toString describes every color in a fixed order.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

public final class ThemeColors {

   /**
    * Each field is a State holding a Color. Readers call getValue on it, so a composition that
    * reads a color is tracked for later changes to it.
    */
   public final State primary;
   public final State primaryVariant;
   public final State secondary;
   public final State secondaryVariant;
   public final State background;
   public final State surface;
   public final State error;
   public final State onPrimary;
   public final State onSecondary;
   public final State onBackground;
   public final State onSurface;
   public final State onError;
   public final State isLight;


   public ThemeColors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError) {
      Color primaryColor = new Color(primary);
      // With a structural policy, a new value that equals the old one is not reported as a change.
      StructuralEqualityPolicy policy = StructuralEqualityPolicy.INSTANCE;
      // primary is wrapped directly with mutableStateOf; the other colors go through
      // ColorStateFactory.stateOf with the same policy.
      this.primary = SnapshotStateKt.mutableStateOf(primaryColor, policy);
      this.primaryVariant = ColorStateFactory.stateOf(primaryVariant, policy);
      this.secondary = ColorStateFactory.stateOf(secondary, policy);
      this.secondaryVariant = ColorStateFactory.stateOf(secondaryVariant, policy);
      this.background = ColorStateFactory.stateOf(background, policy);
      this.surface = ColorStateFactory.stateOf(surface, policy);
      this.error = ColorStateFactory.stateOf(error, policy);
      this.onPrimary = ColorStateFactory.stateOf(onPrimary, policy);
      this.onSecondary = ColorStateFactory.stateOf(onSecondary, policy);
      this.onBackground = ColorStateFactory.stateOf(onBackground, policy);
      this.onSurface = ColorStateFactory.stateOf(onSurface, policy);
      this.onError = ColorStateFactory.stateOf(onError, policy);
      // The constructor has no parameter for this flag, so it always starts true.
      this.isLight = SnapshotStateKt.mutableStateOf(Boolean.TRUE, policy);
   }

   /**
    * Reads through the state, so a caller inside snapshot observation is notified when the error
    * color changes.
    */
   public final long getError() {
      return ((Color)this.error.getValue()).value;
   }

   public final long getOnSurface() {
      return ((Color)this.onSurface.getValue()).value;
   }

   public final long getPrimary() {
      return ((Color)this.primary.getValue()).value;
   }

   public final long getSurface() {
      return ((Color)this.surface.getValue()).value;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Uses the getters where they exist and reads the other states directly; both ways yield the
      // same long color.
      String text = Color.describe(this.getPrimary());
      StringBuilder out = builder.append("Colors(primary=").append(text).append(", primaryVariant=");
      text = Color.describe(((Color)this.primaryVariant.getValue()).value);
      out = out.append(text).append(", secondary=");
      text = Color.describe(((Color)this.secondary.getValue()).value);
      out = out.append(text).append(", secondaryVariant=");
      text = Color.describe(((Color)this.secondaryVariant.getValue()).value);
      out = out.append(text).append(", background=");
      text = Color.describe(((Color)this.background.getValue()).value);
      out = out.append(text).append(", surface=");
      text = Color.describe(this.getSurface());
      out = out.append(text).append(", error=");
      text = Color.describe(this.getError());
      out = out.append(text).append(", onPrimary=");
      text = Color.describe(((Color)this.onPrimary.getValue()).value);
      out = out.append(text).append(", onSecondary=");
      text = Color.describe(((Color)this.onSecondary.getValue()).value);
      out = out.append(text).append(", onBackground=");
      text = Color.describe(((Color)this.onBackground.getValue()).value);
      out = out.append(text).append(", onSurface=");
      text = Color.describe(this.getOnSurface());
      out = out.append(text).append(", onError=");
      text = Color.describe(((Color)this.onError.getValue()).value);
      // isLight is printed as true or false, followed by the closing parenthesis.
      return out.append(text).append(", isLight=").append(((Boolean)this.isLight.getValue()).booleanValue()).append(')').toString();
   }
}
