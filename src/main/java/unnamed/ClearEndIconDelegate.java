/*
 * Subclass of EndIconDelegate that forwards the layout and custom end icon resource id to its
 * parent, and whose a() override hands d_3 and nulls to members of the stored layout.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconDelegate {
   public ClearEndIconDelegate(TextInputLayout textInputLayout, int customEndIconResId) {
      super(textInputLayout, customEndIconResId);
   }

   @Override
   public final void a() {
      this.a.o(this.d_3);
      this.a.q(null);
      this.a.G0 = null;
      this.a.z0.setOnLongClickListener(null);
      TextInputLayout.w(this.a.z0, null);
   }
}
