/*
 * Gives a RecyclerView a linear layout in the given orientation, plus a divider decoration drawn
 * from a solid PaintDrawable sized in dp.
 */
package app.util;

import android.graphics.drawable.PaintDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.myapplication.view.RecyclerVItemDecoration;

public class RecyclerViewUtils {

    public static RecyclerVItemDecoration addDivider(RecyclerView recyclerView, int orient, float height, int colorId) {
        // Any existing layout manager is replaced with a new LinearLayoutManager.
        setLinearLayout(recyclerView, orient);
        RecyclerVItemDecoration decoration = new RecyclerVItemDecoration(recyclerView.getContext(), orient);
        PaintDrawable drawable = new PaintDrawable();
        // A colorId of 0 skips the lookup and keeps the paint's default color.
        if (colorId != 0) {
            drawable.getPaint().setColor(ContextCompat.getColor(recyclerView.getContext(), colorId));//分割线颜色
        }
        // Height is in dp, so 1 dp on a density-3 screen gives 3 px. It sets the divider's height
        // for vertical lists and its width for horizontal ones.
        int size = ConvertUtils.dp2px(height);
        if (orient == RecyclerView.VERTICAL) {
            drawable.setIntrinsicHeight(size);
            recyclerView.setVerticalScrollBarEnabled(false);
        }

        if (orient == RecyclerView.HORIZONTAL) {
            drawable.setIntrinsicWidth(size);
            recyclerView.setHorizontalScrollBarEnabled(false);
        }
        decoration.setDrawable(drawable);
        // Each call adds another decoration, so calling this twice on one view stacks two
        // dividers.
        recyclerView.addItemDecoration(decoration);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return decoration;
    }

    public static void setLinearLayout(RecyclerView recyclerView, int orient) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(orient);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
