package com.squareup.otto;

import android.os.Looper;

/**
 * Thread logic for Bus.
 *
 */
public interface ThreadEnforcer {

  /**
   * Enforce thread logic for a Bus.
   *
   * @param bus The Bus to enforce thread logic on.
   */
  void enforce(Bus bus);

  /**
   * Do not enforce thread confinement for a Bus.
   */
  public static final ThreadEnforcer ANY = new ThreadEnforcer() {
    // Never throws, so calls are accepted from any thread.
    @Override public void enforce(Bus bus) { }
  };

  /**
   * Enforce that all Bus methods are called on the main Android thread.
   */
  public static final ThreadEnforcer MAIN = new ThreadEnforcer() {
    @Override public void enforce(Bus bus) {
      // A thread with no Looper gets null here. That never equals the main Looper, so such a
      // thread is rejected too.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        // The message names the bus and the calling thread's Looper, which is null for a thread
        // without one.
        throw new IllegalStateException(
            "Event bus "
                + bus
                + " accessed from non-main thread "
                + Looper.myLooper());
      }
    }
  };
}
