package unnamed

object FallbackFrameClock : FrameClock {
  override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
    // onFrame always runs on the main dispatcher, after the delay.
    return CoroutineContexts.withContext(MainDispatcherHolder.dispatcher) {
      // Pick something that looks like frame timestamps
      CoroutineHelpers.delay(16L)
      val nanos = System.nanoTime()
      onFrame(nanos)
    }
  }
}
