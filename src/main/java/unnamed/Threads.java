package unnamed;

import java.util.HashMap;

/** Version B's request of the new user's pack (NewUserPopup): the program's user.getNewUserPrizes, as MainActivity asks it. */
public final class Threads {
    private Threads() {
    }

    public static HashMap<String, Object> io() {
        return ApiParams.buildActionParams("user.getNewUserPrizes");
    }
}
