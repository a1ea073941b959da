/*
 * Callback pair for billing setup: one call for completion with a result, one for disconnection.
 */
package unnamed;

public interface BillingSetupListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult);
}
