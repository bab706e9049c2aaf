/*
 * A preference row that builds its usual view and then passes the child with id yandex_view to
 * SpeechController.loadBanner, so a banner loads each time the row's view is created.
 */
package style_7.kitanalogclocklivewallpaper_7;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import util.SpeechController;

public class PreferenceAdmob extends Preference {

    public PreferenceAdmob(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        SpeechController.loadBanner(view.findViewById(R.id.yandex_view), false);
        return view;
    }
}
