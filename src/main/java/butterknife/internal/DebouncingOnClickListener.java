/*
 * Lets only one click through across every subclass instance, because the static flag is cleared
 * on a click and set again only when the view's posted ENABLE_AGAIN runs.
 */
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        public void run() {
            DebouncingOnClickListener.enabled = true;
        }
    };

    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
