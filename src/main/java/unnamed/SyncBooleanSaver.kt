/*
 * Saves one key and boolean by handing a SaveSyncBooleanBlock with a null third argument to w64.a
 * along with the repository's c.
 */
package unnamed

import app.common.ReadTracker

class SyncBooleanSaver(private val repository: ReadIntDataStore, private val key: String, private val value:Boolean) {
    suspend fun save(){
        // 更新共享的读取计数
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        repository.run {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            w64.a(c, SaveSyncBooleanBlock(key, value, null))
        }
    }
}
