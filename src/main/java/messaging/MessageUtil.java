package messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import strings.StringResolver;
import util.HttpClientHelper;

public class MessageUtil {
    // GETs the url off the main thread and hands the answer to the handler as message `what`,
    // under the key its handlers read.
    public static void sendRequest(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage(what);
                Bundle bundle = new Bundle();
                bundle.putString(StringResolver.resolve("", ""), HttpClientHelper.httpGet(url));
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
