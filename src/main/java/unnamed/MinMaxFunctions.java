/*
 * Shared FunctionWrapper instances around the min and max function references, each created once
 * when the class loads.
 */
package unnamed;

public final class MinMaxFunctions {

   public static final FunctionWrapper minFunction = new FunctionWrapper(MinFunction.INSTANCE);
   public static final FunctionWrapper maxFunction = new FunctionWrapper(MaxFunction.INSTANCE);
}
