/*
 * Video verification screen. On creation it fetches the current verification detail and, for an
 * already submitted video, shows its thumbnail with the submit controls locked. Tapping the picker
 * or preview area launches the system video picker with request code 66, and onActivityResult
 * checks the clip length, stores videoUri and shows a scaled thumbnail. The submit button shows a
 * loading indicator and runs an UploadTask on DownloadExecutors. The upload callbacks then call
 * the uploadVideo action and lock the controls on success, and each of their paths hides the
 * indicator.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.upload.MultipartUploader;
import app.upload.UploadTask;
import app.widget4.RoundImageView;

import com.ysl.talk.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.DownloadExecutors;
import unnamed.ImageLoader;
import unnamed.ResponseChecker;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UploadResult;
import unnamed.VersionUtil;
import unnamed.VerifyDetail;

public class VideoVerifyActivity extends BaseActivity implements View.OnClickListener, MultipartUploader.UploadCallback {
    public TextView statusText;
    public RelativeLayout pickLayout;
    public TextView hintText;
    public TextView submitButton;
    public RelativeLayout submitLayout;
    public RoundImageView previewImage;
    public static final int UNSET_STATE;
    /**
     * Set only after a picked clip passes the 5 to 16 second check. It is what the submit button
     * hands to UploadTask, and it stays null until then.
     */
    public Uri videoUri;

    /**
     * Upload callback. A non-null result triggers the uploadVideo action, whose response or error
     * callback hides the loading indicator. A null result hides it straight away, because the
     * non-null branch returns before reaching that call.
     */
    @Override
    public final void onSuccess(UploadResult result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (result != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> map = ApiParams.buildActionParams("Action/VideoChat.uploadVideo");
            map.put("video_url", null);
            HttpClient.request(map, new ResponseParser<String>() {
                @Override
                public final void onResponse(String body, int statusCode, int cacheTtl, Object extra) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String responseBody = body;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CacheManager.hideLoading();
                    // Only a 200 reply is parsed. Any other status leaves the controls as they
                    // are, with only the indicator hidden.
                    if (statusCode == 200) {
                        try {
                            JSONObject object = new JSONObject(responseBody);
                            String errorMessage = ResponseChecker.getErrorMessage(object);
                            // An empty error message counts as acceptance. The submit area and
                            // button are disabled, and the button shows the same text onCreate
                            // uses for an already uploaded video.
                            if (TextUtils.isEmpty(errorMessage)) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                submitLayout.setEnabled(false);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                hintText.setVisibility(View.GONE);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                submitButton.setEnabled(false);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                submitButton.setText(RcApplication.getStringRes(R.string.ajt));
                            } else {
                                VideoVerifyActivity videoVerifyActivity = VideoVerifyActivity.this;
                                ToastUtil.showText(videoVerifyActivity, errorMessage);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the indicator has
                            // already been hidden above.
                            e.printStackTrace();
                        }
                    }
                }

                // Errors also hide the loading indicator.
                @Override
                public final void onError(int responseCode, int errorCode, Object headers, String responseBody) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CacheManager.hideLoading();
                }
            });
            return;
        }
        CacheManager.hideLoading();
    }

    /**
     * Upload failure only dismisses the indicator shown by onClick. The picked clip and the
     * controls stay as they are, so submit can be pressed again.
     */
    @Override
    public final void onFailure() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        long duration;
        Bitmap resizedThumbnail;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        // 66 is the request code onClick uses when it launches the picker. Cancelled picks or a
        // missing intent leave the screen unchanged.
        if (requestCode == 66 && resultCode == Activity.RESULT_OK && data != null) {
            Uri localVideoUri = data.getData();
            String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            // The query result is not null-checked and is closed on both the rejection and the
            // successful paths.
            Cursor query = getContentResolver().query(localVideoUri, projection, null, null, null);
            query.moveToFirst();
            // The file path from the DATA column is used later for the thumbnail, while the
            // duration fallbacks read through the content URI.
            String videoPath = query.getString(query.getColumnIndex(projection[0]));
            duration = query.getLong(query.getColumnIndex(projection[1]));
            // Only clips between 5 and 16 seconds are accepted; fall back to other duration sources first
            if (duration < 5000 || duration > 16000) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Reset to zero so that, if the retriever throws, the value stays out of range and
                // the MediaPlayer fallback still runs.
                duration = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(this, localVideoUri);
                    duration = StringUtils.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e4) {
                    }
                }
            }
            // Second fallback: prepare a MediaPlayer on the URI and read its length in
            // milliseconds, again with zero standing for failure. For example, a 3000 ms clip
            // fails all three checks and reaches the toast below.
            if (duration < 5000 || duration > 16000) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MediaPlayer mp = new MediaPlayer();
                duration = 0;
                try {
                    mp.setDataSource(RcApplication.getInstance(), localVideoUri);
                    mp.prepare();
                    duration = (long) mp.getDuration();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                mp.stop();
                mp.release();
            }
            // The limits are inclusive, so 5000 ms and 16000 ms both pass, while 16001 ms is
            // rejected with a toast.
            if (duration < 5000 || duration > 16000) {
                ToastUtil.showRes(this, R.string.alw);
                query.close();
                return;
            }
            // Stored before the thumbnail step, so a clip whose frame cannot be read is still what
            // submit uploads, even though the layouts are not switched.
            videoUri = localVideoUri;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bitmap bitmap = null;
            if (VersionUtil.isSupported()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                try {
                    metadataRetriever.setDataSource(videoPath);
                    // A negative time lets the retriever return any frame it considers
                    // representative instead of one at a fixed position.
                    bitmap = metadataRetriever.getFrameAtTime(-1);
                } catch (RuntimeException e3) {
                    // no frame available; the retriever is released below
                } catch (Throwable th) {
                    // Any other throwable still releases the retriever before it is rethrown.
                    try {
                        metadataRetriever.release();
                    } catch (Exception e5) {
                    }
                    throw th;
                }
                try {
                    metadataRetriever.release();
                } catch (Exception e6) {
                }
                if (bitmap != null) {
                    int originalWidth = bitmap.getWidth();
                    int originalHeight = bitmap.getHeight();
                    int maxDimension = Math.max(originalWidth, originalHeight);
                    // Scales so the longer side becomes 512 while keeping the aspect ratio. A
                    // 1920x1080 frame uses the factor 512/1920 = 0.2667 and becomes 512x288, while
                    // frames already within 512 are kept as they are.
                    if (maxDimension > 512) {
                        float maxWidth = 512.0F;
                        maxWidth /= (float) maxDimension;
                        resizedThumbnail = Bitmap.createScaledBitmap(bitmap, Math.round(((float) originalWidth) * maxWidth), Math.round(((float) originalHeight) * maxWidth), true);
                    } else {
                        resizedThumbnail = bitmap;
                    }
                } else {
                    resizedThumbnail = null;
                }
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                try {
                    metadataRetriever.setDataSource(videoPath);
                    // A new SeekBar has progress 0, so the frame is taken at time 0 with option 2,
                    // the closest sync frame. A missing or non-numeric duration makes parseInt
                    // throw, which is caught and leaves no thumbnail.
                    SeekBar seekBar = new SeekBar(this);
                    seekBar.setMax(Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000);
                    resizedThumbnail = metadataRetriever.getFrameAtTime((long) seekBar.getProgress(), 2);
                } catch (RuntimeException e8) {
                    resizedThumbnail = null;
                }
                try {
                    metadataRetriever.release();
                } catch (Exception e7) {
                }
            }
            query.close();
            // Only a readable frame switches the screen from the picker to the preview with the
            // submit area.
            if (resizedThumbnail != null) {
                pickLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);
                previewImage.setImageBitmap(resizedThumbnail);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dj);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToolbarHelper.setup(getToolbar(), this, R.string.al9, clickListener);
        statusText = findViewById(R.id.b5n);
        pickLayout = findViewById(R.id.adt);
        pickLayout.setOnClickListener(this);
        TextView pickHintText = findViewById(R.id.b50);
        pickHintText.setText(RcApplication.getStringRes(R.string.al8));
        submitLayout = findViewById(R.id.a9s);
        submitLayout.setOnClickListener(this);
        previewImage = findViewById(R.id.z8);
        hintText = findViewById(R.id.b0m);
        hintText.setText(RcApplication.getStringRes(R.string.aa_));
        TextView step1TextView = findViewById(R.id.b51);
        step1TextView.setText(RcApplication.getStringRes(R.string.a6t));
        TextView step2TextView = findViewById(R.id.b52);
        step2TextView.setText(RcApplication.getStringRes(R.string.al_));
        TextView step3TextView = findViewById(R.id.b53);
        step3TextView.setText(RcApplication.getStringRes(R.string.ala));
        TextView step4TextView = findViewById(R.id.b54);
        step4TextView.setText(RcApplication.getStringRes(R.string.alb));
        TextView step5TextView = findViewById(R.id.b55);
        step5TextView.setText(RcApplication.getStringRes(R.string.alc));
        submitButton = findViewById(R.id.b3g);
        submitButton.setText(RcApplication.getStringRes(R.string.ai5));
        submitButton.setOnClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Fetches the existing verification so the screen reflects it. The status text depends on
        // whether state is 2, and a type 1 record with a URL shows that video's thumbnail with the
        // controls locked as after a successful upload.
        HttpClient.request(ApiParams.buildActionParams("Action/VideoChat.getVideoVerifyDetail"), new ResponseParser<ApiResponse<VerifyDetail>>() {
            @Override
            public final void onResponse(ApiResponse<VerifyDetail> body, int statusCode, int cacheTtl, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<VerifyDetail> response = body;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Unsuccessful responses and request errors change nothing, leaving the views as
                // set up above.
                if (response.isSuccess()) {
                    VerifyDetail detail = response.data;
                    int state = detail.getState();
                    if (state == 2) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        statusText.setText(RcApplication.getStringRes(R.string.is));
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        statusText.setText(RcApplication.getStringRes(R.string.alv));
                    }
                    if (detail.getType() == 1 && !TextUtils.isEmpty(detail.getUrl())) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        pickLayout.setVisibility(View.GONE);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        submitLayout.setVisibility(View.VISIBLE);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        submitLayout.setEnabled(false);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ImageLoader.getInstance().loadInto(detail.getUrl(), previewImage);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        hintText.setVisibility(View.GONE);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        submitButton.setEnabled(false);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        submitButton.setText(RcApplication.getStringRes(R.string.ajt));
                    }
                }
            }

            @Override
            public final void onError(int responseCode, int errorCode, Object headers, String responseBody) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both the picker area and the preview area reopen the video picker, so a chosen clip can
        // be replaced. An exception while starting it, such as no app handling ACTION_PICK, is
        // swallowed.
        if (view.getId() == R.id.a9s || view.getId() == R.id.adt) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(pickIntent, 66);
            } catch (Exception e) {
            }
        } else if (view.getId() == R.id.b3g) {
            // The indicator shown here is dismissed in onSuccess, onFailure or the uploadVideo
            // request callbacks. The activity is passed inside a WeakReference, so the task holds
            // it only weakly.
            CacheManager.showLoading(this);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            DownloadExecutors.getInstance().execute(new UploadTask(videoUri, new WeakReference(this)));
        }
    }

    static {
        UNSET_STATE = 0;
    }
}
