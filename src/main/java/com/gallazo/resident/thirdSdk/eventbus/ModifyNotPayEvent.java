/*
 * Event-bus message whose only payload is a public, mutable Bundle.
 */
package com.gallazo.resident.thirdSdk.eventbus;

import android.os.Bundle;

public class ModifyNotPayEvent {
    public Bundle bundle;
}
