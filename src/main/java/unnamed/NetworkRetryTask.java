/*
 * Makes one attempt at a task through networkHelper. It posts a ValueListener on the helper's
 * dispatcher, then runs the task at once if a connection is active, or posts a RetryAction with
 * the same retry count if not. onFailure runs after every attempt, whatever the outcome.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkRetryTask implements Runnable
{
	public final no5 networkHelper;
	public final fj5 task;
	public final int retryCount;
	public final Runnable onFailure;
	
	public NetworkRetryTask(no5 networkHelper, sj task, int retryCount, Runnable onFailure)
	{
		this.networkHelper = networkHelper;
		this.task = task;
		this.retryCount = retryCount;
		this.onFailure = onFailure;
	}
	
	public void run()
	{
		fj5 task = this.task;
		int retryCount = this.retryCount;
		Runnable onFailure = this.onFailure;
		no5 networkHelper = this.networkHelper;
		q85 dispatcher = networkHelper.f;

		try
		{
			wx1 connectionCallback = networkHelper.c;
			// A null networkHelper.c throws here before anything is posted; onFailure still runs.
			java.util.Objects.requireNonNull(connectionCallback);
			dispatcher.n(new ValueListener(connectionCallback, 5));
			NetworkInfo networkInfo = ((ConnectivityManager) networkHelper.a.getSystemService("connectivity")).getActiveNetworkInfo();
			boolean flag;
			if (networkInfo != null && networkInfo.isConnected())
				flag = true;
			else
				flag = false;

			if (!flag)
				dispatcher.n(new RetryAction(networkHelper, task, retryCount));
			else
				networkHelper.a(task, retryCount);
		}
		catch (p85 networkException)
		{
			// A p85 failure hands the task on with its retry count raised by one.
			networkHelper.d.a(task, retryCount + 1);
		}
		finally
		{
			onFailure.run();
		}
	}
}
