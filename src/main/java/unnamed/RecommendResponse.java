package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The answer of Action/Game.recommendGames (GameViewModel): the games listed and the page's cover picture. */
public class RecommendResponse<T> {
    public List<T> list = new ArrayList<>();
    public String cover = "";
}
