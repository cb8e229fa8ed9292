// Stands in for: the push service's cloud between the app's backend and the phones. Kind: hook.
// StubServer pushes through it to the phone end the JPush stand-in sets when the app runs in the
// same JVM (the start, the tests); with the server alone there is none and nothing is delivered.
package stubserver;

public class PushHook {

    /** A phone's end: a notification when alert is set, else a message; extras is a JSON object. */
    public interface Device {
        void push(String registrationId, String alert, String message, String extras);
    }

    public static volatile Device sDevice;

    static void push(String registrationId, String alert, String message, String extras) {
        Device device = sDevice;
        if (device != null && registrationId != null)
            device.push(registrationId, alert, message, extras);
    }
}
