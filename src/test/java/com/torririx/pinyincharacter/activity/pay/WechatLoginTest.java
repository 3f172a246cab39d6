/*
 * Drives the WeChat login entry, the QR login screen and the settings screen under Robolectric,
 * and checks only what can be seen: whether an activity finishes, how many toasts appear, whether
 * a dialog shows and whether the worker executor is shut down. Tests that depend on a background
 * network reply poll with waitFor, which sleeps and then idles the main looper so that posted
 * callbacks run on the test thread. Robolectric resets its toast and dialog shadows between tests,
 * so each count starts at zero.
 */
package com.torririx.pinyincharacter.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torririx.pinyincharacter.activity.SetActivity;
import com.torririx.pinyincharacter.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import strings.StringResolver;

/** WeChat login: the entry that takes WeChat's answer, the QR login screen, and the settings screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @Test
    public void aCancelledAuthorizationClosesTheEntryAtOnce() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Only errCode is set. The entry is expected to be finishing as soon as onResp returns,
        // with no looper idling, so the close has to happen synchronously.
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anUnreadableLoginReplyIsShown() throws InterruptedException {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // errCode keeps its int default of 0, which is BaseResp.ErrCode.ERR_OK, so this reply
        // counts as a granted authorization that carries a code.
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "code";
        entry.onResp(granted); // the login server's address is hidden, so no reply comes
        waitFor(entry::isFinishing);
        assertTrue(entry.isFinishing());
        // Exactly one toast is expected for the failed reply, counted once the entry has finished.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedVipLookupAfterLoginIsShown() throws InterruptedException {
        // setup() takes the settings screen through create, start and resume, so any observer it
        // registers is active before the post below.
        Robolectric.buildActivity(SetActivity.class).setup();
        LiveEventBus.get(StringResolver.resolve("", "")).post(1); // the server's "logged in": a toast, then the VIP lookup
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        // The wait stops at two or more toasts; asserting exactly two then rules out a third that
        // had already arrived.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void volumeKeysStillWorkWhileTheQrIsShown() {
        WechatQRLoginActivity login = Robolectric.buildActivity(WechatQRLoginActivity.class).setup().get();
        // A non-null QR bitmap puts the screen in the state where the QR is shown.
        login.qrBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // false lets the volume key fall through to the system, and no dialog may appear for it.
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Back is consumed and opens a dialog, which proves that the QR-shown state was active
        // when the volume key was checked.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theQrLoginScreenEndsItsWorkerWhenDestroyed() {
        ActivityController<WechatQRLoginActivity> controller = Robolectric.buildActivity(WechatQRLoginActivity.class).setup();
        controller.destroy();
        // After destroy, the executor must already be shut down, so no background task outlives
        // the activity.
        assertTrue(controller.get().executor.isShutdown());
    }

    /** Lets background replies reach the main thread until done holds, for at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the cap. The condition is tested before each sleep, and a
        // timeout returns silently, leaving the caller's assertions to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Robolectric's paused main looper does not run posted work by itself, so idling here
            // delivers whatever the background thread posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
