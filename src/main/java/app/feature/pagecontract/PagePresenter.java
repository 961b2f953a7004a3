/*
 * Page presenter contract: map a position to a page class, and refresh.
 */
package app.feature.pagecontract;

import app.mvp.BasePresenter;

public abstract class PagePresenter extends BasePresenter<PageView, PageModel> {
    public abstract Class getPageClass(int position);

    public abstract void refresh();
}
