/*
 * Cancels by checking the context's clear job with checkReady and then clearing it.
 */
package unnamed;

public class ClearJobHandler extends BaseHandler {

	public ClearJobHandler(AppContext context) {
		super(context);
	}
	
	@Override
	public final void cancel() {
		ClearJob job = context.clearJob;
		AppContext.checkReady(job);
		job.clear();
	}
}
