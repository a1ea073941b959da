package unnamed;

import java.io.Serializable;

import app.common.ReadTracker;

public final class PhotoListHolder implements Serializable {

    @gv4("photo_list")
    private PhotoPaths photoList;

    public final static class PhotoPaths {

        @gv4("path1")
        private String firstPath;

        @gv4("path2")
        private String secondPath;

        @gv4("path3")
        private String thirdPath;

        @gv4("path4")
        private String fourthPath;

        @gv4("path5")
        private String fifthPath;

        public final String getFifthPath() {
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
