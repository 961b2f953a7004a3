package app.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.minerix.myapplication.R;

/**
 * The title bar and chrome of com.xt.common.mvp.BaseActivity's base layout. The bar is hidden
 * until a page sets a title or asks for it with create/from; of only looks it up.
 */
public class ItemViewHolder {
    public final View rootView;
    public final View topBar;
    public final View backView;
    public final TextView titleView;
    public final TextView titleTextView;
    /**
     * The title area; tapping it is the hidden server switch of the version page.
     */
    public final View switchView;
    public final ImageView backgroundImage;
    public final View settingsButton;

    public ItemViewHolder(Activity activity) {
        rootView = activity.findViewById(R.id.mvpRoot);
        topBar = activity.findViewById(R.id.mvpTopBar);
        backView = activity.findViewById(R.id.mvpBack);
        titleView = activity.findViewById(R.id.mvpTitle);
        titleTextView = titleView;
        switchView = titleView;
        backgroundImage = activity.findViewById(R.id.mvpBackground);
        settingsButton = activity.findViewById(R.id.mvpSettings);
    }

    public static ItemViewHolder of(Activity activity) {
        return new ItemViewHolder(activity);
    }

    public static ItemViewHolder from(Activity activity) {
        ItemViewHolder holder = of(activity);
        holder.topBar.setVisibility(View.VISIBLE);
        return holder;
    }

    public static ItemViewHolder create(Activity activity, @StringRes int titleId) {
        return create(activity, activity.getString(titleId));
    }

    public static ItemViewHolder create(Activity activity, String title) {
        ItemViewHolder holder = from(activity);
        holder.titleView.setText(title);
        return holder;
    }

    public static ItemViewHolder setTitle(Activity activity, @StringRes int titleId) {
        return create(activity, titleId);
    }

    public static ItemViewHolder setTitle(Activity activity, String title) {
        return create(activity, title);
    }

    /**
     * For a page that draws its own top bar: the base title bar stays hidden.
     */
    public static void adaptTopLayout(Activity activity, View topLayout) {
        of(activity).topBar.setVisibility(View.GONE);
    }
}
