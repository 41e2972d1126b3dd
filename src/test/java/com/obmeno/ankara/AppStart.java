/*
 * Seeds the app's items table from an optional tab-separated file, then starts the launcher
 * activity under Robolectric with native graphics, so its real layout is measured and drawn.
 * start() runs in a fixed order. The database writes are closed before the launch, so the activity
 * reads them when it is set up. printTexts then walks the window's decor view, and the same view
 * is drawn into a bitmap and saved.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start, not a test: {@code mvn -B test -Dtest=AppStart [-Ditems=FILE]}. It writes the
 * items of FILE (one a line: title, link, pubdate, description, tab-separated) into the app's
 * items table, launches the launcher activity as Android does, prints the texts its window shows
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String items = System.getProperty("items");
        if (items != null && !items.isEmpty()) {
            SQLiteDatabase db = new ItemsDatabase(context).getWritableDatabase();
            for (String line : Files.readAllLines(Paths.get(items), StandardCharsets.UTF_8)) {
                // The limit of 4 keeps any further tabs inside the description, as part of the
                // last field: "a\tb\tc\td\te" gives four fields, the last being "d\te". A line
                // with fewer than four fields, such as a blank line, gives a shorter array and is
                // skipped.
                String[] fields = line.split("\t", 4);
                if (fields.length == 4) {
                    db.execSQL("INSERT INTO items (title, link, pubdate, description) VALUES (?, ?, ?, ?)",
                            fields);
                }
            }
            db.close();
        }

        // The activity class is resolved from the launch intent the package declares, so the run
        // follows the manifest rather than a fixed class. If the package declares no launcher, the
        // intent is null and the run fails on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible. The decor
        // view is therefore laid out and has the width and height the bitmap below is sized from.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped as a whole and only on-screen text is printed.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are left out, so only labels that actually show words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
