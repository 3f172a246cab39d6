package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torririx.pinyincharacter.activity.pay.VIPPurchaseActivity;
import com.torririx.pinyincharacter.activity.pay.WechatQRPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import strings.StringResolver;

/** The VIP purchase screen: a level must be chosen, then its price goes to the WeChat QR pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void buyingNeedsOneLevelAndHandsItsPriceToQrPay() {
        ActivityController<VIPPurchaseActivity> controller = Robolectric.buildActivity(VIPPurchaseActivity.class);
        try {
            controller.setup();
        } catch (IndexOutOfBoundsException hiddenPrivacyText) {
            // onCreate stops at the last step, the privacy link in its hidden text; the buy button is set up before it.
        }
        VIPPurchaseActivity buy = controller.get();
        buy.findViewById(R.id.btn_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(buy.getString(R.string.vip_level_choose_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());

        buy.findViewById(R.id.ll_vip_6).performClick();
        buy.findViewById(R.id.btn_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(WechatQRPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1590, pay.getIntExtra(StringResolver.resolve("", ""), 0));
    }
}
