/*
 * Single-method interface that maps one double to another double.
 */
package unnamed;

public interface DoubleOperator {
    double apply(double x);

}
