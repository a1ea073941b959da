package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the image picker screen is opened for; passed to it under "key_config".
 */
public final class PickerConfig implements Serializable {
    public boolean crop;
    public float aspectRatio;
    public boolean takePhoto;
    public boolean showCamera;
    public int cameraFacing;
    public int requestCode;
    public int maxCount;
    public boolean singleMode;
    public boolean enablePreview;
    public ArrayList<String> selectedPaths;
}
