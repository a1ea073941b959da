/*
 * Declares an abstract subclass of BaseEntity that adds no members.
 */
package unnamed;

public abstract class BaseDataSource extends BaseEntity {
}
