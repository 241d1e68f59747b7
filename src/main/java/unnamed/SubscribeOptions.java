/*
 * Immutable holder for one subscriber's EventBus settings: name, event type, ThreadMode, priority
 * and sticky flag. All fields are public final and set once by the full constructor, which the two
 * shorter constructors delegate to.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public class SubscribeOptions {

    public final String name;

    public final ThreadMode threadMode;

    public final Class<?> eventType;

    public final int priority;

    public final boolean sticky;

    /**
     * Values are stored as given, with no null or range checks; eventType comes before threadMode
     * in the parameter list.
     */
    public SubscribeOptions(String name, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.name = name;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Defaults to ThreadMode.POSTING, priority 0 and not sticky; the three-argument form keeps the same
     * priority and sticky defaults.
     */
    public SubscribeOptions(String name, Class<?> eventType) {
        this(name, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscribeOptions(String name, Class<?> eventType, ThreadMode threadMode) {
        this(name, eventType, threadMode, 0, false);
    }
}
