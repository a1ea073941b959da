/*
 * Compresses the source image with the limit 204800 and copies the compressed result over the
 * upload path. It then posts the photo with rid to Action/LiveRoom.updateRoomImg.
 * UpdateRoomImgCallback then sets the view model's loading flag from the reply code.
 */
package unnamed

import app.core.HttpClient

import java.io.File
import kotlinx.coroutines.CoroutineScope

class UpdateRoomImgTask(
    private val source: File,
    private val rid: Int,
    private val viewModel: LiveRoomViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Same path as source, so the copy below overwrites the source file on disk.
        val toUpload = File(source.absolutePath)
        val compressTo = ImageCompressor.compress(
            toUpload, 204800
        )
        // A separate compressed file is copied over the file to upload
        if (toUpload !== compressTo) {
            AppStorage.copyFile(compressTo.path, toUpload.path)
        }
        val params = RequestParams.buildRequest("Action/LiveRoom.updateRoomImg")
        params.put("photo", toUpload)
        params.put("rid", rid)
        // The callback sets loading to true on code 200 and false on any other success code, and
        // leaves it unchanged on failure.
        HttpClient.post(params, UpdateRoomImgCallback(viewModel))
    }
}
