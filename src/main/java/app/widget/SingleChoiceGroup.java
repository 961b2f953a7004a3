package app.widget;

import android.view.View;

/**
 * A group of views of which one is selected. A tap selects its item and calls onItemSelected;
 * select() from code only shows the choice.
 */
public abstract class SingleChoiceGroup<T extends View> {
    public final T[] items;

    public SingleChoiceGroup(T[] items) {
        this.items = items;
        bindItems(items);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    onItemSelected(index);
                }
            });
        }
    }

    public abstract void bindItems(T[] items);

    public abstract void showSelected(T item);

    public abstract void showUnselected(T item);

    public abstract void onItemSelected(int index);

    public void select(int index) {
        for (int i = 0; i < items.length; i++) {
            if (i == index) {
                showSelected(items[i]);
            } else {
                showUnselected(items[i]);
            }
        }
    }
}
