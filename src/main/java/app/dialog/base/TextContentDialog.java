/*
 * Two-button text dialog whose title, content and button labels can be set before or after its
 * views exist. Setters called before onCreate park their values in pendingValues under fixed keys.
 * initViews binds the views, applies the parked values and clears the map, and after that the
 * setters write straight to the views. Content always goes through applyContent, which either
 * builds links through TextLinkUtils with the link listener or sets plain text, depending on
 * linkEnabled. Each button click asks its OnButtonClickListener whether the dialog should stay
 * open.
 */
package app.dialog.base;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.dialog.callback.OnButtonClickListener;
import app.dialog.callback.OnLinkClickListener;
import app.text.span.TextLinkUtils;

import com.valratix.lib.R;

import java.util.HashMap;

/**
 * 继承这个Dialog，就可以让子类复用常用dialog 逻辑
 */
public class TextContentDialog extends BaseDialog {


    public TextView titleView;

    public TextView contentView;

    public TextView leftButton;

    public TextView rightButton;
    public OnButtonClickListener leftListener;
    public OnButtonClickListener rightListener;
    public OnLinkClickListener linkListener;
    /**
     * Read by applyContent when content is applied, so it must be set before setContent for links
     * to be built.
     */
    public boolean linkEnabled;
    /**
     * Holds values set before initViews, keyed "title", "content", "leftDes" and "rightDes"; it is
     * empty once initViews has run.
     */
    public HashMap<String, CharSequence> pendingValues = new HashMap<>();


    public TextContentDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_text_content_click;
    }

    @Override
    public void initViews() {
        super.initViews();
        contentView = findViewById(R.id.tvContent);
        titleView = findViewById(R.id.tvTitle);
        findViewById(R.id.dividerH);
        leftButton = findViewById(R.id.btnLeft);
        rightButton = findViewById(R.id.btnRight);
        findViewById(R.id.dividerV);
        // With no listener, a click only dismisses; a set listener keeps the dialog open by
        // returning true.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    if (!leftListener.onClick(v, TextContentDialog.this)) dismiss();
                } else {
                    dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    if (!rightListener.onClick(v, TextContentDialog.this)) dismiss();
                } else {
                    dismiss();

                }
            }
        });
        // A key that was never set yields null from the map, and that null is passed on to
        // setText.
        titleView.setText(pendingValues.get("title"));
        // Goes through applyContent so that content parked before show still gets links if
        // linkEnabled was already true.
        applyContent(pendingValues.get("content"));
        leftButton.setText(pendingValues.get("leftDes"));
        rightButton.setText(pendingValues.get("rightDes"));
        // After clearing, no setter writes to the map again, because every view field is now
        // non-null.
        pendingValues.clear();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            pendingValues.put("title", title);
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Resolves the resource with getText, which keeps any styling, then takes the same
        // view-or-pending path as the CharSequence overload.
        this.setTitle(getContext().getText(titleId));
    }

    public void setContent(CharSequence content) {
        if (contentView != null) {
            applyContent(content);
        } else {
            pendingValues.put("content", content);
        }
    }

    public void setContent(@StringRes int contentId) {
        this.setContent(getContext().getText(contentId));
    }

    public void setLeftDes(CharSequence leftDes) {
        if (leftButton != null) {
            leftButton.setText(leftDes);
        } else {
            pendingValues.put("leftDes", leftDes);
        }
    }

    public void setLeftDes(@StringRes int leftDesId) {
        this.setLeftDes(getContext().getText(leftDesId));
    }

    public void setRightDes(CharSequence rightDes) {
        if (rightButton != null) {
            rightButton.setText(rightDes);
        } else {
            pendingValues.put("rightDes", rightDes);
        }
    }

    public void setRightDes(@StringRes int rightDesId) {
        this.setRightDes(getContext().getText(rightDesId));
    }

    public void setLeftListener(OnButtonClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(OnButtonClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    public void setLinkEnabled(boolean linkEnabled) {
        this.linkEnabled = linkEnabled;
        // Changing the flag after content is shown only switches the content view's movement
        // method; the text already set is not rebuilt.
        if (contentView != null) {
            if (linkEnabled) {
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                TextLinkUtils.restoreMovementMethod(contentView);
            }
        }
    }

    /**
     * Final, so subclasses cannot change how content reaches the view. With linkEnabled, the view,
     * text and linkListener go to TextLinkUtils.applyLinks; otherwise the movement method is
     * restored through TextLinkUtils before the plain text is set.
     */
    public final void applyContent(CharSequence content) {
        if (linkEnabled) {
            TextLinkUtils.applyLinks(contentView, content, linkListener);
        } else {
            TextLinkUtils.restoreMovementMethod(contentView);
            if (contentView != null) {
                contentView.setText(content);
            }
        }
    }
}
