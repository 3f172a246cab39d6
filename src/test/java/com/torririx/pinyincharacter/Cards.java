package com.torririx.pinyincharacter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Lays out a list of cards at a given size and taps one card, letting its click animation end. */
final class Cards {

    static void tap(RecyclerView cards, int width, int height, int position) {
        tap(cards, width, height, position, R.id.cardView_function);
    }

    static void tap(RecyclerView cards, int width, int height, int position, int cardId) {
        cards.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, width, height);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(cardId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
