/*
 * Lets the user pick one of seven dial styles from a row of clock previews and save the choice.
 * onCreate gives the i-th preview dial index i and sends its clicks to DialSlotClickListener.
 * refreshSelection highlights the preview that matches the activity's own
 * clockView.settings.dialType and redraws every preview. OK stores that dialType, refreshes the
 * clocks through SpeechController and closes the screen.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.billing.ClockConfigActivity;
import app.billing.DialSlotClickListener;

import util.SpeechController;

public class SetDial extends ClockConfigActivity {

    public final DialSlotClickListener clickListener = new DialSlotClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_dial);
        super.onCreate(savedInstanceState);

        // Needs at least seven ViewClock children in previewLayout; the local clockView shadows
        // the activity field, so only the previews get a fixed dial index here.
        for (int i = 0; i < 7; i++) {
            ViewClock clockView = (ViewClock) previewLayout.getChildAt(i);
            clockView.settings.dialType = i;
            clockView.setOnClickListener(clickListener);
            clockView.setSoundEffectsEnabled(true);
        }

        HorizontalScrollView hs = findViewById(R.id.hs_preview);
        // HorizontalScrollView scrolls to the child that requests focus, so the strip opens with
        // the current choice visible, e.g. preview 5 when dialType is 5.
        hs.requestChildFocus(previewLayout.getChildAt(clockView.settings.dialType),
                previewLayout.getChildAt(clockView.settings.dialType));
        refreshSelection();
    }

    public final void refreshSelection() {
        for (int i = 0; i < previewLayout.getChildCount(); i++) {
            ViewClock view = (ViewClock) previewLayout.getChildAt(i);
            // Only the index equal to the chosen dialType gets the accent colour; with dialType 2,
            // child 2 is highlighted and every other child gets opaque light grey.
            view.setBackgroundColor(clockView.settings.dialType == i ?
                    getResources().getColor(R.color.colorAccent) : 0xfff0f0f0);

            view.drawer.minute = -1;
            view.invalidate();
        }
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // apply() commits the edit in the background, so finish() below does not wait on the
            // disk write.
            prefs.edit()
                    .putInt("dial_type", clockView.settings.dialType)
                    .apply();

            SpeechController.refreshClocks(this);
            SpeechController.afterSave(this, 0);
            finish();
        }
    }
}
