/*
 * Wraps the notice table of a ChatDatabase in a lazily created singleton. Every operation first
 * asks isDatabaseAvailable, which requires a non-null open database, and only then calls
 * noticeDao. toRecord turns stored SocialNotice rows into NoticeInfo records, and insertRecord
 * builds the reverse mapping on a DownloadExecutors thread, so an insert returns before its row is
 * written. query, markRead, updateFollowed and getInstance(Context) are thin layers over the other
 * methods.
 */
package unnamed;

import android.content.Context;

import database.ChatDatabase;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

public final class StorageRepository {
    
    /**
     * Assigned only by getInstance, under the class lock.
     */
    public static StorageRepository instance;
    
    /**
     * Fetched once when the singleton is built. If the provider returns null, this instance
     * reports the database as unavailable for its whole life.
     */
    public final ChatDatabase database = BookshelfProvider.INSTANCE.getDatabase();
    
    public static StorageRepository getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (StorageRepository.class) {
                if (instance == null) {
                    instance = new StorageRepository();
                }
            }
        }
        
        return instance;
    }
    
    public final boolean isDatabaseAvailable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatDatabase db = database;
        // Logs a warning under TE every time it returns false, so callers need not log again.
        boolean isValid = db != null && db.isOpen();
        
        if (!isValid) {
            Logger4.warnShort("TE", "db is not available.");
        }
        return isValid;
    }
    
    /**
     * Copies each stored field into a NoticeInfo. read and is_follow are ints in storage, and only 1
     * maps to true, so 2 gives false.
     */
    public static NoticeInfo toRecord(SocialNotice socialNotice0) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Several fields change name along the way: heartbeatType becomes kind, commentType
        // becomes scType, scUsid becomes usid, toScId becomes scId, contentSecond becomes content
        // and contentFirst becomes title. A null notice throws at the first field read.
        NoticeInfo record = new NoticeInfo();
        
        int tick = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        record.uid = socialNotice0.fromUid;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.touid = socialNotice0.toUid;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.kind = socialNotice0.heartbeatType;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.scType = socialNotice0.commentType;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.type = socialNotice0.type;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.handled = socialNotice0.read == 1;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.usid = socialNotice0.scUsid;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.scId = socialNotice0.toScId;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.time = socialNotice0.time;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.content = socialNotice0.contentSecond;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.nick = socialNotice0.nike;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.avatar = socialNotice0.avatar;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.title = socialNotice0.contentFirst;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.gid = socialNotice0.gid;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.num = socialNotice0.num;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.charm = socialNotice0.charm;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.giftName = socialNotice0.giftName;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.windowType = socialNotice0.windowType;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.windowContent = socialNotice0.windowContent;
        tick = ReadTracker.readCount = ~(tick / 13);
        record.followed = socialNotice0.isFollow == 1;
        tick = ReadTracker.readCount = ~(tick / 13);
        tick = ReadTracker.readCount = ~(tick / 13);
        ReadTracker.readCount = ~(tick / 13);
        return record;
    }
    
    /**
     * Returns at once. The task checks availability and writes on the executor thread, and a null
     * record inserts nothing. The caller gets no result, because the insert result is only logged.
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
                        // handled and followed are written as 1 or 0, which matches the == 1 tests in toRecord.
                        SocialNotice notice = new SocialNotice(0, null, record.uid, record.touid, record.kind,
                                record.scType, record.type, record.handled ? 1 : 0, record.usid, 0, record.scId,
                                record.time, record.avatar, record.nick, record.title, record.content, record.gid,
                                record.num, record.charm, record.giftName, record.windowType, record.windowContent,
                                record.followed ? 1 : 0);
                        // Insert failures are caught and logged under TE with a fixed message, so
                        // they never reach the caller.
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
     * Returns an empty list, never null, when the database is unavailable, when getAll returns
     * null or nothing, or when it throws. A failure partway through keeps the records converted so
     * far.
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
     * An n of 0 counts every row, and any other value is passed to count(n). These DAO calls are
     * not wrapped in a try block, so their exceptions reach the caller, unlike in updateRecord and
     * queryAllRecords.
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
     * markRead passes a notice type as n and 1 as n2. Failures are printed and swallowed.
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
        // Unlike updateRecord, this method does not catch DAO exceptions.
        if (isDatabaseAvailable()) {
            database.noticeDao().updateFollow(uid, follow);
        }
    }

    /** Version B's follow store: the same store, whatever context it is given. */
    public static StorageRepository getInstance(Context context) {
        // The context is ignored, so every caller shares the one instance.
        return getInstance();
    }

    /** The stored notices of one type (3: the users who followed me). */
    public final ArrayList<NoticeInfo> query(int type) {
        // Loads every record and filters them in memory, so the cost grows with the whole table.
        // The result is empty whenever queryAllRecords returns empty.
        ArrayList<NoticeInfo> records = new ArrayList<>();
        for (Object record : queryAllRecords()) {
            if (((NoticeInfo) record).type == type) {
                records.add((NoticeInfo) record);
            }
        }
        return records;
    }

    /** Marks the stored notices of one type read. */
    public final void markRead(int type) {
        // The value 1 matches the value that toRecord treats as handled = true.
        updateRecord(type, 1);
    }

    public final void updateFollowed(int uid, int follow) {
        // A follow value of 1 matches toRecord's isFollow == 1 test; any other value reads back as
        // followed = false.
        saveFollow(uid, follow);
    }
}
