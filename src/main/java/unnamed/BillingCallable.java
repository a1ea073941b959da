package unnamed;

import java.util.concurrent.Callable;

/**
 * 计费回调
 */
public final class BillingCallable implements Callable {
  /**
   * Passed to the billing client unchanged when call runs, for example on an executor.
   */
  public final BillingRequestParams params;
  public final BillingResponseListener listener;
  public final com.android.billingclient.api.a billingClient;

  public BillingCallable(com.android.billingclient.api.a billingClient,
      BillingRequestParams params, BillingResponseListener listener) {
    this.billingClient = billingClient;
    this.params = params;
    this.listener = listener;
  }

  @Override
  public final Object call() throws Exception {
    this.billingClient.I(this.params, this.listener);
    // Always returns null; the outcome reaches the listener, not the return value.
    return null;
  }
}
