package util;

import strings.StringResolver;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ダイジェスト処理ヘルパー
 */
public abstract class DigestUtils {
    /**
     * 文字列のダイジェストを計算し、各バイトを書式化して連結した文字列に変換
     * @param text 対象文字列
     * @return ダイジェスト文字列、失敗時はnull
     */
    public static String toHexDigest(String text) {
        try {
            MessageDigest messageDigester = MessageDigest.getInstance(StringResolver.resolve("", ""));
            byte[] digest = messageDigester.digest(text.getBytes(StringResolver.resolve("", "")));
            StringBuilder builder = new StringBuilder();
            for (byte b: digest) {
                builder.append(String.format(StringResolver.resolve("", ""), b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
