/*
 * Lets the user pick one of seven hand styles and three hand options, then save them. onCreate
 * gives the i-th preview hands index i and wires it to HandsSlotClickListener. It also seeds three
 * checkboxes from the activity's own clockView.settings, and each checkbox gets a
 * HandsCheckListener with its own index from 0 to 2. refreshSelection highlights the chosen style
 * and copies the three option flags into every preview, so all previews show the current options.
 * OK writes the style and the three flags to default preferences and closes the screen.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;

import app.billing.ClockConfigActivity;
import app.billing.HandsCheckListener;
import app.billing.HandsSlotClickListener;

import util.SpeechController;

public class SetHands extends ClockConfigActivity {

    public final HandsSlotClickListener clickListener = new HandsSlotClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_hands);
        super.onCreate(savedInstanceState);

        // Expects at least seven ViewClock children; the local clockView shadows the activity
        // field, so each preview keeps its own handsType.
        for (int i = 0; i < 7; i++) {
            ViewClock clockView = (ViewClock) previewLayout.getChildAt(i);
            clockView.settings.handsType = i;
            clockView.setOnClickListener(clickListener);
            clockView.setSoundEffectsEnabled(true);

        }

        // Runs before scrolling so the previews already carry the option flags and highlight when
        // the strip is brought to the selected one.
        refreshSelection();

        HorizontalScrollView hs = findViewById(R.id.hs_preview);
        // Focus on the chosen preview makes the HorizontalScrollView scroll it into view;
        // handsType 4 scrolls to the fifth preview.
        hs.requestChildFocus(previewLayout.getChildAt(clockView.settings.handsType),
                previewLayout.getChildAt(clockView.settings.handsType));

        // The checkboxes are set before their listeners are attached, so the initial setChecked
        // calls do not reach HandsCheckListener.
        CheckBox markerCheckBox = findViewById(R.id.hand_marker);
        markerCheckBox.setChecked(clockView.settings.showHandMarker);
        markerCheckBox.setOnCheckedChangeListener(new HandsCheckListener(this, 0));

        CheckBox tailCheckBox = findViewById(R.id.hand_tail);
        tailCheckBox.setChecked(clockView.settings.handTail);
        tailCheckBox.setOnCheckedChangeListener(new HandsCheckListener(this, 1));

        CheckBox secondCheckBox = findViewById(R.id.second_hand);
        secondCheckBox.setChecked(clockView.settings.showSecondHand);
        secondCheckBox.setOnCheckedChangeListener(new HandsCheckListener(this, 2));
    }

    public final void refreshSelection() {
        for (int i = 0; i < previewLayout.getChildCount(); i++) {
            ViewClock view = (ViewClock) previewLayout.getChildAt(i);
            // With handsType 3, child 3 gets the accent colour and the rest get opaque light grey.
            view.setBackgroundColor(clockView.settings.handsType == i ?
                    getResources().getColor(R.color.colorAccent) : 0xfff0f0f0);

            // Previews differ only in handsType; these three flags always follow the edited
            // settings, so toggling a checkbox and calling this method updates every preview.
            view.settings.showSecondHand = clockView.settings.showSecondHand;
            view.settings.handTail = clockView.settings.handTail;
            view.settings.showHandMarker = clockView.settings.showHandMarker;
            view.drawer.minute = -1;
            view.invalidate();
        }
    }

    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ok) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // All four values go into one editor, so the style and its options are applied
            // together.
            prefs.edit()
                    .putInt("hands_type", clockView.settings.handsType)
                    .putBoolean("show_hand_marker", clockView.settings.showHandMarker)
                    .putBoolean("hand_tail", clockView.settings.handTail)
                    .putBoolean("show_second_hand", clockView.settings.showSecondHand)
                    .apply();

            SpeechController.refreshClocks(this);
            SpeechController.afterSave(this, 0);

            finish();
        }
    }
}
