package unnamed;

import java.util.List;

public interface RecordDao {
    List<MediaRecordRow> getAll();

    MediaRecordRow findRowById(int id);

    MediaRecordRow findById(int id);

    List<MediaRecordRow> findAllByGroupId(int groupId);

    void deleteById(int id);

    long insert(MediaRecordRow row);

    void update(MediaRecordRow row);
}
