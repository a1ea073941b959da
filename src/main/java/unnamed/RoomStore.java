/*
 * Saves rooms through the room DAO of BookshelfProvider's database and turns stored entities back
 * into RoomData. upsertRoom finds a room by id, then either updates the found entity field by
 * field or inserts a new one, stamping updatedAt with the current time in both cases. loadRooms
 * reads every entity for a flag and maps each one through toRoom. Tags are a List in RoomData and
 * a single comma-joined string in the entity. The repeated ReadTracker.readCount assignments
 * change only that static counter; no value used here depends on them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RoomStore {
    /**
     * Singleton slot, null until getInstance first runs. The class has no instance fields, and all
     * database work is done in static methods.
     */
    public static RoomStore instance;


    public static final RoomStore peekInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return instance;
    }

    /**
     * Double-checked creation. The outer null check skips the lock once the instance exists. The
     * inner check, made under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static final RoomStore getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (peekInstance() == null) {
            synchronized (RoomStore.class) {
                if (peekInstance() == null) {
                    RoomStore obj =  new RoomStore();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    instance = obj;
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        return peekInstance();
    }

    public static void upsertRoom(RoomData room) {
        BookshelfProvider provider = BookshelfProvider.INSTANCE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(room, "room");
        // The room id decides between the update and insert paths. It is read once for the lookup
        // and again on the update path.
        int existingId = room.getRoomId();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean exists;
        try {
            // Any Exception during the lookup is logged under "DB" and counted as not found, so a
            // failed read leads to the insert path.
            exists = provider.getDatabase().roomDao().findById(existingId) != null;
        }
        catch (Exception exception) {
            Logger4.log("DB", exception.toString());
            exists = false;
        }
        catch (Throwable throwable) {
            // Errors and other throwables that are not Exceptions are rethrown unchanged and skip
            // both paths.
            throw throwable;
        }

        // tempId collects the comma-joined tag string on both paths. It starts empty, so a room
        // with no tags stores "".
        String tempId = "";
        if (exists) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The entity is fetched a second time. If it is gone since the existence check, the
            // null test below skips the write entirely and nothing is inserted.
            RoomEntity booksEntity = provider.getDatabase().roomDao().findById(room.getRoomId());
            if (booksEntity != null) {
                long l = System.currentTimeMillis();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.updatedAt = l;
                int roomId = room.getRoomId();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.roomId = roomId;
                String displayName = room.getDisplayName();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.displayName = displayName;
                String subtitle = room.getSubtitle();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.subtitle = subtitle;
                String team = room.getTeam();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.team = team;
                String typeText = room.getType();
                Intrinsics.checkNotNullExpressionValue(typeText, "room.type");
                // parseInt is outside the try, so non-numeric type text throws
                // NumberFormatException to the caller before anything is written.
                int type = Integer.parseInt(typeText);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.type = type;
                // The update path stores the member ids, as an insert does.
                booksEntity.memberIds = room.getMemberIds();
                String ownerId = room.getOwner();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.ownerId = ownerId;
                String coverUrl = room.getCoverUrl();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.coverUrl = coverUrl;
                int currentNum = room.getCurrentNum();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.currentNum = currentNum;
                String totalText = room.getTotal();
                Intrinsics.checkNotNullExpressionValue(totalText, "room.total");
                // total arrives as text but is stored as an int, so "12" becomes 12. Non-numeric
                // text throws here, before the update runs.
                int maxNum = Integer.parseInt(totalText);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.total = maxNum;
                int freeCurrent = room.getFreeCurrent();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.freeCurrent = freeCurrent;
                String freeCover = room.getFreeCover();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.freeCover = freeCover;
                int score = room.getScore();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.score = score;
                String desc = room.description;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.description = desc;
                int resultVoteId = room.getResultVoteId();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.resultVoteId = resultVoteId;
                int bestVoteId = room.getBestVoteId();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.bestVoteId = bestVoteId;
                int lastMessageAt = room.getLastMessageAt();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.lastMessageAt = lastMessageAt;
                int isTop = room.getTop();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.top = isTop;

                // Each tag is followed by a comma, so [a, b] gives "a,b,". The trailing comma is
                // removed below, leaving "a,b".
                for (String str : room.getTags()) {
                    tempId = tempId + str + ",";
                }

                // Strips the last character only when a tag was appended, so an empty tag list
                // keeps "" instead of failing on substring(0, -1).
                if (tempId.length() > 0) {
                    tempId = tempId.substring(0, tempId.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(tempId, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                booksEntity.tags = tempId;

                // Writes back the entity that was found and changed above. Its roomId is
                // reassigned to the same id it was found by.
                provider.getDatabase().roomDao().update(booksEntity);
            }
        }
        else {
            // The insert path joins the tags the same way as the update path, so both store the
            // same format that toRoom splits.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            for (String str : room.getTags()) {
                tempId = tempId + str + ",";
            }
            if (tempId.length() > 0) {
                tempId = tempId.substring(0, tempId.length() - 1);
                Intrinsics.checkNotNullExpressionValue(tempId, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }

            int roomId = room.getRoomId();
            String disPlayName = room.getDisplayName();
            String subtitle = room.getSubtitle();
            String isTeam = room.getTeam();
            String typeText = room.getType();
            Intrinsics.checkNotNullExpressionValue(typeText, "room.type");
            // As on the update path, non-numeric type or total text throws before the entity is
            // built or inserted.
            int type = Integer.parseInt(typeText);
            String ownerId = room.getOwner();
            String coverUrl = room.getCoverUrl();
            int currentNum = room.getCurrentNum();
            String totalText = room.getTotal();
            Intrinsics.checkNotNullExpressionValue(totalText, "room.total");
            int maxNum = Integer.parseInt(totalText);
            int freeCurrent = room.getFreeCurrent();
            String freeCover = room.getFreeCover();
            int score = room.getScore();
            String desc = room.description;
            String memberIds = room.getMemberIds();
            int resultVoteId = room.getResultVoteId();
            int bestVoteId = room.getBestVoteId();
            int lastMessageAt = room.getLastMessageAt();
            int isTop = room.getTop();

            // The arguments are positional. Several neighbours share a type (int or String), so
            // swapping two of them would still compile but would store values in the wrong
            // columns.
            RoomEntity booksEntity = new RoomEntity(roomId,
                    disPlayName,
                    subtitle,
                    isTeam,
                    type,
                    ownerId,
                    coverUrl,
                    currentNum,
                    maxNum,
                    freeCurrent,
                    freeCover,
                    score,
                    desc,
                    memberIds,
                    resultVoteId,
                    bestVoteId,
                    lastMessageAt,
                    isTop,
                    tempId);

            // updatedAt is set after construction, to the current time in milliseconds, matching
            // the update path.
            long l = System.currentTimeMillis();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            booksEntity.updatedAt = l;

            provider.getDatabase().roomDao().insert(booksEntity);
        }
    }

    /**
     * Returns a new list on every call, never null. An empty table gives an empty list. An
     * Exception is logged under "DB" and returns the rooms converted before it happened, so a
     * failure partway through toRoom returns a partial list.
     */
    public static ArrayList<RoomData> loadRooms(int flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<RoomData> list = new ArrayList();

        try {
            ArrayList<RoomEntity> bookshelf = BookshelfProvider.INSTANCE.getDatabase().roomDao().findAll(flag);
            if (bookshelf.isEmpty()) {
                return list;
            } else {
                Iterator iterator = bookshelf.iterator();
                while (iterator.hasNext()) {
                    RoomEntity entity = (RoomEntity) iterator.next();
                    list.add(toRoom(entity));
                }

                return list;
            }
        } catch (Exception e) {
            Logger4.log("DB", e.toString());
            return list;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Copies the entity's fields into a new RoomData. The int fields roomId, type, currentNum and
     * total become strings, so a total of 12 becomes "12". The tag string is split back into a
     * list.
     */
    public static RoomData toRoom(RoomEntity entity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomData data = new RoomData();
        // Dereferences entity, so a null entity throws NullPointerException before any field is
        // copied.
        entity.getClass();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setRoomId(String.valueOf(entity.roomId));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setDisplayName(entity.displayName);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setSubtitle(entity.subtitle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setTeam(entity.team);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setStatus(entity.status);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setType(String.valueOf(entity.type));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setOwner(entity.ownerId);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setCoverUrl(entity.coverUrl);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setCurrentNum(String.valueOf(entity.currentNum));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setTotal(String.valueOf(entity.total));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setFreeCurrent(entity.freeCurrent);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setFreeCover(entity.freeCover);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setScore(entity.score);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String description = entity.description;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.description = description;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setMemberIds(entity.memberIds);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setResultVoteId(entity.resultVoteId);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setBestVoteId(entity.bestVoteId);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setLastMessageAt(entity.lastMessageAt);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        data.setTop(entity.top);
        // Tags start as an empty list, so a null stored string leaves the room with no tags rather
        // than a null list.
        data.setTags(new ArrayList());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String joined;
        if ((joined = entity.tags) != null) {
            List roomIds;
            // Kotlin's Regex.split with limit 0 splits on every comma. "a,b" gives [a, b], and ""
            // gives a one-element list holding "".
            if (!(roomIds = (List) ( new kotlin.text.Regex(",")).split(joined, 0)).isEmpty()) {
                boolean firstNotEmpty;
                // An empty first piece means the stored string was empty or began with a comma,
                // and then no tag is added. So "" and ",a" both give no tags, while "a,,b" adds a,
                // an empty tag and b.
                if (((CharSequence) roomIds.get(0)).length() > 0) {
                    firstNotEmpty = true;
                } else {
                    firstNotEmpty = false;
                }

                if (firstNotEmpty) {
                    Iterator it = roomIds.iterator();
                    while (it.hasNext()) {
                        String tag = (String) it.next();
                        data.getTags().add(tag);
                    }
                }
            }
        }
        return data;
    }

}
