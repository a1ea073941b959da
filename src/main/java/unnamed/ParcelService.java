/*
 * Declares two operations: parcel lookup by ICC id and sending a message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public interface ParcelService {

  void queryParcels(String iccId, MediaResultSender<List<Parcel>> sender);

  void sendMessage(String phoneNumber, int status, Bundle bundle);
}
