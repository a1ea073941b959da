package unnamed;

import java.util.List;

/** response_data of the visitor list: the users who visited a profile. */
public final class VisitorData {
    public List<UserProfile> list;
}
