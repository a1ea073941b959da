/*
 * Extends a callable descriptor with external, infix, inline and operator flags, and redeclares
 * isSuspend.
 */
package unnamed;

public interface FunctionFlags<R> extends DescriptorBase<R>, CallableFunction<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
