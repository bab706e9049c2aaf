package app.billing;

import android.view.View;

/** A preset swatch: its tag colour becomes the picked colour and the base of the gradient row. */
public final class PresetColorClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    public PresetColorClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int color = (Integer) view.getTag();
        dialog.animateToColor(color);
        dialog.applyGradient(color);
    }
}
