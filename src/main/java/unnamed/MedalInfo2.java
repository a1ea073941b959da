package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Serialized medal summary; each field is mapped from the JSON key in its annotation.
 */
public final class MedalInfo2 implements Serializable {
    @gv4("achieve")
    public int achieveCount;
    @gv4("count")
    public int count;
    @gv4("days")
    public int days;
    @gv4("level")
    public int level;
    @gv4("levelName")
    public String levelName;
    @gv4("medal")
    public List<Medal> medals;
    @gv4("singerScore")
    public String singerScore;
}
