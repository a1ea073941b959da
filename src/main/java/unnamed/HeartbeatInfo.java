package unnamed;

/** A heartbeat match shown by HeartbeatDialog: its level (type), its value and the two users. */
public final class HeartbeatInfo {
    public int type;
    public int value;
    public AccountState firstAccount;
    public AccountState secondAccount;
}
