/*
 * Holds the suspended state of PageFetcher.generateNewPagingSource: the fetcher it runs on, saved
 * locals and the resume label. When the awaited value arrives, invokeSuspend stores it in result
 * and calls generateNewPagingSource again with this object so it resumes from label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/* compiled from: PageFetcher.kt */
@DebugMetadata(c = "androidx.paging.PageFetcher", f = "PageFetcher.kt", l = {210}, m = "generateNewPagingSource")
public final class GenerateNewPagingSourceContinuation extends ContinuationImpl {
    public PageFetcher currentFetcher;
    public final PageFetcher<Object, Object> fetcher;
    public int label;
    public PagingConfig pagingSource;
    public Object result;

    public GenerateNewPagingSourceContinuation(PageFetcher<Object, Object> pageFetcher, Continuation<? super GenerateNewPagingSourceContinuation> $completion) {
        super((Continuation) $completion);
        this.fetcher = pageFetcher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells generateNewPagingSource it is resuming this continuation, not
        // starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return PageFetcher.generateNewPagingSource(this.fetcher, null, this);
    }
}
