package text;

public abstract class Strings {
    /** Builds numbered names such as "slot_0". */
    public static String concat(String s, int i) {
        return s + i;
    }
}
