package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import strings.StringResolver;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * アプリケーションの署名検証クラス
 */
public class SignatureVerifier {

    private static final String TAG = StringResolver.resolve("", "");

    private Context context;
    private String expectedSignature;
    private String currentSignature = null;

    public SignatureVerifier(Context context, String expectedSignature) {
        this.context = context;
        this.expectedSignature = expectedSignature;
        this.currentSignature = this.computeSignatureHash();
    }

    /**
     * バイト列で表現された情報を読み取り、16進数の大文字文字列に変換し、:文字で区切る
     * @param bytes 変換対象
     * @return 変換結果
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(bytes[i]);
            if (tmp.length() == 1) {
                tmp = StringResolver.resolve("", "") + tmp;
            }
            int len = tmp.length();
            if (len > 2) {
                tmp = tmp.substring(len - 2, len);
            }
            sb.append(tmp.toUpperCase());
            if (i < (bytes.length - 1)) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * 現在の署名が、期待される値かどうかを確認する
     * @return 署名が正しい場合はtrue
     */
    public boolean isSignatureValid() {
        if (this.expectedSignature != null) {
            this.currentSignature = this.currentSignature.trim();
            this.expectedSignature = this.expectedSignature.trim();
            if (this.currentSignature.equals(this.expectedSignature)) {
                return true;
            }
        } else {
            Log.e(TAG, StringResolver.resolve("", ""));
        }
        return false;
    }

    /**
     * アプリの証明書を取得し、ダイジェストの計算結果を取得する
     *
     * @return 計算結果のhex化
     */
    public String computeSignatureHash() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] signature = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(signature);
        CertificateFactory certFactory = null;
        try {
            certFactory = CertificateFactory.getInstance(StringResolver.resolve("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        X509Certificate x509Cert = null;
        try {
            x509Cert = (X509Certificate) certFactory.generateCertificate(bais);
        } catch(Exception e) {
            e.printStackTrace();
        }

        String signatureHex = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringResolver.resolve("", ""));
            byte[] certDigest = digest.digest(x509Cert.getEncoded());
            signatureHex = bytesToHex(certDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return signatureHex;
    }

    /**
     * エラーダイアログを表示する
     */
    public void showTamperDialog() {
        new AlertDialog.Builder(context)
                .setTitle(StringResolver.resolve("", ""))
                .setMessage(StringResolver.resolve("", ""))
                .setCancelable(false)
                .setPositiveButton(StringResolver.resolve("", ""),
                                    new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // アプリケーション終了
                        System.exit(0);
                    }
                })
                .show();
    }
}
