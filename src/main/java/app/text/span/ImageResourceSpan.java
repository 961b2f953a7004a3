/*
 * Supplies AbstractDrawableSpan with its drawable from one of four sources. The Drawable and
 * Bitmap constructors build and size the drawable at once. The resource and URI constructors keep
 * only the source, and createDrawable loads it whenever the weak cache is empty, logging any
 * exception and returning whatever it produced.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.io.InputStream;

/**
 * Image span backed by a bitmap, a drawable, a content URI or a drawable resource.
 */
public class ImageResourceSpan extends AbstractDrawableSpan {

    public int resourceId;
    public Uri uri;
    public Drawable drawable;
    public Context context;

    public ImageResourceSpan(Context context, @DrawableRes int resourceId, int alignment) {
        super(alignment);
        this.context = context;
        this.resourceId = resourceId;
    }

    public ImageResourceSpan(Drawable d, int alignment) {
        super(alignment);
        drawable = d;
        // The bounds come from the intrinsic size, so the span's width and height match the
        // drawable's.
        drawable.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    public ImageResourceSpan(Context context, Bitmap b, int alignment) {
        super(alignment);
        this.context = context;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
            // With a context, the bitmap is scaled to the density of the context's resources.
            drawable = context != null ? new BitmapDrawable(
                    context.getResources(), b) : new BitmapDrawable(b);
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Intrinsic sizes are -1 when unknown; clamping them keeps the bounds from going negative.
        drawable.setBounds(0, 0, width > 0 ? width : 0, height > 0 ? height : 0);
    }

    public ImageResourceSpan(Context context, Uri uri, int alignment) {
        super(alignment);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Drawable createDrawable() {
        // A stored drawable comes first, then the URI, then the resource id.
        Drawable d = drawable;
        if (d == null) {
            if (uri != null) {
                InputStream stream = null;
                try {
                    // The stream is opened through the context's ContentResolver, so the URI path
                    // needs a context.
                    stream = context.getContentResolver().openInputStream(uri);
                    Bitmap b = BitmapFactory.decodeStream(stream);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
                        d = new BitmapDrawable(context.getResources(), b);
                    }
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception e) {
                    Log.e("sms", "Failed to loaded content " + uri, e);
                }
            } else {
                try {
                    // A missing or zero resource id throws here; the exception is logged and null
                    // is returned.
                    d = ContextCompat.getDrawable(context, resourceId);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                } catch (Exception e) {
                    Log.e("sms", "Unable to find resource: " + resourceId);
                }
            }
        }
        return d;
    }

}
