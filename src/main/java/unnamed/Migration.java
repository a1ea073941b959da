package unnamed;

/**
 * Brings an existing database to the current schema.
 */
public abstract class Migration {
    public abstract void migrate(SqlDatabase db);
}
