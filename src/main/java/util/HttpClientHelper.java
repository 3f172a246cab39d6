package util;

import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import strings.StringResolver;

public abstract class HttpClientHelper {
    private static final String DEFAULT_FORM_VALUE = StringResolver.resolve("", "");

    // コンストラクタ
    public HttpClientHelper() {
    }

    /**
     * タイムアウトとSSL設定を適用して、HTTPクライアントを生成
     * @return クライアントインスタンス、失敗時はnull
     */
    private static OkHttpClient createClient() {
        OkHttpClient httpClient = null;
        try {
            // システム標準の証明書検証を行うTrustManager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final SSLContext sslContext = SSLContext.getInstance(StringResolver.resolve("", ""));
            sslContext.init(null, new TrustManager[]{ trustManager }, null);
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // タイムアウト（15秒・10秒・10秒）とSSL設定を適用
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return httpClient;
    }

    /**
     * GETでHTTP通信する
     * @param url URL
     * @return 通信成功時はレスポンス文字列、失敗時はnull
     */
    public static String httpGet(String url) {
        String result = null;
        try {
            // リクエスト生成
            Request request = new Request.Builder()
                    .url(url)                         // URLセット
                    .method(StringResolver.resolve("", ""), null)
                    .build();
            // クライアント生成、リクエスト送信してレスポンス文字列取得
            result = createClient().newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * POSTでHTTP通信する（1フィールド）
     * @param url URL
     * @param fieldName フィールド名
     * @param content フィールド値
     * @return 通信成功時はレスポンス文字列、失敗時はnull
     */
    public static String httpPostWithField(String url, String fieldName, String content) {
        String result = null;
        try {
            // クライアント生成
            OkHttpClient client = createClient();
            if (client != null) {
                // リクエストボディ生成
                FormBody requestBody = new FormBody.Builder()
                        .add(fieldName, content)
                        .build();
                // リクエスト生成
                Request request = new Request.Builder()
                        .url(url)                     // URLセット
                        .post(requestBody)             // POSTの場合リクエストボディもセット
                        .build();
                // リクエスト送信してレスポンス取得
                result = client.newCall(request).execute().body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * POSTでHTTP通信する（Form型指定）
     * @param url URL
     * @param formTable フォーム
     * @return 通信成功時はレスポンス文字列、失敗時はnull
     */
    public static String httpPostWithForm(String url, Map formTable) {
        String result = null;
        try {
            // クライアント生成
            OkHttpClient client = createClient();
            if (client != null) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                if (formTable != null) {
                    // フォームビルダーにデータを設定
                    for (Map.Entry entry : (Set<Map.Entry>) formTable.entrySet()) {
                        // エントリをフォームビルダーに追加
                        formBodyBuilder.add((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                // リクエストボディ生成
                FormBody requestBody = formBodyBuilder.build();
                // リクエスト送信
                Call call = client.newCall(new Request.Builder()
                        .url(url)                     // URLセット
                        .post(requestBody)             // POSTの場合リクエストボディもセット
                        .build());

                try {
                    // レスポンス取得
                    result = call.execute().body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * POSTでHTTP通信する（3フィールド）
     * @param url URL
     * @param fieldName1 フィールド名1
     * @param content1 フィールド値1
     * @param fieldName2 フィールド名2
     * @param content2 フィールド値2
     * @param fieldName3 フィールド名3
     * @param content3 フィールド値3
     * @return 通信成功時はレスポンス文字列、失敗時はnull
     */
    public static String httpPostWithThreeFields(String url, String fieldName1, String content1, String fieldName2, String content2, String fieldName3, String content3) {
        String result = null;
        try {
            // クライアント生成
            OkHttpClient client = createClient();
            if (client != null) {
                // リクエストボディ生成
                FormBody requestBody = new FormBody.Builder()
                        .add(fieldName1, content1)
                        .add(fieldName2, content2)
                        .add(fieldName3, content3)
                        .build();
                // リクエスト送信
                Call call = client.newCall(new Request.Builder()
                        .url(url)                     // URLセット
                        .post(requestBody)             // POSTの場合リクエストボディもセット
                        .build());
                try {
                    // レスポンス取得
                    result = call.execute().body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
