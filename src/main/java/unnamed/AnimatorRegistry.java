/*
 * Keeps a list of state-array and animator pairs and tracks one current animator, which is cleared
 * when it ends. addAnimator wraps each pair in an AnimatorEntry, attaches the shared end listener
 * to the animator and appends the entry.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorRegistry {

   public final ArrayList<AnimatorRegistry.AnimatorEntry> entries = new ArrayList<>();
   public ValueAnimator currentAnimator = null;
   public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
      @Override
      public final void onAnimationEnd(Animator animator) {
         AnimatorRegistry registry = AnimatorRegistry.this;
         // Only the animator recorded as current is cleared, so an older animator that ends late
         // leaves a newer current one in place.
         if(registry.currentAnimator == animator) {
            registry.currentAnimator = null;
         }
      }
   };


   public final void addAnimator(int[] state, ValueAnimator animator) {
      AnimatorRegistry.AnimatorEntry entry = new AnimatorRegistry.AnimatorEntry(state, animator);
      // The same listener instance is attached to every added animator.
      animator.addListener(this.animatorListener);
      this.entries.add(entry);
   }

   public static final class AnimatorEntry {

      public AnimatorEntry(int[] state, ValueAnimator animator) {
      }
   }
}
