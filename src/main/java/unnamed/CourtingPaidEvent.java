package unnamed;

/**
 * Posted when a ring bought on the couple mall page is paid; data is that page.
 */
public final class CourtingPaidEvent extends EventBus.Event {
    public static final int TYPE = 6610;

    public CourtingPaidEvent(MallProductFragment fragment) {
        super(TYPE);
        this.data = fragment;
    }
}
