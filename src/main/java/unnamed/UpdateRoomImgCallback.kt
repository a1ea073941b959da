package unnamed

/**
 * Maps the upload result to a boolean, and only code 200 counts as success.
 */
class UpdateRoomImgCallback(private val viewModel: LiveRoomViewModel) : GameCallback<String>() {
    /**
     * Failures leave loading unchanged, so observers get no false value.
     */
    override fun onFailure(code: Int, msg: String?, event: Int, data: Any?) {

    }

    override fun onSuccess(code: Int, msg: String?, event: Int, data: Any?) {
        if (code == 200) {
            viewModel.loading.value = true
        } else {
            viewModel.loading.value = false
        }
    }

}
