package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ApiException;

/**
 * An {@link ApiException} carrying a {@link Status}.
 */
public final class ApiStatusException extends ApiException {

  /**
   * Creates an {@link ApiStatusException} for the given status.
   *
   * @param status the status of the failed result.
   */
  public ApiStatusException(Status status) {
    super(status);
  }
}
