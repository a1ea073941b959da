package database;

import unnamed.BaseDatabase;
import unnamed.RecordDao;

/**
 * The media record database (TaskStore).
 */
public abstract class RecordDatabase extends BaseDatabase {
    public abstract RecordDao recordDao();
}
