/*
 * Page view contract: show a page by position, a notice with a count, and a list of int-array
 * points, and hide loading.
 */
package app.feature.pagecontract;

import app.mvp.BaseView;

import java.util.ArrayList;

public abstract class PageView extends BaseView<PagePresenter> {
    public abstract void showPage(int pos);

    public abstract void showNotice(String notice, int count);

    public abstract void showPoints(ArrayList<int[]> points);

    public abstract void hideLoading();
}
