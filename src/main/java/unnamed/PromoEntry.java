package unnamed;

import java.io.Serializable;

/**
 * Each field is bound to the key named in its gv4 annotation. disable and type are plain ints.
 */
public final class PromoEntry implements Serializable {
    @gv4("eventId")
    private int eventId;
    @gv4("name")
    private String name;
    @gv4("disable")
    private int disable;
    @gv4("type")
    private int type;
    @gv4("img")
    private String img;
    @gv4("url")
    private String url;
}
