/*
 * Starts the app through AppHarness in Robolectric's native graphics mode on a 360x640dp xhdpi
 * screen, after installing a car for serial 20230405. It draws the first activity's decor view
 * into a bitmap. When a dialog is showing, it dims that shot and draws the dialog centred on top.
 * It prints the visible texts of the screen and of the dialog, writes a full-quality PNG, and
 * lastly prints the captcha codes StandInServer recorded.
 */
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;
import testsupport.AppHarness;

/**
 * The start command (README): the stand-in server and a car stand-in, the app from its launcher activity
 * under MyApp; saves what the first screen shows as target/app-start.png and prints its visible texts and
 * the captcha codes the stand-in sent. Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void start() throws Exception {
        app.installCar("20230405");
        Activity screen = app.start();
        View root = screen.getWindow().getDecorView();
        // Needs a laid-out decor view; createBitmap throws on a zero width or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Black at alpha 0x99, 153 of 255, dims the screen the way the area behind a dialog
            // looks.
            canvas.drawColor(0x99000000);
            // Shifts by half the size difference to centre the dialog, e.g. a 600px-wide window on
            // the 720px screen starts at x 60.
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            printTexts(window);
        }
        File png = new File("target", "app-start.png");
        // FileOutputStream creates no folders, so target is made first when it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        System.out.println("Captcha codes sent: " + StandInServer.CAPTCHAS);
    }

    private static void printTexts(View view) {
        // Only shown, non-empty TextViews print; Buttons and EditTexts count because they extend
        // TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
