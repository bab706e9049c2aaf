package app.billing;

import android.view.View;

/** A gradient cell: picks its tag colour and keeps the row as it is. */
public final class GradientClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    public GradientClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.animateToColor((Integer) view.getTag());
    }
}
