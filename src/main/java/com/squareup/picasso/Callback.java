package com.squareup.picasso;

/**
 * A callback for getting notified when the target image was successfully loaded and set into the target or
 * if an error happened trying to do so.
 */
public interface Callback {
  /**
   * Called once the image is loaded and set into the target.
   */
  public void onSuccess();
  /**
   * Called if loading the image or setting it into the target fails.
   */
  public void onError();

  /**
   * An empty {@link com.squareup.picasso.Callback} class which is helpful, when you're not
   * interested in all {@link com.squareup.picasso.Callback} messages and don't want to add
   * dummy methods to your code.
   */
  public class EmptyCallback implements Callback {

    /**
     * Holds no state, so a subclass needs no constructor arguments.
     */
    public EmptyCallback() {
    }

    /**
     * Left empty on purpose, so a subclass only overrides the method it cares about.
     */
    @Override
    public void onSuccess() {

    }

    /**
     * Left empty, so errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onError() {

    }
  }
}
