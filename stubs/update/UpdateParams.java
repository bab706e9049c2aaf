// Stand-in for Google Play Billing (no network; the store answers unpaid).
package update;

/** Subscription update params: proration mode b, old purchase token c, original external transaction id d. */
public final class UpdateParams {
    public int b;
    public String c, d;
}
