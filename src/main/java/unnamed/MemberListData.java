package unnamed;

import java.util.List;

/**
 * A response_data holding one list: {"list": [...]}.
 */
public class MemberListData<T> {
    public List<T> list;
}
