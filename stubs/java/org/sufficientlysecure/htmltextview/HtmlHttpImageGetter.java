// Stands in for HtmlTextView's HtmlHttpImageGetter: gives Html.fromHtml an empty drawable per <img>, downloads the
// image (relative sources against baseUrl), then puts it in and lays the text out again.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        new Thread(() -> {
            try (InputStream in = (baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source)).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    Drawable drawable = new BitmapDrawable(container.getResources(), bitmap);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                    if (matchParentWidth && available > 0) {
                        height = height * available / width;
                        width = available;
                    }
                    drawable.setBounds(0, 0, width, height);
                    urlDrawable.drawable = drawable;
                    urlDrawable.setBounds(0, 0, width, height);
                    container.setText(container.getText());
                });
            } catch (Exception e) {
                Log.w("HtmlHttpImageGetter", "image not loaded: " + source, e);
            }
        }).start();
        return urlDrawable;
    }

    /**
     * Empty until its image arrives.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
