package app.billing;

/** Marks the activity that hosts ColorPickerDialog (SetColor); ColorDialogOkListener casts to it. */
public interface HostActivity {
}
