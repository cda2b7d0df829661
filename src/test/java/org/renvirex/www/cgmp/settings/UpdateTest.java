/*
 * Follows an app update from Settings to the installer. The update row must show the newest
 * version, the click must ask for storage permission before the new-version dialog appears, and
 * confirming the dialog must start UpdateService. The service is then built by hand from that
 * intent, and the main looper is stepped until an activity starts. Finally the test checks the
 * notification title seen during the download, and that the installer intent points through the
 * app's FileProvider at a file whose bytes equal the APK the server serves.
 */
package org.renvirex.www.cgmp.settings;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.FileIOUtils;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.update.UpdateService;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.time.Duration;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends SettingsArea {

    @Test
    public void rowShowsTheNewestVersionAndTheCheckInstallsIt() throws Exception {
        SettingsActivity s = settings();
        TextView row = s.findViewById(R.id.tv_update_apk_val);
        // The row is filled once the version request answers.
        waitFor("update row", () -> row.length() > 0);
        assertEquals("點擊升級至 1.1", row.getText().toString());
        s.findViewById(R.id.rl_update_apk).performClick();
        // without the storage permission the check waits for it
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The permission is granted on the shadow first, and then the result is delivered by hand
        // with request code 501.
        s.onRequestPermissionsResult(501, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_GRANTED});
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("發現新版本 1.1", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button confirms the update.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();

        // startedService skips any other services started earlier. The activities started so far
        // are then drained, so the loop below waits for a new one, the installer.
        Intent start = startedService(UpdateService.class);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // AppConfig keeps the storage paths of the JVM's first start, as one process would; the
        // FileProvider's root is made to agree with them
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConfig.PRIMARY_SDCARD_PATH));
        // startCommand calls the service's onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // FileDownloader posts its callbacks with a delay: the clock is moved on step by step, and
        // the notification is looked at between callbacks
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        String shown = null;
        // A ten-second wall-clock limit ends the loop if no activity starts; the assertions after
        // it then fail.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // When nothing is due, the looper clock moves on 10 ms and the thread sleeps 20 ms so
            // the downloader's threads can post work. Otherwise exactly one task runs.
            if (main.isIdle()) {
                main.idleFor(Duration.ofMillis(10));
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
            // All notifications are read on every pass, and the title of the last one listed is
            // kept. A title seen once stays in shown even if the notification later goes away.
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                shown = shadowOf(n).getContentTitle().toString();
            }
        }
        assertEquals("新版本更新", shown);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no installer was started", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app().getPackageName() + ".fileprovider", install.getData().getAuthority());
        // The downloaded file lies under AppConfig.DATA_PATH, named by the content URI's last path
        // segment, and must match the served APK byte for byte.
        assertArrayEquals(served("media/app/cgmp-1.1.apk"), FileIOUtils.readFile2BytesByStream(AppConfig.DATA_PATH + install.getData().getLastPathSegment()));
    }
}
