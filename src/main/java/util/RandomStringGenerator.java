package util;

import strings.StringResolver;

import java.security.SecureRandom;

/**
 * ランダム文字列生成クラス
 */
public abstract class RandomStringGenerator {
    // ランダム文字セット取得
    private static final char[] PRIMARY_CHARS = StringResolver.resolve("", "").toCharArray();
    private static final char[] SECONDARY_CHARS = StringResolver.resolve("", "").toCharArray();
    // ランダムジェネレータ
    private static final SecureRandom random = new SecureRandom();

    /**
     * ランダム文字列生成
     * @param length 生成文字数
     * @return 文字列
     */
    public static String randomString(int length) {
        final char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = PRIMARY_CHARS[random.nextInt(PRIMARY_CHARS.length)];
        }
        return new String(buf);
    }
}
