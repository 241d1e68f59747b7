/*
 * Holds up to ten int values in fixed slots, with a bitmask recording which slots were set so a
 * stored 0 can be told from an unset slot. The typed getters return the stored value only when the
 * slot's bit is set, else a fallback.
 */
package unnamed;

import java.util.Arrays;

public final class SlotSet {
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_4 = 4;

    public static final int NO_VALUE = 0xFFFF;

    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;


    public static final int SLOT_COUNT = 10;

    private final int[] slots = new int[SLOT_COUNT];
    // bit i marks slot i as set
    private int flags;

    public void clear() {
        flags = 0;
        Arrays.fill(slots, 0);
    }

    public int getSlot(int index) {
        // No flag check: an unset slot reads 0, and an index outside 0..9 throws
        // ArrayIndexOutOfBoundsException.
        return slots[index];
    }

    public boolean getBooleanSlot2OrDefault(boolean def) {
        // True only when the value equals exactly 1; a stored 2 gives false.
        return (((flags & (1 << SLOT_2)) != 0 ? slots[SLOT_2] : (def ? 1 : 0)) == 1);
    }

    public int getSlot1OrMinusOne() {
        return (((flags & (1 << SLOT_1)) != 0 ? slots[SLOT_1] : -1));
    }

    public int getSlot7OrNoValue() {
        return (flags & (1 << SLOT_7)) != 0 ? slots[SLOT_7] : NO_VALUE;
    }

    public int getSlot4OrDefault(int def) {
        return (flags & (1 << SLOT_4)) != 0 ? slots[SLOT_4] : def;
    }

    public int getSlot5OrDefault(int def) {
        return (flags & (1 << SLOT_5)) != 0 ? slots[SLOT_5] : def;
    }

    public int getSlot6OrDefault(int def) {
        return (flags & (1 << SLOT_6)) != 0 ? slots[SLOT_6] : def;
    }

    public boolean hasSlot(int index) {
        // The index is not range-checked, and Java masks shift counts to 5 bits, so hasSlot(33)
        // tests bit 1.
        return (flags & (1 << index)) != 0;
    }

    /**
     * Copies only slots set in the other instance, overwriting this one's values there and leaving
     * the rest untouched.
     */
    public void mergeFrom(SlotSet set) {
        for (int i = 0; i < SLOT_COUNT; ++i) {
            if (set.hasSlot(i)) {
                setSlot(i, set.getSlot(i));
            }
        }
    }

    public SlotSet setSlot(int index, int value) {
        // Out-of-range indices are ignored without error; returns this so calls can be chained.
        if (index >= 0 && index < slots.length) {
            flags |= (1 << index);
            slots[index] = value;
        }
        return this;
    }

    public int size() {
        // Counts how many distinct slots have been set since the last clear().
        return Integer.bitCount(flags);
    }
}
