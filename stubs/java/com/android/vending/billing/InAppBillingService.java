/*
 * Stand-in for the Play Store's in-app billing service on a device (it can't be had here), the service that the served
 * Play Billing library binds to ("com.android.vending.billing.InAppBillingService.BIND") and calls through its binder
 * interface (in billing 7.1.1 com.google.android.gms.internal.play_billing.zzan). It answers as a store that runs and
 * sells nothing: billing and subscriptions are supported, the products of its catalog (set by a test) are listed with
 * their prices, the user owns none, and every other request (a purchase among them) is answered "billing unavailable",
 * so nothing is paid.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzac;
import com.google.android.gms.internal.play_billing.zzae;
import com.google.android.gms.internal.play_billing.zzag;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InAppBillingService extends Binder implements zzan {
    public static final String PACKAGE = "com.android.vending";
    /** The intent that the billing library binds the service with (of the package PACKAGE). */
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    /** The store's catalog: each product id's price in micros of US dollars. */
    public static final Map<String, Long> prices = new ConcurrentHashMap<>();

    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    /** The service's binder, which the device (the tests' Program) hands to the billing library's bindService. */
    public InAppBillingService() {
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static Bundle answer(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    /** Billing supported, at every API level and for every product type. */
    @Override
    public int zza(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int zzy(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extras) {
        return OK;
    }

    /** The listing of the asked products (ITEM_ID_LIST) that the catalog holds. */
    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extras) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            Long micros = prices.get(sku);
            if (micros != null) {
                try {
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("title", sku).put("description", "")
                            .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1e6)).put("price_amount_micros", micros)
                            .put("price_currency_code", "USD").toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle bundle = answer(OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    /** The user's purchases: none. */
    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extras) {
        Bundle bundle = answer(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return bundle;
    }

    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        return zzj(apiVersion, packageName, type, continuationToken, null);
    }

    @Override
    public Bundle zzd(int apiVersion, String packageName, String type, Bundle extras) {
        return answer(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zze(int apiVersion, String packageName, String type, Bundle extras) {
        return answer(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String payload) {
        return answer(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
        return answer(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String token, Bundle extras) {
        return answer(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle extras) {
        return answer(BILLING_UNAVAILABLE);
    }

    @Override
    public void zzm(int apiVersion, String packageName, Bundle extras, zzy callback) {
    }

    @Override
    public void zzn(int apiVersion, String packageName, Bundle extras, zzaa callback) {
    }

    @Override
    public void zzo(int apiVersion, String packageName, Bundle extras, zzac callback) {
    }

    @Override
    public void zzp(int apiVersion, String packageName, Bundle extras, zzae callback) {
    }

    @Override
    public void zzq(int apiVersion, String packageName, Bundle extras, zzag callback) {
    }

    @Override
    public void zzr(int apiVersion, String packageName, Bundle extras, zzai callback) {
    }

    @Override
    public void zzs(int apiVersion, String packageName, Bundle extras, zzak callback) {
    }

    @Override
    public void zzt(int apiVersion, String packageName, Bundle extras, zzap callback) {
    }
}
