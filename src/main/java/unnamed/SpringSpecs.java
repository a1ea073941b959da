package unnamed;

public final class SpringSpecs {

   public static final SpringSpec<PackedResult> defaultSpring;


   static {
      int stable = PackedResult.$stable;
      // The spring's visibility threshold is a packed (1, 1), one pixel on each axis.
      long threshold = PackedIntPair.pack(1, 1);
      // Stiffness 400 is shared by every user of defaultSpring.
      defaultSpring = SpringFactory.create(400.0F, new PackedResult(threshold), 1);
   }
}
