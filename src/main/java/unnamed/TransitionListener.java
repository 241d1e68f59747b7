package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Receives start, stop, pause and resume events for a Postcard transition.
 */
public interface TransitionListener {

  void onStart(Postcard transition);

  void onStop(Postcard transition);

  void onPause(Postcard transition);

  void onResume(Postcard transition);

}
