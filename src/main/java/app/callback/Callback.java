package app.callback;

public interface Callback {
    void accept(String key, int beginIndex, int length);
}
