package unnamed;

import com.welravel.reviewed.bean.ClassActionInfo;

import java.util.ArrayList;
import java.util.List;

/** The one in-memory list of actions (strokes, undos, rewards, GIFs) recorded during a review. */
public class ClassActionRecorder {
    private static final ClassActionRecorder INSTANCE = new ClassActionRecorder();
    private final List<ClassActionInfo> actions = new ArrayList<>();

    public static ClassActionRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void addAction(ClassActionInfo info) {
        actions.add(info);
    }

    /** A copy, so a replay may walk it while new actions are added. */
    public synchronized List<ClassActionInfo> getActions() {
        return new ArrayList<>(actions);
    }

    public synchronized void clear() {
        actions.clear();
    }

    public synchronized void release() {
        actions.clear();
    }
}
