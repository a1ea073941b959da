package unnamed;

import database.ChatDatabase;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

/**
 * Shared access to notice records in ChatDatabase. Each method returns an empty result or does
 * nothing when the database is not open.
 */
public final class StorageRepository {
    
    public static StorageRepository instance;
    
    /**
     * The reference is fixed at construction. Availability is rechecked on every call through
     * isDatabaseAvailable.
     */
    public final ChatDatabase database = BookshelfProvider.INSTANCE.getDatabase();
    
    /**
     * The second null check inside the lock stops two first callers from each creating an
     * instance.
     */
    public static StorageRepository getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (instance == null) {
            synchronized (StorageRepository.class) {
                if (instance == null) {
                    instance = new StorageRepository();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * A null or closed database counts as unavailable, and a warning is logged on every such
     * check.
     */
    public final boolean isDatabaseAvailable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatDatabase db = database;
        boolean isValid = db != null && db.isOpen();
        
        if (!isValid) {
            Logger4.warnShort("TE", "db is not available.");
        }
        return isValid;
    }
    
    /**
     * Copies each stored field into a NoticeInfo. processed is an int in storage, and only 1 maps
     * to true, so 2 gives false.
     */
    public static NoticeInfo toRecord(SocialNotice socialNotice0) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NoticeInfo record = new NoticeInfo();
        
        int tick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.messageId = socialNotice0.messageId;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.extra = socialNotice0.extra;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.updateTime = socialNotice0.updateTime;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.readStatus = socialNotice0.readStatus;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.link = socialNotice0.link;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.status = socialNotice0.status;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.createTime = socialNotice0.createTime;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.sessionId = socialNotice0.sessionId;
        tick = ReadTracker.readCount = ~(tick / 13);
        int messageType = record.messageType = socialNotice0.messageType;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.content = socialNotice0.content;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.messageType = messageType;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.avatar = socialNotice0.avatar;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.title = socialNotice0.title;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.nickname = socialNotice0.nickname;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.senderId = socialNotice0.senderId;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.receiverId = socialNotice0.receiverId;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.image = socialNotice0.image;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.targetId = socialNotice0.targetId;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.targetType = socialNotice0.targetType;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.userId = socialNotice0.userId;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.processed = socialNotice0.processed == 1;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.groupId = socialNotice0.groupId;
        ReadTracker.readCount = ~(tick / 13);
        record.remark = socialNotice0.remark;
        return record;
    }
    
    /**
     * The insert runs later on the DownloadExecutors executor, and the caller gets no result or
     * error back. A null record or an unavailable database makes it a no-op.
     */
    public final void insertRecord(NoticeInfo noticeInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable command = new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                StorageRepository repository = StorageRepository.this;
                
                if (repository.isDatabaseAvailable()) {
                    NoticeInfo record = noticeInfo;
                    if (record != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("insert imm ");
                        sb.append(record.toString());
                        Logger4.debug("TE", sb.toString());
                        
                        int tick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // processed is written as 1 or 0, which matches the == 1 test in toRecord.
                        SocialNotice notice = new SocialNotice(0, record.messageId, record.sessionId,
                                record.messageType, record.senderId, record.receiverId, record.content, record.extra,
                                record.title, record.avatar, record.nickname, record.createTime, record.updateTime,
                                record.status, record.readStatus, record.link, record.image, record.targetId,
                                record.targetType, record.groupId, record.userId, record.remark,
                                record.processed ? 1 : 0);
                        try {
                            ReadTracker.readCount = ~(tick / 13);
                            Logger4.debug("TE", "insert imm " + repository.database.noticeDao().insert(notice));
                        } catch (Exception e) {
                            Logger4.debug("TE", "insert imm 异常");
                        }
                    }
                }
            }
        };
        DownloadExecutors.getInstance().execute(command);
    }
    
    /**
     * Always returns a new list. The list is empty when the database is unavailable, when the DAO
     * returns null or no rows, or when the query throws.
     */
    public final ArrayList queryAllRecords() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList arrayList;
        arrayList = new ArrayList();
        
        if (!this.isDatabaseAvailable()) {
            return arrayList;
        }
        
        try {
            List notices = this.database.noticeDao().getAll();
            if (notices != null && notices.size() != 0) {
                for (SocialNotice notice : (List<SocialNotice>) notices) {
                    arrayList.add(StorageRepository.toRecord(notice));
                }
            }
        } catch (Exception e) {
            Logger4.warnShort("DB", e.toString());
        }
        return arrayList;
    }
    
    /**
     * n == 0 counts all rows, and any other value is passed to count(n). Returns 0 when the
     * database is unavailable. Unlike the other methods here, DAO exceptions reach the caller.
     */
    public final int countRecords(int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.isDatabaseAvailable()) {
            return 0;
        }
        ChatDatabase db = database;
        return n != 0 ? db.noticeDao().count(n) : db.noticeDao().countAll();
    }
    
    /**
     * Does nothing when the database is unavailable. DAO exceptions are printed and swallowed.
     */
    public final void updateRecord(int n, int n2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.isDatabaseAvailable()) {
            return;
        }
        try {
            database.noticeDao().update(n, n2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores whether the user still follows the sender of the stored notices from uid. */
    public final void saveFollow(int uid, int follow) {
        if (isDatabaseAvailable()) {
            database.noticeDao().updateFollow(uid, follow);
        }
    }
}
