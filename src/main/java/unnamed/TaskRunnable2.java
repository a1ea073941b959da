/*
 * Runnable that bundles several unrelated deferred tasks in one class: kind selects a branch of
 * run, and first and second carry that branch's two arguments, cast to the types it needs. The
 * constructors differ only in argument order, and the queue and popup one stores its first
 * argument in second. Branches deliver billing results, finish sign-in, do measurement service
 * work, clear a conditional property, read a setting across threads and report a task's error.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable2 implements Runnable
{
	public final int kind;
	public final Object first, second;

	/**
	 * Fixes kind at 8, the branch that queues a runnable on the measurement service.
	 */
	public TaskRunnable2(MeasurementService service, Runnable runnable)
	{
		kind = 8;
		first = service;
		second = runnable;
	}

	public TaskRunnable2(Object obj, int type, Object obj2)
	{
		kind = type;
		first = obj;
		second = obj2;
	}

	public TaskRunnable2(Object queue, Object popup, int type)
	{
		kind = type;
		second = queue;
		first = popup;
	}
	
	@Override
	public final void run()
	{
		switch (kind)
		{
			// Kind 0: passes the billing result to the receiver's purchases listener with no
			// purchase list, or logs a warning when no listener is set.
			case 0:
				com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) first;
				com.android.billingclient.api.c billingResult = (com.android.billingclient.api.c) second;
				if (((BillingBroadcastReceiver) billingClient.d.b).listener != null)
				{
					((BillingBroadcastReceiver) billingClient.d.b).listener.onPurchasesUpdated(billingResult, null);
					return;
				}
				{
					BillingBroadcastReceiver manager = (BillingBroadcastReceiver) billingClient.d.b;
					int listenerId = BillingBroadcastReceiver.listenerId;
					manager.getClass();
					BillingLogger.warn("BillingClient", "No valid listener is set in BroadcastManager");

					return;
				}

			// Kind 1: on sign-in success, checks the resolve result, turns its binder into an
			// account accessor and hands accessor and scopes to the handler; each failure goes to
			// onSignInFailed. The sign-in client is disconnected exactly once on every path, since
			// the inner failure disconnects and then breaks past the final disconnect.
			case 1:
				SignInCoordinator coordinator = (SignInCoordinator) second;
				SignInResponse response = (SignInResponse) first;
				SignInClientBuilder clientKey = SignInCoordinator.clientBuilder;
				ConnectionResult result = response.connectionResult;
				if (result.isSuccess())
				{
					ResolveAccountResponse resolution = response.resolveAccountResponse;
					Preconditions.checkNotNull(resolution);
					ConnectionResult resolutionResult = resolution.connectionResult;
					if (!resolutionResult.isSuccess())
					{
						String s = (String.valueOf(resolutionResult));
						Exception e1 = (new Exception());
						Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + s, e1);
						((SignInResultHandler) (coordinator.callbacks)).onSignInFailed(resolutionResult);
						coordinator.signInClient.disconnect();
						break;
					}

					// sign-in succeeded: hand the account accessor and scopes to the callbacks
					SignInCallbacks callbacks = coordinator.callbacks;
					IBinder binder = resolution.binder;
					AccountAccessor accessor = null;
					if (binder != null)
					{
						int transactionCode = AccountAccessor.Stub.transactionCode;
						// queryLocalInterface returns the object itself when the binder lives in
						// this process; otherwise a proxy wraps the binder for calls across
						// processes.
						IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
						if ((localInterface instanceof AccountAccessor))
							accessor = (AccountAccessor) localInterface;
						else
							accessor = new AccountAccessorProxy(binder);
					}
					SignInResultHandler handler = (SignInResultHandler) callbacks;
					handler.getClass();

					Set<Scope> d = coordinator.scopes;
					// A missing binder or a null scope set is reported as a failure with a new
					// ConnectionResult of code 4.
					if (accessor == null || d == null)
					{
						Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
						handler.onSignInFailed(new ConnectionResult(4));
					}
					else
					{
						handler.accountAccessor = accessor;
						handler.scopes = d;
						// Accessor and scopes are stored even when not connected; requestService
						// is called only while handler.connected is set.
						if (handler.connected)
						{
							handler.client.requestService(accessor, d);
						}
					}
				}
				else
				{
					// if sign-in was unsuccessful, notify the failure callback
					((SignInResultHandler) (coordinator.callbacks)).onSignInFailed(result);
				}
				coordinator.signInClient.disconnect();
				return;

			// Kind 2: on the worker thread, once the service is initialized and ready, handles the
			// app info; an empty appId fails the precondition before handleAppInfo runs.
			case 2:
				ServiceTaskHolder holder = (ServiceTaskHolder) second;
				holder.service.verifyInitialized();
				MeasurementService service = holder.service;
				AppInfoParcel event = (AppInfoParcel) first;
				service.getScheduler().checkOnWorkerThread();
				service.verifyReady();
				Preconditions.checkNotEmpty(event.appId);
				service.handleAppInfo(event);
				break;

			// Kind 3: stores the new id, and resets ids only when a previous non-null id differed,
			// so setting a first id over null triggers no reset.
			case 3:
				MeasurementHandler handler = (MeasurementHandler) first;
				String id = (String) second;
				IdSettings settings = handler.context.getIdSettings();
				String previous = settings.currentId;
				boolean changed = previous != null && !previous.equals(id);
				settings.currentId = id;
				if (changed)
				{
					handler.context.getIdSettings().resetIds();
				}
				break;
			// Kind 4: clears the conditional property named in the bundle, doing nothing while
			// measurement is disabled. The expired-event parcel is built first, and if that throws
			// IllegalArgumentException the clear is abandoned without logging.
			case 4:
				MeasurementHandler measurementHandler = (MeasurementHandler) second;
				Bundle bundle = (Bundle) first;
				measurementHandler.assertOnWorker();
				measurementHandler.assertInitialized();
				Preconditions.checkNotNull(bundle);
				String string = bundle.getString("name");
				Preconditions.checkNotEmpty(string);
				AppContext appContext = measurementHandler.context;
				if (!appContext.isEnabled())
				{
					Logger2 logger = appContext.logger;
					AppContext.checkLogger(logger);
					logger.verbose.log("Conditional property not cleared since app measurement is disabled");
					return;
				}

				UserAttribute attribute = new UserAttribute(0L, null, string, "");
				OriginInfo origin;
				try
				{
					EventStore eventStore = appContext.eventStore;
					AppContext.checkEventStore(eventStore);
					bundle.getString("app_id");
					origin = eventStore.createEventParcel(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
				}
				catch (IllegalArgumentException e)
				{
					return;
				}

				TokenParcel token = new TokenParcel(bundle.getString("app_id"), "", attribute, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), origin);
				appContext.getServiceClient().clearConditionalProperty(token);

				break;

			// Kind 5: stores the app setting in the AtomicReference and wakes one waiting thread;
			// notify sits in finally so a waiter wakes even if the lookup throws, and runs while
			// holding the reference's monitor, as notify requires.
			case 5:
				synchronized (first)
				{
					try
					{
						((AtomicReference) first).set(((MeasurementHandler) second).context.config.getSetting(((MeasurementHandler) second).context.getIdSettings().getAppId(), Defaults.APP_SETTING));
					}
					finally
					{
						((AtomicReference) first).notify();
					}
					
				}

				break;

			// Kind 6: sends the app info to the bound service and reports completion; a null
			// service or a RemoteException only logs an error.
			case 6:
				Object eventData = first;
				ServiceConnector connector = (ServiceConnector) second;
				MeasurementServiceBinder d = connector.service;
				if (d == null)
				{
					Logger2 logger = connector.context.logger;
					AppContext.checkLogger(logger);
					logger.error.log("Failed to send measurementEnabled to service");
					break;
				}
				try
				{
					Preconditions.checkNotNull((AppInfoParcel) eventData);
					d.sendMeasurementEnabled((AppInfoParcel) eventData);
					((ServiceConnector) second).onServiceCallComplete();
				}
				catch (RemoteException e)
				{
					Logger2 logger = connector.context.logger;
					AppContext.checkLogger(logger);
					logger.error.logException(e, "Failed to send measurementEnabled to the service");
					return;
				}
				break;
			// Kind 7: forwards the disconnected component to the connector's static handler.
			case 7:
				ServiceConnector.handleServiceDisconnected(((ServiceConnectionHandler) second).connector, (ComponentName) first);
				return;
			// Kind 8: on the worker thread, creates the pending list on first use, appends the
			// task and processes the queue.
			case 8:
				MeasurementService targetService = (MeasurementService) first;
				targetService.verifyInitialized();
				Runnable task = (Runnable) second;
				targetService.getScheduler().checkOnWorkerThread();
				if (targetService.pendingTasks == null)
				{
					targetService.pendingTasks = new ArrayList();
				}
				targetService.pendingTasks.add(task);
				targetService.processPendingTasks();
				return;
			// Kind 9: replies to the receiver with whether measurement is enabled, a null flag
			// counting as false.
			case 9:
				AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) second;
				EventStore store = dynamiteService.a.eventStore;
				AppContext.checkEventStore(store);
				BundleReceiver receiver = ((BundleReceiver) first);
				AppContext measurementContext = dynamiteService.a;
				store.sendBoolean(receiver, measurementContext.measurementEnabled != null && measurementContext.measurementEnabled.booleanValue());
				return;
			// Any other kind: under the notifier's lock, passes the finished task's exception to
			// the error listener if one is set; that exception must not be null.
			default:
				{
					ExecutorNotifier notifier = (ExecutorNotifier) second;
					Task settingsTask = (Task) first;
					synchronized (notifier.lock)
					{
						ErrorCallback listener = notifier.listener;
						if (listener != null)
						{
							Exception exception = settingsTask.getException();
							Preconditions.checkNotNull(exception);
							listener.onError(exception);
						}

						return;
					}
					
				}
		}
	}
}
