package com.torririx.pinyincharacter.activity.pay;

import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torririx.pinyincharacter.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat login: the entry that takes WeChat's answer, the QR login screen, and the settings screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @Test
    public void aCancelledAuthorizationClosesTheEntryAtOnce() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
    }
}
