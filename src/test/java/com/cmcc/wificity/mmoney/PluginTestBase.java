/*
 * Prepares each test the same way: it clears the plug-in's static singletons and
 * FinanceHomeFragment flags, starts a Backend on the port chosen by port(), points http.proxyHost
 * and http.proxyPort at it, and writes the host package's logged-in preferences. Because the proxy
 * carries plain HTTP requests, the plug-in's requests and the tests' own URL fetches all reach
 * whichever server the proxy port names. replyWith moves that port to a fixed-body server. waitFor
 * pumps the main looper until a condition holds, since replies are handled on background threads.
 * stopBackend shuts down both servers after every test.
 */
package com.cmcc.wificity.mmoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.wificity.mmoney.cashtreasure.FinanceHomeFragment;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Plays the host: the backend stand-in as the JVM's HTTP proxy, the host package and its logged-in settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    /**
     * Protected so that subclasses can stop it mid-test to make later requests fail to connect.
     */
    protected Backend backend;
    /**
     * Stays null until replyWith runs; stopBackend checks for that.
     */
    private HttpServer other;

    @Before
    public void startBackend() throws Exception {
        // a new host process for each test: the plug-in's singletons and flags start empty
        for (Class<?> type : new Class<?>[] {AppConfig.class, WicityAppInitializer.class}) {
            // Reflection clears each class's static field named instance; if a class had no such
            // field, getDeclaredField would throw and every test would fail at setup.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        FinanceHomeFragment.hasAccount = FinanceHomeFragment.activated = FinanceHomeFragment.cashInEnabled = false;
        // Started before hostSettings, because the avatar URL written there uses backend.port().
        backend = Backend.start(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read from the started server, since port() returning 0 lets it pick any free
        // port.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        hostSettings("13800000002");
    }

    /** The stand-in's port: 0 takes a free one, -1 the one in its settings. */
    protected int port() {
        // Subclasses override this: 0 takes a free port and -1 the one in the server's settings.
        return 0;
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (other != null) {
            other.stop(0);
        }
    }

    /** From now on every request gets this body (e.g. a reply that is not JSON) from a server of the test's own. */
    protected void replyWith(String body) throws Exception {
        // Binds to the loopback address on port 0, so a free port is picked and then read back
        // through getAddress().
        other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context matches every path, so any request through the proxy gets the same body.
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
    }

    /** The text of the plug-in's latest toast (CustomToast), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text through R.id.toast_text, so it expects a toast built on the plug-in's
        // custom layout; with no toast yet it returns null.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The host's base_config settings, as its login screen leaves them for a logged-in user. */
    protected void hostSettings(String userId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installing a package record under the host name lets createPackageContext below resolve
        // it.
        PackageInfo host = new PackageInfo();
        host.packageName = "com.cmcc.wificity";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        host.applicationInfo.targetSdkVersion = Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
        // Points the host's data directory inside the test application's storage, so its
        // preferences file has somewhere to live.
        host.applicationInfo.dataDir = app.getDir("host", Context.MODE_PRIVATE).getPath();
        shadowOf(app.getPackageManager()).installPackage(host);
        Context hostContext = app.createPackageContext(host.packageName, 0);
        // commit() writes synchronously, so the login values are present before any activity reads
        // them. The token is derived from the user id, e.g. "tk-13800000002".
        hostContext.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit()
                .putBoolean("is_login", true).putString("user_userId", userId)
                .putString("usertokenId", "tk-" + userId)
                .putString("userlogourl", "http://127.0.0.1:" + backend.port() + "/img/avatar.png").commit();
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second limit; after it the wait fails with AssertionError.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // idle() runs the tasks already posted to the main thread, such as reply callbacks,
            // and the short sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
