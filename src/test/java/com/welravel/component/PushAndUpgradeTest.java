/*
 * Robolectric tests of the push receiver and the upgrade flow. push sends a push broadcast to the
 * app's own package and drains the main looper, so the receiver has run before the asserts. The
 * upgrade tests log a teacher in through the preferences, start MainActivity, wait for its
 * UpgradeDialog and tap upgrade. They then check the queued DownloadManager request, send a
 * completion broadcast, and check whether an install prompt follows.
 */
package com.welravel.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;


import com.welravel.component.network.bean.LoginBean;
import com.welravel.component.view.push.MessageReceiver;
import com.welravel.review.AppTestSupport;
import com.welravel.review.R;
import com.welravel.review.activity.MainActivity;
import com.welravel.review.activity.SplashActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SettingsManager;
import unnamed.SpUtils;
import unnamed.UpgradeDialog;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PushAndUpgradeTest {
    /**
     * The application Robolectric created for this test, used to send broadcasts and to read the
     * activities that were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    private void push(String action, String msgId, String extras) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, msgId);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, and idle runs them now.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivedNotificationWithSfDataIsCachedByItsMessageId() {
        // The first extras carry an sf_data entry that is itself JSON inside a string; the second
        // do not, so only the first message id should be cached.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "msg-sf", "{\"sf_data\":\"{\\\"sf_landing_type\\\":\\\"OPEN_APP\\\"}\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "msg-plain", "{\"sound\":\"default\"}");
        assertEquals("msg-sf", MessageReceiver.pushMessages.get("msg-sf"));
        assertFalse(MessageReceiver.pushMessages.containsKey("msg-plain"));
    }

    @Test
    public void openedNotificationStartsWhatItsLandingTypeNames() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "msg-open",
                "{\"sf_data\":\"{\\\"sf_landing_type\\\":\\\"LINK\\\",\\\"sf_link_url\\\":\\\"https://example.org/a\\\"}\"}");
        // The receiver is expected to log the message under tag pc before acting on it.
        assertTrue(ShadowLog.getLogsForTag("pc").stream()
                .anyMatch(l -> l.msg.startsWith("推送消息=") && l.msg.contains("sf_link_url")));
        // A LINK landing type opens its URL with ACTION_VIEW.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/a", link.getDataString());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "msg-app", "{\"sf_data\":\"{\\\"sf_landing_type\\\":\\\"OPEN_APP\\\"}\"}");
        Intent launch = shadowOf(app).getNextStartedActivity();
        // An OPEN_APP landing type relaunches the app through its launcher activity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void applicationStartRegistersWithThePushSdk() {
        String regId = JPushInterface.getRegistrationID(app);
        // Registration happens during application start, so the id already exists when the test
        // body runs.
        assertFalse(regId.isEmpty());
        Intent registration = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> JPushInterface.ACTION_REGISTRATION_ID.equals(i.getAction())).findFirst().get();
        assertEquals(regId, registration.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        // The registration broadcast must reach MessageReceiver, which shows the receiver is
        // declared for that action.
        assertTrue(shadowOf(app).getReceiversForIntent(registration).stream().anyMatch(r -> r instanceof MessageReceiver));
    }

    /** Starts the main screen (version 24 < the stand-in's 25) and waits for the upgrade dialog. */
    private UpgradeDialog upgradeDialog() {
        // A stored teacher plus a token under the key UserManager reads make isLoggedIn true, so
        // MainActivity runs as a logged-in session.
        LoginBean.TeacherBean teacher = new LoginBean.TeacherBean();
        teacher.setId("502");
        teacher.setNickname("陈老师");
        teacher.setDutyId("3");
        UserManager.getInstance().setTeacher(teacher);
        SpUtils.getInstance().putString("TOKEN_KEY", "token-502");
        SettingsManager.getInstance(app).setUserType(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears some time after setup, so the test polls for up to 5000 ms.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 5000);
        return (UpgradeDialog) ShadowDialog.getLatestDialog();
    }

    private long startDownload(Dialog dialog) {
        dialog.findViewById(R.id.upgrade).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        // Exactly one request shows the tap queued the download once.
        assertEquals(1, shadow.getRequestCount());
        // The shadow numbers queued requests from 0, so the only request has id 0.
        long id = 0;
        DownloadManager.Request request = shadow.getRequest(id);
        assertEquals("https://oss.stub.example/apk/review-1.8.0.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/review.apk"));
        // Marking the request successful lets a status query on this id see a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        return id;
    }

    private void completeDownload(long id) {
        // Mimics the system's completion broadcast for the given id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void offeredUpgradeDownloadsAndAsksToInstall() {
        UpgradeDialog dialog = upgradeDialog();
        assertEquals("1. 点评列表支持按学员搜索\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.upgrade_detail)).getText().toString());
        long id = startDownload(dialog);
        // getNextStartedActivity removes one intent per call, so this loop empties the queue and
        // the next read returns only what the completion started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started
        }
        completeDownload(id);
        // For the matching id, a toast and an ACTION_VIEW of the apk with the package-archive type
        // are expected.
        assertEquals("升级包下载完成，请点击通知栏安装！", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("review.apk"));
    }

    @Test
    public void completionOfAnotherDownloadIsIgnored() {
        long id = startDownload(upgradeDialog());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started
        }
        // id + 1 is 1, an id no request has, so the receiver must stay silent: no completion toast
        // and no started activity.
        completeDownload(id + 1);
        assertFalse("升级包下载完成，请点击通知栏安装！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
