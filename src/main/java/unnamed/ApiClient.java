/*
 * Builds the ApiService on first use and hands that same instance to every caller after; each
 * other getter here just returns getService().
 */
package unnamed;

import app.core.RequestSigner;

/**
 * Holds the ApiService, made once over RequestSigner's Retrofit: the OkHttp client and signer of
 * app.core.HttpClient.
 */
public final class ApiClient {
    private static ApiService service;

    /**
     * Synchronized so that two threads asking at once cannot each create and keep a different
     * service.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            service = RequestSigner.INSTANCE.getPlainRetrofit().create(ApiService.class);
        }
        return service;
    }

    public static ApiService getApi() { return getService(); }

    public static ApiService service() { return getService(); }

    public static ApiService api() { return getService(); }

    public static ApiService instance() { return getService(); }

    public static ApiService get() { return getService(); }

    public static ApiService getApiService() { return getService(); }

    public static ApiService apiService() { return getService(); }

}
