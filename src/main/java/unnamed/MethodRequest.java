/*
 * Sends the builder's request data to a remote service through one Binder transaction and then
 * completes the task.
 */
package unnamed;

import android.os.Parcel;

public final class MethodRequest extends RemoteExecutor {
    public final Builder builder;

    public MethodRequest(Builder builder, Feature[] features, boolean z) {
        super(features, z);
        this.builder = builder;
    }

    @Override
    public final void execute(ClientApi.ApiClient apiClient, TaskCompletionSource2 taskCompletionSource2) {
        try {
            RequestData data = (RequestData) this.builder.holder.value;
            BaseClient client = (RemoteClient) apiClient;
            ClientApi<ApiOptions> api = RemoteApis.API;
            ServiceProxy service = (RemoteService) client.getService();
            Parcel parcel = Parcel.obtain();
            // The interface token comes first, then a marker int: 0 when the data is null, or 1
            // followed by the data's own parcel form.
            parcel.writeInterfaceToken(service.descriptor);
            int mode = ParcelHelper.mode;
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with a null reply and flag 1, IBinder.FLAG_ONEWAY, so no
                // result is read back.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even if transact throws.
                parcel.recycle();
            }
            // The task completes with null only after the transaction returns; any failure skips
            // this line.
            taskCompletionSource2.setResult(null);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
