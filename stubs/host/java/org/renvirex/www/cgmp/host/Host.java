// Stand-in for the device's service binding: Robolectric does not create a bound service by
// itself, so the host creates the library service the app binds (FileDownloader's, in its
// default separate-process mode) and hands their binders on.
package org.renvirex.www.cgmp.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    public static void bindServices() {
        bind(FileDownloadService.SeparateProcessService.class);
    }

    private static void bind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }
}
