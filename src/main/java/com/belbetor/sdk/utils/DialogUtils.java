/*
 * Builds a non-cancelable waiting dialog showing a spinner above a message, on a rounded, mostly
 * transparent dark background sized 180 by 150 dp. The dialog is returned without being shown, so
 * the caller must show it and later dismiss it.
 */
package com.belbetor.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUtils {

    private DialogUtils() {
    }

    public static Dialog createProgressBar(Context context, String info) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Each dp value is converted to pixels with the display density; for example, 10 dp is 20
        // px at density 2.0. The int cast truncates any fraction.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        final int borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        final int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, dm);
        final int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, dm);

        // Eight radii, an x and y pair for each corner, round all four corners; the null inset and
        // inner radii give a solid filled shape.
        RoundRectShape shape = new RoundRectShape(new float[]{borderRadius, borderRadius, borderRadius,
                borderRadius, borderRadius, borderRadius, borderRadius, borderRadius}, null, null);
        ShapeDrawable background = new ShapeDrawable(shape);
        // An alpha of 0x58 out of 255 leaves the dark grey about one third opaque.
        background.getPaint().setColor(Color.argb(0x58, 0x21, 0x21, 0x21));
        background.getPaint().setAntiAlias(true);
        background.getPaint().setStyle(Paint.Style.FILL);

        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root has no bottom padding because the text view below supplies its own.
        root.setPadding(padding, padding, padding, 0);
        root.setBackgroundDrawable(background);

        ProgressBar progress = new ProgressBar(context);

        root.addView(progress);

        TextView tip = new TextView(context);
        tip.setText(info);
        tip.setTextSize(18);
        tip.setTextColor(Color.WHITE);

        // The extra 10 on the top padding is in raw pixels, not dp.
        tip.setPadding(padding, padding + 10, padding, padding);

        tip.setGravity(Gravity.CENTER);

        root.addView(tip);

        Dialog waitingDialog = new Dialog(context, -1);
        // The window takes the dp-derived size and a translucent pixel format, letting the
        // rounded, semi-transparent background show over the screen behind it.
        WindowManager.LayoutParams lp = waitingDialog.getWindow().getAttributes();
        lp.format = PixelFormat.TRANSLUCENT;
        lp.width = minWidth;
        lp.height = minHeight;
        waitingDialog.getWindow().setAttributes(lp);
        waitingDialog.setContentView(root);
        // Neither the back key nor an outside touch dismisses the dialog, so the caller must
        // dismiss it in code.
        waitingDialog.setCancelable(false);
        waitingDialog.setCanceledOnTouchOutside(false);

        return waitingDialog;
    }
}
