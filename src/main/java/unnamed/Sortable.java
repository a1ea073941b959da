/*
 * Comparable items that also report a sort direction, a FieldType and an order number.
 */
package unnamed;

public interface Sortable extends Comparable {

    boolean isDescending();

    FieldType getFieldType();

    int order();
}
