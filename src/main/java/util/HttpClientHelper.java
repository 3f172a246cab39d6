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

import l1.e_2;
import l1.r_2;
import l1.x_2;
import l1.z_2;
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
    private static x_2 createClient() {
        x_2 httpClient = null;
        try {
            // システム標準の証明書検証を行うTrustManager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final SSLContext sslContext = SSLContext.getInstance(StringResolver.resolve("", ""));
            sslContext.init(null, new TrustManager[]{ trustManager }, null);
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // タイムアウト（15秒・10秒・10秒）とSSL設定を適用
            httpClient = new x_2.a_2()
                    .b(15L, TimeUnit.SECONDS)
                    .G(10L, TimeUnit.SECONDS)
                    .P(10L, TimeUnit.SECONDS)
                    .O(sslSocketFactory, trustManager)
                    .a();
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
            z_2 request = new z_2.a_2()
                    .l(url)                         // URLセット
                    .e(StringResolver.resolve("", ""), null)
                    .a();
            // クライアント生成、リクエスト送信してレスポンス文字列取得
            result = createClient().u(request).r().r().D();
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
            x_2 client = createClient();
            if (client != null) {
                // リクエストボディ生成
                r_2 requestBody = new r_2.a_2()
                        .a(fieldName, content)
                        .b();
                // リクエスト生成
                z_2 request = new z_2.a_2()
                        .l(url)                     // URLセット
                        .f(requestBody)             // POSTの場合リクエストボディもセット
                        .a();
                // リクエスト送信してレスポンス取得
                result = client.u(request).r().r().D();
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
            x_2 client = createClient();
            if (client != null) {
                r_2.a_2 formBodyBuilder = new r_2.a_2();
                if (formTable != null) {
                    // フォームビルダーにデータを設定
                    for (Map.Entry entry : (Set<Map.Entry>) formTable.entrySet()) {
                        // エントリをフォームビルダーに追加
                        formBodyBuilder.a((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                // リクエストボディ生成
                r_2 requestBody = formBodyBuilder.b();
                // リクエスト送信
                e_2 call = client.u(new z_2.a_2()
                        .l(url)                     // URLセット
                        .f(requestBody)             // POSTの場合リクエストボディもセット
                        .a());

                try {
                    // レスポンス取得
                    result = call.r().r().D();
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
            x_2 client = createClient();
            if (client != null) {
                // リクエストボディ生成
                r_2 requestBody = new r_2.a_2()
                        .a(fieldName1, content1)
                        .a(fieldName2, content2)
                        .a(fieldName3, content3)
                        .b();
                // リクエスト送信
                e_2 call = client.u(new z_2.a_2()
                        .l(url)                     // URLセット
                        .f(requestBody)             // POSTの場合リクエストボディもセット
                        .a());
                try {
                    // レスポンス取得
                    result = call.r().r().D();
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
