/*
 * Shows whether the device's NFC is missing, off or ready, and briefly flags each login broadcast
 * sent by NfcLoginService. onCreate binds the views and the adapter. onResume refreshes the status
 * and registers the receiver, and onPause unregisters it, so broadcasts are handled only while the
 * activity is resumed. A received broadcast turns the title green, and three seconds later
 * checkNfcStatus restores the normal text.
 */
package uk.dradevik.activator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class MainActivity extends AppCompatActivity {

    private TextView statusTitle;
    private TextView statusDescription;
    private Button nfcSettingsButton;
    private ImageView nfcIcon;
    /**
     * Null when the device has no NFC hardware; checkNfcStatus tests this before calling
     * isEnabled.
     */
    private NfcAdapter nfcAdapter;

    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action even though the registered filter matches only this one.
            if (NfcLoginService.ACTION_LOGIN_ATTEMPT.equals(intent.getAction())) {
                showLoginSuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // Pads the root by the system bar insets, because edge-to-edge drawing would otherwise
        // place content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        statusTitle = findViewById(R.id.status_title);
        statusDescription = findViewById(R.id.status_description);
        nfcSettingsButton = findViewById(R.id.nfc_settings_button);
        nfcIcon = findViewById(R.id.nfc_icon);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        nfcSettingsButton.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the NFC settings screen shows the new adapter
        // state.
        checkNfcStatus();
        // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps; NfcLoginService sends from
        // within this app, so its broadcasts still arrive.
        ContextCompat.registerReceiver(this, loginReceiver,
                new IntentFilter(NfcLoginService.ACTION_LOGIN_ATTEMPT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; calling unregisterReceiver for a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(loginReceiver);
    }

    private void showLoginSuccess() {
        statusTitle.setText(R.string.nfc_login_requested);
        statusTitle.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_dark));

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            checkNfcStatus();
            // The title's original colors are never saved, so the description's color list is
            // copied back onto the title.
            statusTitle.setTextColor(statusDescription.getTextColors());
        }, 3000);
    }

    /**
     * Picks one of three states in order: no adapter (button hidden), adapter off (button shown so
     * the user can enable NFC), or adapter on (icon at full opacity). Only the second state offers
     * the settings button.
     */
    private void checkNfcStatus() {
        if (nfcAdapter == null) {
            statusTitle.setText(R.string.nfc_not_supported);
            statusDescription.setText(R.string.nfc_unsupported_prompt);
            nfcIcon.setAlpha(0.3f);
            nfcSettingsButton.setVisibility(Button.GONE);
        } else if (!nfcAdapter.isEnabled()) {
            statusTitle.setText(R.string.nfc_disabled);
            statusDescription.setText(R.string.nfc_enable_prompt);
            nfcIcon.setAlpha(0.3f);
            nfcSettingsButton.setVisibility(Button.VISIBLE);
        } else {
            statusTitle.setText(R.string.nfc_ready);
            statusDescription.setText(R.string.nfc_instructions);
            nfcIcon.setAlpha(1.0f);
            nfcSettingsButton.setVisibility(Button.GONE);
        }
    }
}
