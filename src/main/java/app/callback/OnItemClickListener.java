package app.callback;

/** An item of a list was clicked. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
