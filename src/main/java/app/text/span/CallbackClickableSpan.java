package app.text.span;

import android.text.style.ClickableSpan;

import app.dialog.callback.OnLinkClickListener;

/**
 * A ClickableSpan that has a callback for receiving clicks.
 */

public abstract class CallbackClickableSpan extends ClickableSpan {

    public String url;
    public OnLinkClickListener listener;

    /**
     * Constructor delegates to ClickableSpan's constructor.
     */
    public CallbackClickableSpan(String url, OnLinkClickListener listener) {
        super();
        this.url = url;
        this.listener = listener;
    }

    /**
     * This may be null. onClick implementations check it before calling, as createLinkSpan in
     * TextLinkUtils does.
     */
    public OnLinkClickListener getListener() {
        return listener;
    }

    public String getUrl() {
        return url;
    }

}
