package app.ui;

import android.os.Bundle;

import com.ysl.talk.R;

/** The back photos page's help row (c7): what the back photos are and how the page's places and cover are used. */
public class BackPhotoHelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_photo_help);
        setToolbarTitle(R.string.ga);
    }
}
