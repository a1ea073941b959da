/*
 * Hosts one web page fragment inside an activity layout. onCreate builds the fragment from the
 * launch intent's extras through createFragment, makes this activity its host, and places it in
 * the content container with a fragment transaction. Touches on the title bar are forwarded to
 * that container, and a click on one header view closes the activity. An instance recreated from
 * saved state finishes itself at once.
 */
package app.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ysl.talk.R;
import app.runtime.CallCounter;

import app.widget3.WebContainerView;

import unnamed.WebPageFragment;
import unnamed.WebFragmentFactory;

public class FragmentHostActivity extends WebViewActivity {
    public View contentContainer;

    @Override
    public WebContainerView.WebJSInterface createJsInterface(WebContainerView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return super.createJsInterface(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br);
        this.findViewById(R.id.awf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                FragmentHostActivity.this.finish();
            }
        });
        // createFragment is public and can be overridden to supply another fragment; getExtras
        // returns null when the intent carries no extras, and that null is passed on unchanged.
        webFragment = createFragment(getIntent().getExtras());
        webFragment.setHost(this);
        contentContainer = findViewById(R.id.az9);
        getSupportFragmentManager().beginTransaction().replace(R.id.az9, webFragment).commit();

        getTitleBar().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The same MotionEvent is handed to the container, and returning false means the
                // listener does not consume it, so the title bar still runs its own touch
                // handling.
                FragmentHostActivity.this.contentContainer.dispatchTouchEvent(event);
                return false;
            }
        });
        // The recreated activity closes instead of showing the page again, even though the
        // fragment transaction above has already been committed.
        if (savedInstanceState != null) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
    }

    public WebPageFragment createFragment(Bundle args) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return WebFragmentFactory.create(args, this);
    }

    /**
     * Goes through onBackPressed rather than finish, so any back handling defined in this class
     * hierarchy still runs.
     */
    public void finishActivity() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        onBackPressed();
    }
}
