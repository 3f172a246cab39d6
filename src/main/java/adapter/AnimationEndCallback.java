package adapter;

import app.callback.ClickCallback;

/**
 * Moves the selection to the clicked card and notifies the listener once the animation ends.
 */
class AnimationEndCallback implements ClickCallback {
    private final ItemClickListener itemClickListener;

    AnimationEndCallback(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick() {
        int oldCheckedIndex = itemClickListener.adapter.selectedIndex;
        itemClickListener.adapter.selectedIndex = itemClickListener.position;
        itemClickListener.adapter.notifyItemChanged(oldCheckedIndex);
        itemClickListener.adapter.notifyItemChanged(itemClickListener.adapter.selectedIndex);
        if (itemClickListener.adapter.listener != null) {
            itemClickListener.adapter.listener.onItemClick(itemClickListener.position);
        }
    }
}
