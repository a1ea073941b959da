/*
 * Gson type token capturing the generic type ApiResponse<PhotoListHolder> for parsing responses.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import unnamed.ApiResponse;
import unnamed.PhotoListHolder;

class BackPhotoActivity$1$1 extends TypeToken<ApiResponse<PhotoListHolder>> {
    public BackPhotoActivity$1$1() {
    }
}
