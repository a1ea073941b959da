/*
 * Base activity paired with a presenter created by the subclass's createPresenter. The constructor
 * builds the presenter, and onCreate inflates a fixed layout into the presenter's root view, sets
 * it as content, installs an optional toolbar as the action bar and gives the list and placeholder
 * views to the presenter before calling the onViewsBound hook. The presenter is cleared in
 * onDestroy and rebuilt on state restore if missing. Any exception from createPresenter becomes a
 * RuntimeException that drops the cause.
 */
package app.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ysl.talk.R;

import app.ui.BaseActivity;

import app.widget4.PlaceholderView;

import unnamed.ListPanel;
import unnamed.ViewCache;
import unnamed.ViewHolderBase;

public abstract class BaseMvpActivity<T extends ViewHolderBase> extends BaseActivity {

    public T presenter;
    public BackClickListener backClickListener;
    public Toolbar toolbar2;

    public BaseMvpActivity() {
        try {
            // This runs inside the base constructor, before the subclass's own field initializers,
            // so createPresenter must not depend on them.
            this.presenter = (T) createPresenter();
        } catch (Exception e) {
            throw new RuntimeException("create BPH error");
        }
    }

    public abstract ListPanel createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.backClickListener = new BackClickListener();

        ((ViewCache) this.presenter).rootView = getLayoutInflater().inflate(R.layout.bi, null, false);
        setContentView(((ViewCache) this.presenter).rootView);

        this.toolbar2 = (Toolbar) ((ListPanel) this.presenter).findView(R.id.a_p);
        // Layouts without the toolbar view skip the action bar setup.
        if (this.toolbar2 != null) {
            getDelegate().setSupportActionBar(this.toolbar2);
        }

        final ListPanel panel = (ListPanel) this.presenter;
        panel.listView = (ListView) panel.findView(R.id.a0u);
        panel.placeholderView = (PlaceholderView) panel.findView(R.id.a4e);
        // The hook runs after the list and placeholder are assigned, so overrides can use them.
        this.onViewsBound();
    }

    public void onViewsBound() {
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter = null;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A presenter rebuilt here has none of the views that onCreate assigned.
        if (this.presenter == null) {
            try {
                this.presenter = (T) this.createPresenter();
            } catch (Exception e) {
                throw new RuntimeException("create BPH error");
            }
        }
    }

    @Override
    public final void handleBackPress() {
        this.onBackPressed();
    }

    /**
     * Routes a view click to handleBackPress, which calls onBackPressed.
     */
    public final class BackClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            BaseMvpActivity.this.handleBackPress();
        }
    }
}
