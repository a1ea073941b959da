/*
 * Three load kinds with no fields or behaviour; their ordinals are 0, 1 and 2 in declaration
 * order.
 */
package unnamed;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
