package unnamed;

/** Page chosen on PageControlView (0-based index). */
public interface PageControlClickListener {
    void onPageClick(int index);
}
