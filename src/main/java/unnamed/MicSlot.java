package unnamed;

/** One seat of version B's seat grid: who sits there (null when free) and its lock status. */
public final class MicSlot {
    public AccountState user;
    public int status;

    public MicSlot(AccountState user, int status) {
        this.user = user;
        this.status = status;
    }

    public AccountState getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }
}
