package unnamed;

public final class TimestampUpdateStatement extends SharedStatement {
    public TimestampUpdateStatement(BaseDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Read from the store's name and the ReportDatabase it takes: modifyTime is that database's timestamp column.
        return "UPDATE ysl_user_info SET modifyTime = ?";
    }
}
