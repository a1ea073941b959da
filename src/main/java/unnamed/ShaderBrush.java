/*
 * Paint source that builds a Shader for a size through the subclass's createShader and reuses it
 * while the size stays the same. applyTo then gives the paint the default color, that shader and
 * the requested alpha, and sets each property only when it differs.
 */
package unnamed;

import android.graphics.Shader;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShaderBrush extends PaintSource {
   public Shader shader;
   public long cachedSize;

   public ShaderBrush() {
      cachedSize = SizeValue.Unspecified;
   }

   @Override
   public final void applyTo(float alpha, long size, PaintHolder p) {
      Shader shader = this.shader;
      // The shader is rebuilt only when it is missing or the size changed
      if (this.shader == null || !SizeValue.equalsPacked(this.cachedSize, size)) {
         shader = this.createShader(size);
         this.shader = shader;
         this.cachedSize = size;
      }
      
      if (!Color2.equalsPacked(p.getColor(), Color2.Default)) {
         p.setColor(Color2.Default);
      }
      
      if (!Intrinsics.areEqual(p.getShader(), shader)) {
         p.setShader(shader);
      }

      if (!(p.getAlpha() == alpha)) {
         p.setAlpha(alpha);
      }

   }

   public abstract Shader createShader(long size);
}
