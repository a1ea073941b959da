package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.im.UserInfo2;

/** The answer of Action/Game.getActiveGamer (GameViewModel): the gamers shown, and how many are active in all. */
public class ActiveGamers {
    public List<UserInfo2> activeGamers = new ArrayList<>();
    public int count;
}
