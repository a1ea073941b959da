package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.ApiServer;

/**
 * The program's start under Robolectric, as a device starts it: the API stand-in server of stubs/ on this machine,
 * app.common.RcApplication, app.splash.SplashActivity from the launcher intent, then each activity that the open one
 * starts. Prints each screen's activity and, where the machine can draw (x86 Linux, class StartNative), saves a PNG
 * of it under target/screens/. Run: mvn -B test -Pstart
 */
@RunWith(Start.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    static final String SPLASH = "app.splash.SplashActivity";
    static final int MAX_SCREENS = 8;

    /** Says which of the splash's files are still left out of the build, instead of starting without them. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            super(test);
            try {
                Class.forName(SPLASH, false, Start.class.getClassLoader());
                Class.forName("app.common.RcApplication", false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                StringBuilder out = new StringBuilder("The program can't start: " + e.getMessage()
                        + " is not in the build. Left out (left-out.txt):\n");
                try {
                    for (String line : Files.readAllLines(Paths.get("left-out.txt"))) {
                        if (line.startsWith("app/splash/") || line.startsWith("app/common/RcApplication")) {
                            out.append("  ").append(line).append('\n');
                        }
                    }
                } catch (java.io.IOException io) {
                    out.append("  (left-out.txt unreadable: ").append(io.getMessage()).append(")\n");
                }
                throw new InitializationError(out.toString());
            }
        }
    }

    boolean draws() {
        return false;
    }

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer().start(8086);  // the port of R.string.server_list_url
        try {
            // as a device does: RcApplication's bindService reaches the running BgService's binder
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                    service.BgService.class), Robolectric.setupService(service.BgService.class).onBind(null));
            jobs.Program.createProviders(app);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.ysl.talk", SPLASH);
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
                System.out.println("screen " + screen + ": " + type.getName());
                if (draws()) {
                    save(activity, screen + "-" + type.getSimpleName());
                }
                intent = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("  opens " + intent + " (no screen of the program)");
                    intent = null;
                }
            }
        } finally {
            server.stop();
        }
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: target/screens/" + name + ".png");
    }
}
