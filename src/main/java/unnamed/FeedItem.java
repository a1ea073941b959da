package unnamed;

import java.util.List;

import app.im.UserInfo2;

/**
 * One ranked user of a list page: the profile with its place (number), its score (amount), the
 * cover and line shown beside it and the levels its badge draws; entityType "" marks a blank row.
 */
public class FeedItem extends UserInfo2 {
    public String entityType;
    public String coverUrl;
    public String displayText;
    public Integer vipLevel;
    public Integer charmLevel;
    public Integer wealthLevel;
    public List<String> wearItems;
    public int number;
    public long amount;

    public int getNumber() {
        return number;
    }

    public long getAmount() {
        return amount;
    }
}
