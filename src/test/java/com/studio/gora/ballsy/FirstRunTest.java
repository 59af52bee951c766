/*
 * Tests the first-run check by making PackageManager report the Play Store package with a bindable
 * referrer service that returns a chosen referrer string. The test then launches MainActivity and
 * reads two things: BackendServer's postbacks list and the messages logged under the
 * "CheckFirstRun" tag. The server and its list last for the whole run, so the tests measure
 * against the count taken before a launch rather than against zero. Every read of the server's
 * fields is done inside synchronized (server).
 */
package com.studio.gora.ballsy;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the first start only, MainActivity asks the Play Store (through the real install
 * referrer client) for the install referrer and, when it carries the lead id, posts back 21.png to
 * the referer server.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * This is the same instance TestBackend.start returns, kept so the recorded postbacks can be
     * read.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Test
    public void firstRunPostsBackTheLeadAndSecondRunDoesNot() throws Exception {
        PrefUtils.deleteAllData();
        // The utm_content value here is what the postback must later carry as lttracking.
        installPlayStore("utm_source=partner&utm_content=YOUR_LEAD_ID");
        // This is the baseline count; postbacks recorded earlier in the run are already in the
        // list.
        int before = postbacks();

        AppHost.launch(new Intent());
        // The postback arrives asynchronously, so waitFor keeps idling the main looper until
        // exactly one more entry is recorded.
        TestBackend.waitFor(() -> postbacks() == before + 1);
        Map<String, String> postback;
        synchronized (server) {
            // The list held before entries, so index before is the one this launch added.
            postback = server.postbacks.get(before);
        }
        assertEquals("YOUR_LEAD_ID", postback.get("lttracking"));
        assertEquals("1", postback.get("aim"));

        // Stored data is kept, so this is a second start. Each message logged once across both
        // launches means the second launch neither ran the first-run branch nor posted back.
        AppHost.launch(new Intent());
        assertEquals(1, logged("This is first run"));
        assertEquals(1, logged("callPostBack()"));
    }

    /**
     * With no Play Store (as here) the client's setup result is logged and nothing else happens.
     */
    @Test
    public void withoutThePlayStoreTheSetupResultIsLogged() throws Exception {
        PrefUtils.deleteAllData();

        AppHost.launch(new Intent());

        assertEquals(1, logged("InstallReferrer not supported"));
        assertEquals(0, logged("callPostBack()"));
    }

    @Test
    public void aReferrerWithoutTheLeadIdIsNotPostedBack() throws Exception {
        PrefUtils.deleteAllData();
        installPlayStore("utm_source=google-play&utm_medium=organic");

        AppHost.launch(new Intent());
        // This waits until the referrer has actually been logged, so the zero-postback check
        // cannot pass just because the service has not answered yet.
        TestBackend.waitFor(() -> logged("install referer is --> utm_source=google-play&utm_medium=organic") == 1);

        assertEquals(0, logged("callPostBack()"));
    }

    /**
     * A Play Store recent enough for the client (8.3.73) whose referrer service answers with the
     * given referrer.
     */
    private static void installPlayStore(String referrer) throws Exception {
        // Registers the package, its referrer service and an intent filter for the bind action,
        // then maps that component to the stub so that binding returns the stub as the binder.
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        packages.installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    private static int postbacks() {
        synchronized (server) {
            return server.postbacks.size();
        }
    }

    /**
     * Counts only messages under CheckFirstRun that equal the given text exactly.
     */
    private static int logged(String message) {
        return (int) ShadowLog.getLogsForTag("CheckFirstRun").stream().filter(log -> log.msg.equals(message)).count();
    }
}
