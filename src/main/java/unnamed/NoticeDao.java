/*
 * Declares the queries and updates on stored notices; NoticeDao_Impl runs each one as SQL on
 * ysl_notice.
 */
package unnamed;

import java.util.List;

/**
 * The stored notices (table ysl_notice).
 */
public interface NoticeDao {
    long insert(SocialNotice notice);

    List<SocialNotice> getAll();

    List<SocialNotice> queryPage(int type, int offset);

    int count(int type);

    int countAll();

    void update(int type, int read);

    void updateFollow(int fromUid, int follow);
}
