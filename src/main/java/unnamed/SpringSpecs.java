package unnamed;

public final class SpringSpecs {

   public static final SpringSpec<PackedResult> defaultSpring;


   static {
      int stable = PackedResult.$stable;
      // The spring's visibility threshold comes from the clock when this class loads, so it is
      // fixed for the process.
      long threshold = Clock.now();
      // Stiffness 400 is shared by every user of defaultSpring.
      defaultSpring = SpringFactory.create(400.0F, new PackedResult(threshold), 1);
   }
}
