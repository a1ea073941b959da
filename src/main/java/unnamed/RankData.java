package unnamed;

import java.util.ArrayList;

/** The seat game's state a rank presenter reads: its host and one flag per pair of seats. */
public interface RankData {
    int getHost();

    ArrayList<Integer> getFlags();
}
