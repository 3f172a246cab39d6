package app.callback;

/** Runs after a click animation ends. */
public interface ClickCallback {
    void onClick();
}
