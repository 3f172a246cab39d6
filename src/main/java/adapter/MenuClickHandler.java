package adapter;

import app.callback.ClickCallback;

class MenuClickHandler implements ClickCallback {
    final HomeMenuAdapter owner;
    final int position;

    MenuClickHandler(HomeMenuAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick() {
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
