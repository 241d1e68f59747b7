package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/**
 * A tuple containing a timed value.
 *
 * @param <T> the value type
 */
public final class Timed<T> {

    /**
     * The value.
     */
    public final T value;

    /**
     * The time.
     */
    public final long time;

    /**
     * The unit.
     */
    public final TimeUnit unit;

    /**
     * Creates the tuple with the value and time.
     *
     * @param value the value
     * @param time  the time in the given time unit
     * @param unit  the unit of time
     */
    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only unit is checked for null. The value is stored as given, and hashCode and equals
        // accept a null value.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * Returns the time associated with the value.
     *
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * Converts the time value carried by this object to the given target unit.
     *
     * @param unit the time unit to convert the time to
     * @return the converted time value
     */
    public long convertTime(@NonNull TimeUnit unit) {
        // TimeUnit.convert truncates toward zero, so 1500 ms becomes 1 second. Results that
        // overflow are clamped to Long.MAX_VALUE or Long.MIN_VALUE.
        return unit.convert(time, this.unit);
    }

    /**
     * Returns the unit of time associated with the value.
     *
     * @return the unit
     */
    @NonNull
    public TimeUnit getUnit() {
        return unit;
    }


    /**
     * Returns the contained value.
     *
     * @return the value
     */
    @NonNull
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        // The type argument is not compared. Two instances are equal when value, time and unit all
        // match.
        if (other instanceof Timed) {
            Timed<?> otherTimed = (Timed<?>) other;
            return ObjectHelper.equals(value, otherTimed.value)
                    && time == otherTimed.time
                    && ObjectHelper.equals(unit, otherTimed.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        final long timeValue = time;
        result = 31 * result + (int) (timeValue ^ (timeValue >>> 31));
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Timed[time=").append(time)
                .append(", unit=").append(unit)
                .append(", value=").append(value)
                .append("]").toString();
    }
}
