package unnamed

object ResultKt {
    /** Rethrows the exception of a failed Result handed to a resumed coroutine body; other values pass. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is kotlin.Result<*>) {
            result.getOrThrow()
        }
    }
}
