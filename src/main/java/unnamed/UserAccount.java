package unnamed;

/**
 * The account last logged in, kept by GlobalConfigStore under "latest_account": its login type
 * (1 phone, 3 Facebook, 7 Google), the account id it logged in with, the token that signs it in
 * again and, for a phone login, the number as "+code-number".
 */
public final class UserAccount {
    public int type;
    public int userId;
    public String accountId;
    public String phone;
    public String token;
    public String extra;

    @Override
    public String toString() {
        return "UserAccount{type=" + type + ", userId=" + userId + ", accountId=" + accountId + ", phone=" + phone + "}";
    }
}
