/*
 * Parses the drawing points on whatever thread runs this task, then hands them to the container's
 * UI thread. There it attaches the overlay if needed and fits the sender's aspect ratio into the
 * container. A 30dp icon is centred on each point. After three seconds each icon fades over half a
 * second and is removed; the overlay itself stays attached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a drawn gift over the room: reads the sender's drawing (drawXY: "x,y" fractions joined by
 * ";", drawRatio: width over height of the sender's drawing area), fits that area into the screen,
 * and puts a copy of the gift icon on each point from index start on, then fades them all out.
 */
public final class DrawGiftTask implements Runnable {
    public final RoomStatus gift;
    public final Bitmap bitmap;
    public final DrawGiftView drawView;
    public final int start;

    public DrawGiftTask(RoomStatus gift, Bitmap bitmap, DrawGiftView drawView, int start) {
        this.gift = gift;
        this.bitmap = bitmap;
        this.drawView = drawView;
        this.start = start;
    }

    @Override
    public final void run() {
        final List<float[]> points = new ArrayList<>();
        String[] pairs = gift.drawXY.split(";");
        // Entries before start are skipped. An entry without exactly two parts, or with a number
        // that fails to parse, is dropped silently.
        for (int i = start; i < pairs.length; i++) {
            String[] xy = pairs[i].split(",");
            if (xy.length == 2) {
                try {
                    points.add(new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])});
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (points.isEmpty()) {
            return;
        }
        // Views are touched only through post, so the layout work runs on the UI thread.
        drawView.contentContainer.post(new Runnable() {
            @Override
            public void run() {
                show(points);
            }
        });
    }

    private void show(List<float[]> points) {
        ViewGroup container = drawView.contentContainer;
        final FrameLayout layer = drawView.dialogView;
        // The check keeps a layer that is already attached from being added twice, which would
        // throw.
        if (layer.getParent() == null) {
            container.addView(layer);
        }
        // Takes the full width first and shrinks to the height if it is too tall. A 1080 by 1920
        // container with ratio 0.75 gives 1080 by 1440, so left is 0 and top is 240.
        float width = container.getWidth();
        float height = width / gift.drawRatio;
        if (height > container.getHeight()) {
            height = container.getHeight();
            width = height * gift.drawRatio;
        }
        float left = (container.getWidth() - width) / 2.0F;
        float top = (container.getHeight() - height) / 2.0F;
        int size = Dimens.dp(30.0F);
        final List<View> icons = new ArrayList<>();
        for (float[] point : points) {
            ImageView icon = new ImageView(layer.getContext());
            icon.setImageBitmap(bitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            // Subtracting half the size centres the icon on the point. At 1080 wide, point x 0.5
            // with an 82px icon gives a margin of 540 minus 41, that is 499.
            params.leftMargin = (int) (left + point[0] * width - size / 2.0F);
            params.topMargin = (int) (top + point[1] * height - size / 2.0F);
            layer.addView(icon, params);
            icons.add(icon);
        }
        layer.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (final View icon : icons) {
                    icon.animate().alpha(0.0F).setDuration(500L).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            layer.removeView(icon);
                        }
                    }).start();
                }
            }
        }, 3000L);
    }
}
