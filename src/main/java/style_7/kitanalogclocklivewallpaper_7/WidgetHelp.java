/*
 * Shows a static help screen from the widget_help layout and gives the action bar a back arrow
 * that closes the activity.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/** Explains how to add the widget by hand where the launcher cannot pin it. */
public class WidgetHelp extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_help);
        ActionBar actionBar = getActionBar();
        // getActionBar can return null, for example under a theme without an action bar, so the up
        // arrow is set only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow reports; finish returns to the previous screen
        // instead of starting a new one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
