/*
 * Gson-mapped holder for a photo_list object that carries up to five path strings under the keys
 * path1 to path5. Every getter also updates the shared ReadTracker.readCount before it returns its
 * field.
 */
package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class PhotoListHolder implements Serializable {

    /**
     * Stays null if the JSON has no photo_list, so callers of getPhotoList must handle null.
     */
    @SerializedName("photo_list")
    private PhotoPaths photoList;

    public final static class PhotoPaths {

        /**
         * Each path field is null when its key is missing from the JSON.
         */
        @SerializedName("path1")
        private String firstPath;

        @SerializedName("path2")
        private String secondPath;

        @SerializedName("path3")
        private String thirdPath;

        @SerializedName("path4")
        private String fourthPath;

        @SerializedName("path5")
        private String fifthPath;

        public final String getFifthPath() {
            // Replaces the counter with the bitwise complement of readCount/13, using integer
            // division: 26 becomes ~2, which is -3.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.fifthPath;
        }

        public final String getFirstPath() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.firstPath;
        }

        public final String getFourthPath() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.fourthPath;
        }

        public final String getSecondPath() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.secondPath;
        }

        public final String getThirdPath() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.thirdPath;
        }
    }

    public final PhotoPaths getPhotoList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.photoList;
    }
}
