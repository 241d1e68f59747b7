package unnamed;

/**
 * Receives start, stop, pause and resume events for a d7 transition.
 */
public interface TransitionListener {

  void onStart(d7 transition);

  void onStop(d7 transition);

  void onPause(d7 transition);

  void onResume(d7 transition);

}
