package uk.dradevik.activator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.HostApduService;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivatorTest {

    private static final byte[] SELECT_AID = {0, (byte) 0xA4, 4, 0, 7, (byte) 0xF0, 1, 2, 3, 4, 5, 6, 0};

    private final Application app = RuntimeEnvironment.getApplication();
    private final NfcLoginService service = Robolectric.buildService(NfcLoginService.class).create().get();

    private void nfc(boolean enabled) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled);
    }

    private ActivityController<MainActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static TextView view(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void assertScreen(MainActivity activity, int title, int description, float alpha, int button) {
        assertEquals(activity.getString(title), view(activity, R.id.status_title).getText().toString());
        assertEquals(activity.getString(description), view(activity, R.id.status_description).getText().toString());
        assertEquals(alpha, activity.findViewById(R.id.nfc_icon).getAlpha(), 0f);
        assertEquals(button, view(activity, R.id.nfc_settings_button).getVisibility());
    }

    @Test
    public void withoutNfcSaysUnsupported() {
        assertScreen(launch().get(), R.string.nfc_not_supported, R.string.nfc_unsupported_prompt, 0.3f, View.GONE);
    }

    @Test
    public void withNfcOffOpensItsSettings() {
        nfc(false);
        MainActivity activity = launch().get();
        assertScreen(activity, R.string.nfc_disabled, R.string.nfc_enable_prompt, 0.3f, View.VISIBLE);
        view(activity, R.id.nfc_settings_button).performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withNfcTurnedOnWhileAwayShowsReadyOnReturn() {
        nfc(false);
        ActivityController<MainActivity> controller = launch().pause();
        nfc(true);
        assertScreen(controller.resume().get(), R.string.nfc_ready, R.string.nfc_instructions, 1f, View.GONE);
    }

    @Test
    public void answersEachCommandWithTheLoginKeyAndSuccess() {
        byte[] expected = "ALLOW_LOGIN_SECRET_KEY\u0090\u0000".getBytes(StandardCharsets.ISO_8859_1);
        assertArrayEquals(expected, service.processCommandApdu(SELECT_AID, null));
        assertArrayEquals(expected, service.processCommandApdu(new byte[]{0, (byte) 0xB0, 0, 0}, null));
    }

    @Test
    public void showsEachLoginRequestWhileResumedBeforeAndroid13() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        showsEachLoginRequestWhileResumed();
    }

    @Test
    public void showsEachLoginRequestWhileResumed() {
        nfc(true);
        ActivityController<MainActivity> controller = launch();
        TextView title = view(controller.get(), R.id.status_title);
        service.processCommandApdu(SELECT_AID, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.nfc_login_requested), title.getText().toString());
        assertEquals(app.getColor(android.R.color.holo_green_dark), title.getCurrentTextColor());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.nfc_ready), title.getText().toString());
        assertEquals(view(controller.get(), R.id.status_description).getTextColors(), title.getTextColors());

        controller.pause();
        service.processCommandApdu(SELECT_AID, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.nfc_ready), title.getText().toString());
    }

    @Test
    public void isBoundForTheLoginAid() throws Exception {
        PackageManager pm = app.getPackageManager();
        ServiceInfo info = pm.queryIntentServices(new Intent(HostApduService.SERVICE_INTERFACE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0).serviceInfo;
        assertEquals(NfcLoginService.class.getName(), info.name);
        assertEquals(android.Manifest.permission.BIND_NFC_SERVICE, info.permission);
        XmlPullParser parser = info.loadXmlMetaData(pm, HostApduService.SERVICE_META_DATA);
        String aid = null;
        for (int event; (event = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("aid-filter")) {
                aid = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            }
        }
        assertEquals("F0010203040506", aid);
    }
}
