package unnamed;

/**
 * Marks a class that tells an automatic migration how to treat renamed or deleted tables.
 */
public interface AutoMigrationSpec {
}
