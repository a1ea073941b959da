package unnamed;

/**
 * One seat of the room's mic list: who sits on it (null when empty) and its lock state.
 */
public class SeatInfo {
    private AccountState user;
    private int state;

    public AccountState getUser() {
        return user;
    }

    public void setUser(AccountState user) {
        this.user = user;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLock(int lock) { setState(lock); }
}
