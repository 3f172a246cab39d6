package app.callback;

public interface Callback {
    void accept(String name, int id, int position);
}
