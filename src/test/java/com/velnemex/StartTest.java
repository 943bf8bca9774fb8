package com.velnemex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velnemex.base.user.main.WannooMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The app from its start: the manifest's application, then WannooMainActivity. The README's start
 * command runs this alone: it prints the texts of the main screen and writes target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startShowsMainScreen() throws Exception {
        WannooMainActivity main = start(WannooMainActivity.class);
        View screen = main.getWindow().getDecorView();
        List<String> texts = texts(screen);
        System.out.println("Main screen: " + texts);
        assertTrue(texts.contains("我的"));

        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
