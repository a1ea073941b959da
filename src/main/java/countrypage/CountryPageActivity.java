/*
 * Companion.start passes the country's id and name as intent extras. The activity uses the name as
 * its title and shows a CountryRoomsFragment for the id in the content area.
 */
package countrypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.moment2.CountryRoomsFragment;
import app.ui.BaseActivity;

import unnamed.CountryInfo;

/**
 * One country's page (the room grid of that country), titled with its name.
 */
public final class CountryPageActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("country_name"));
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CountryRoomsFragment.newInstance(getIntent().getStringExtra("country_id")))
                    .commit();
        }
    }

    public static final class Companion {
        public final void start(Context context, CountryInfo countryInfo) {
            Intent intent = new Intent(context, CountryPageActivity.class);
            intent.putExtra("country_id", countryInfo.getCountryId());
            intent.putExtra("country_name", countryInfo.getName());
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires a new task.
            if (!(context instanceof android.app.Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
