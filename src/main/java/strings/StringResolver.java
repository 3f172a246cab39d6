package strings;

/**
 * The code's hidden strings: each method gives back the text it is given.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String resolve(String text, String key) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }
}
