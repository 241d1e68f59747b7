package unnamed;

/** Back button of com.talvirio.commonui.ReviewedTitle. */
public interface BackListener {
    void onBack();
}
