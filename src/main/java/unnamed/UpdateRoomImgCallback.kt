package unnamed

/**
 * Maps the upload result to a boolean, and only code 200 counts as success.
 */
class UpdateRoomImgCallback(private val viewModel: viewModel) : GameCallback<String>() {
    /**
     * Failures leave updateRoomImgResult unchanged, so observers get no false value.
     */
    override fun onFailure(code: Int, msg: String?, event: Int, data: Any?) {

    }

    override fun onResult(code: Int, msg: String?, event: Int, data: Any?) {
        if (code == 200) {
            viewModel.updateRoomImgResult.value = true
        } else {
            viewModel.updateRoomImgResult.value = false
        }
    }

}
