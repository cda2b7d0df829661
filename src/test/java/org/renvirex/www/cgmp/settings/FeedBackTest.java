/*
 * Drives the feedback form reached from settings. It fills title, content and contact, can attach
 * an image through the picker flow, and then submits. It checks the toast, whether the screen
 * finishes, and what the server recorded at debug/feedback.
 */
package org.renvirex.www.cgmp.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.JsonObject;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackTest extends SettingsArea {

    private static FeedBackActivity form(String title, String content, String contact) {
        // open taps the settings row and returns the feedback activity it started.
        FeedBackActivity feedback = open(settings(), R.id.rl_feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.afb_et_title)).setText(title);
        ((EditText) feedback.findViewById(R.id.afb_et_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.afb_et_contact)).setText(contact);
        return feedback;
    }

    @Test
    public void feedbackWithAPickedImageReachesTheServer() throws Exception {
        FeedBackActivity feedback = form("播放問題", "視頻無法播放", "mail@example.com");
        // the picture: picked in the system picker that PhotoPickerActivity asks
        File png = new File(app().getCacheDir(), "picked.png");
        // The picked file holds served PNG bytes, so a real image has to be decoded.
        FileIOUtils.writeFileFromBytesByStream(png, served("media/img/logo.png"));
        feedback.findViewById(R.id.afb_iv_photo).performClick();
        // Started-for-result activities are not run, so each hop is built from the captured intent
        // and its result is handed back by hand.
        ShadowActivity.IntentForResult toPicker = shadowOf(feedback).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        // The system picker's answer is a file URI pointing at the PNG.
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent on to the form, as the platform would on
        // return.
        shadowOf(feedback).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        feedback.findViewById(R.id.btn_OK).performClick();
        // The form finishing is the sign the send succeeded.
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感恩您的支持！", lastToast());
        JsonObject sent = server("debug/feedback", null).getAsJsonObject("data");
        assertEquals("播放問題", sent.get("title").getAsString());
        assertEquals("視頻無法播放", sent.get("content").getAsString());
        assertEquals("mail@example.com", sent.get("contact").getAsString());
        String img = sent.get("img").getAsString();
        // The image goes as a JPEG data URI; more than 100 characters rules out an empty payload.
        assertTrue(img.startsWith("data:image/jpeg;base64,") && img.length() > 100);
    }

    @Test
    public void emptyTextGetsTheMessageAndNothingIsSent() {
        // Content of only spaces counts as empty.
        FeedBackActivity feedback = form("空的內容", "   ", "13900001302");
        feedback.findViewById(R.id.btn_OK).performClick();
        idle();
        assertEquals("請您填寫内容", lastToast());
        assertFalse(feedback.isFinishing());
        // The button stays enabled, so the user can correct the form and send again.
        assertTrue(feedback.findViewById(R.id.btn_OK).isEnabled());
        // No record containing this title reached the server.
        assertFalse(server("debug/feedback", null).toString().contains("空的內容"));
    }
}
