/*
 * Single-method contract that turns a CodeSource into an int code.
 */
package unnamed;

public interface CodeResolver {
    int resolveCode(CodeSource s);}
