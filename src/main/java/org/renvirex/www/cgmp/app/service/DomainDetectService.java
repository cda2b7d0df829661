/*
 * Finds a reachable API host and then reinitializes the HTTP client. The base URLs are pinged in
 * list order, and the first one that answers becomes the base URL. If none answers, the current
 * base URL is kept. init runs in both cases.
 */
package org.renvirex.www.cgmp.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.app.utils.DomainUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class DomainDetectService extends IntentService {

    public DomainDetectService() {
        super("NetDetectService");
    }



    /**
     * Starts the IntentService, which runs onHandleIntent on its worker thread, so the blocking
     * pings stay off the caller's thread.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DomainDetectService.class);
        context.startService(intent);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        LogCG.d("onHandleIntent");

        for (int i = 0; i < RetrofitService.BASE_URL_LIST.length; i++) {
            if (DomainUtils.isAvailableByPing(RetrofitService.BASE_URL_LIST[i])) {
                RetrofitService.updateBaseUrl(RetrofitService.BASE_URL_LIST[i]);
                break;
            }
        }

        RetrofitService.init();
    }


}
