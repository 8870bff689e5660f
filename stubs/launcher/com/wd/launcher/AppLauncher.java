package com.wd.launcher;

import android.app.Activity;

import com.wd.server.StandInServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test-compile exec:java): starts the stand-in server, then boots the app under
 * Robolectric as a phone does and prints the visible screen. Then it reads commands from standard
 * input, one a line, and prints the screen after each:
 * tap &lt;id-name|text&gt; [n], type &lt;id-name&gt; &lt;text&gt;, item &lt;list-id-name&gt; &lt;n&gt;,
 * touch &lt;id-name&gt; &lt;x&gt; &lt;y&gt;, drag &lt;id-name|text&gt; &lt;n&gt; &lt;dx&gt; &lt;dy&gt;, back, wait &lt;ms&gt;,
 * shot &lt;file.png&gt;, quit.
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StandInServer server = new StandInServer(StandInServer.PORT).start();
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        // Robolectric's main thread is not a daemon: without exit, exec:java waits for ever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {

        @Test
        public void run() throws Exception {
            Phone phone = new Phone();
            phone.start();
            print(phone);
            // the time a user looks at the first screen: the splash moves on by itself
            phone.waitFor(2000);
            print(phone);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split("\\s+", 3);
                // a text may hold spaces; the numbers at the end of a line do not
                String[] all = line.trim().split("\\s+");
                int n = all.length;
                try {
                    switch (words[0]) {
                        case "tap":
                            if (n > 2 && all[n - 1].matches("\\d+")) {
                                phone.tap(String.join(" ", Arrays.copyOfRange(all, 1, n - 1)), Integer.parseInt(all[n - 1]));
                            } else {
                                phone.tap(line.trim().substring(4).trim());
                            }
                            break;
                        case "touch":
                            phone.touch(all[1], Float.parseFloat(all[2]), Float.parseFloat(all[3]));
                            break;
                        case "drag":
                            phone.drag(String.join(" ", Arrays.copyOfRange(all, 1, n - 3)),
                                    Integer.parseInt(all[n - 3]), Float.parseFloat(all[n - 2]), Float.parseFloat(all[n - 1]));
                            break;
                        case "type":
                            phone.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "item":
                            phone.item(words[1], Integer.parseInt(words[2]));
                            break;
                        case "back":
                            phone.back();
                            break;
                        case "wait":
                            phone.waitFor(Long.parseLong(words[1]));
                            break;
                        case "shot":
                            phone.shot(words[1]);
                            System.out.println("[launcher] saved " + words[1]);
                            break;
                        case "quit":
                            return;
                        case "":
                            continue;
                        default:
                            System.out.println("[launcher] commands: tap, type, item, touch, drag, back, wait, shot, quit");
                            continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("[launcher] " + e);
                }
                print(phone);
            }
        }

        private static void print(Phone phone) {
            String toast = phone.newToast();
            if (toast != null) {
                System.out.println("[toast] " + toast);
            }
            Activity activity = phone.current();
            if (activity == null) {
                System.out.println("[screen] (no activity: the app has closed)");
                return;
            }
            System.out.println("[screen] " + activity.getClass().getSimpleName()
                    + (phone.dialog() != null ? " + dialog" : ""));
            for (String view : phone.screen()) {
                System.out.println("  " + view);
            }
        }
    }
}
