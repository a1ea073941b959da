package unnamed;

import java.io.Serializable;

/** The prize a lucky divination gives: its name, icon and count. */
public final class Reward implements Serializable {
    public String name;
    public String icon;
    public int count;
}
