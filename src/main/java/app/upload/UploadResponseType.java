/*
 * Captures the generic type ApiResponse<UploadTicket> so Gson parses the response data as an
 * UploadTicket.
 */
package app.upload;

import com.google.gson.reflect.TypeToken;

import unnamed.ApiResponse;
import unnamed.UploadTicket;

class UploadResponseType extends TypeToken<ApiResponse<UploadTicket>> {
    public UploadResponseType() {
    }
}
