package unnamed;

/**
 * The room's recharge entry: its status, the page it opens and that page's height-to-width ratio,
 * the prize flag and the balance.
 */
public final class RechargeInfo {
    public int status;
    public String jumpUrl;
    public float ratio;
    public int bingo;
    public int balance;
}
