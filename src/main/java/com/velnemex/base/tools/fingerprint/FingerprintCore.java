/*
 * Wraps the system fingerprint service for one activity. Check isSupport and
 * isHasEnrolledFingerprints, set the listener with setFingerprintManager, then call
 * startAuthenticate; results reach the listener. The cancellationSignal field marks a running
 * scan: startAuthenticate sets it, success, error or cancel clear it, and isAuthenticating reads
 * it. Call onDestroy when the activity ends, to stop scanning and drop the listener.
 */
package com.velnemex.base.tools.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * 指纹验证，基于系统的 FingerprintManager
 */
public class FingerprintCore {

    /**
     * onStartAuthenticateResult reports whether the scan could start; the other three methods
     * report how it went.
     */
    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        void onAuthenticateFailed(int helpId);

        void onAuthenticateError(int errId);

        void onStartAuthenticateResult(boolean isSuccess);
    }

    private FingerprintManager manager;
    private IFingerprintResultListener listener;
    private CancellationSignal cancellationSignal;

    public FingerprintCore(Activity activity) {
        // Any failure while looking up the service leaves manager null, which isSupport and
        // isHasEnrolledFingerprints then report as false.
        try {
            manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Throwable e) {
            manager = null;
        }
    }

    public void setFingerprintManager(IFingerprintResultListener listener) {
        this.listener = listener;
    }

    public boolean isSupport() {
        try {
            // A null manager or a SecurityException both read as unsupported.
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return cancellationSignal != null;
    }

    public void startAuthenticate() {
        cancellationSignal = new CancellationSignal();
        try {
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    cancellationSignal = null;
                    if (listener != null) listener.onAuthenticateSuccess();
                }

                @Override
                public void onAuthenticationFailed() {
                    // A finger that does not match does not end the scan, so the signal is kept;
                    // helpId is always 0 here.
                    if (listener != null) listener.onAuthenticateFailed(0);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // An error ends the scan, so the signal is cleared before the listener runs.
                    cancellationSignal = null;
                    if (listener != null) listener.onAuthenticateError(errorCode);
                }
            }, null);
            // Reported once authenticate returns without throwing.
            if (listener != null) listener.onStartAuthenticateResult(true);
        } catch (SecurityException e) {
            // The scan did not start; clearing the signal keeps isAuthenticating false.
            cancellationSignal = null;
            if (listener != null) listener.onStartAuthenticateResult(false);
        }
    }

    public void cancelAuthenticate() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // The field is cleared here at once, without waiting for the error callback.
            cancellationSignal = null;
        }
    }

    public void onDestroy() {
        cancelAuthenticate();
        // With the listener gone, any later callbacks from the system are ignored.
        listener = null;
    }
}
