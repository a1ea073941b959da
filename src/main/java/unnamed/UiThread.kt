package unnamed

import android.content.Context

/*
 * Version B's top-level helpers that unnamed/VisitorViewModel.kt calls: a block run on the main thread (the program's
 * MainThreadExecutor) and a toast (the program's ToastUtil).
 */
fun runOnUiThread(block: () -> Unit) {
    MainThreadExecutor.post(Runnable { block() })
}

fun showToast(context: Context, text: CharSequence?) {
    ToastUtil.showToast(context, text)
}
