/*
 * Declares the chat database's DAO accessors as abstract methods. socialNoticeDao just returns
 * noticeDao, so both names reach the same DAO.
 */
package database;

import unnamed.BaseDatabase;
import unnamed.NoticeDao;
import unnamed.RoomDao;
import unnamed.SessionDao;
import unnamed.LocalSongDao;

public abstract class ChatDatabase extends BaseDatabase {
    public abstract SessionDao sessionDao();
    public abstract RoomDao roomDao();
    public NoticeDao socialNoticeDao() { return noticeDao(); }
    public abstract NoticeDao noticeDao();
    public abstract LocalSongDao trackDao();
}
