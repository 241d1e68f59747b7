package unnamed;

import java.util.ListIterator;

/**
 * Callback that receives a {@link ListIterator} over {@link ListItem}s.
 */
public interface ListIteratorCallback {

    /**
     * Implementations may add, remove or replace items through the iterator.
     */
    void modifyIterator(ListIterator<ListItem> iterator);
}
