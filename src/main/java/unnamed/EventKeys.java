package unnamed;

/**
 * Tags of the events sent on RxBus.
 */
public class EventKeys {
    public static final String NETWORK_STATE = "NETWORK_STATE";
}
