package app.dialog.callback;

/**
 * Callback for a link tapped in dialog text.
 */
public interface OnLinkClickListener {

    /**
     * 链接点击事件
     *
     * @param url 地址
     * @return true 是已经消耗干净事件了 不用系统默认处理了。 false：没有处理事件
     */
    boolean onLinkClick(String url);
}
