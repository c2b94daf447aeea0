/*
 * Answers every command APDU from an NFC reader with the same fixed payload followed by status
 * word 0x9000, and broadcasts ACTION_LOGIN_ATTEMPT so MainActivity can react. The command bytes
 * are never inspected. onDeactivated only logs the reason.
 */
package uk.dradevik.activator;

import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

public class NfcLoginService extends HostApduService {
    private static final String TAG = "NfcLoginService";

    // ISO 7816 status word 0x9000 (success)
    private static final byte[] STATUS_SUCCESS = new byte[]{(byte) 0x90, (byte) 0x00};
    private static final byte[] LOGIN_RESPONSE = "ALLOW_LOGIN_SECRET_KEY".getBytes();

    /**
     * Shared with MainActivity's receiver filter; both sides must use the same string.
     */
    public static final String ACTION_LOGIN_ATTEMPT = "uk.dradevik.activator.ACTION_LOGIN_ATTEMPT";

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Log.d(TAG, "Received APDU");

        // Notify the UI
        Intent intent = new Intent(ACTION_LOGIN_ATTEMPT);
        // Sent once per APDU, so a reader that sends several commands triggers several
        // notifications.
        sendBroadcast(intent);

        // Return the login response followed by the success status word
        byte[] response = new byte[LOGIN_RESPONSE.length + STATUS_SUCCESS.length];
        System.arraycopy(LOGIN_RESPONSE, 0, response, 0, LOGIN_RESPONSE.length);
        // With the 22-byte payload, the response is 24 bytes, and the status word sits at offsets
        // 22 and 23.
        System.arraycopy(STATUS_SUCCESS, 0, response, LOGIN_RESPONSE.length, STATUS_SUCCESS.length);
        
        return response;
    }

    @Override
    public void onDeactivated(int reason) {
        Log.d(TAG, "Deactivated: " + reason);
    }
}
