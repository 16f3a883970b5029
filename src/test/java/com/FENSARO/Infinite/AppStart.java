package com.FENSARO.Infinite;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the panel stand-in on a loopback port (with the
 * arguments in -Dpanel.args), starts the app from its launcher under Robolectric on a phone with a
 * fingerprint sensor that grants the permissions the app asks for, runs the steps given in -Dsteps
 * (separated by ';', listed in the README), then prints the visible screen as a view tree, what shows
 * beside it, and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        panel.PanelStandIn panelStandIn = new panel.PanelStandIn();
        // An empty -Dpanel.args still yields one empty argument, since "".split(" ") returns a
        // single empty string.
        int port = panelStandIn.start(Integer.getInteger("panel.port", panelStandIn.configure(System.getProperty("panel.args", "").split(" "))));
        System.out.println("panel stand-in listening on 127.0.0.1:" + port);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Every permission in the manifest is granted before launch, so no permission prompt
        // appears.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The sensor is set up before the app starts, so the launcher screen already sees it.
        Host.fingerprintSensor();
        Host host = new Host().start(main.class).pump(500);
        int shot = 0;
        // A step is "name:arg", and arg may be "key=value". For example,
        // "drag:pnlselected=10,10,10,300" gives kv[0]="pnlselected" and xy={"10","10","10","300"}.
        for (String step : System.getProperty("steps", "").split(";")) {
            String s = step.trim();
            if (s.isEmpty())
                continue;
            System.out.println("> " + s);
            int colon = s.indexOf(':');
            String arg = colon < 0 ? "" : s.substring(colon + 1);
            // Steps that read kv[1] throw ArrayIndexOutOfBoundsException when the argument has no
            // '='.
            String[] kv = arg.split("=", 2);
            String[] xy = kv.length > 1 ? kv[1].split(",") : new String[0];
            switch (colon < 0 ? s : s.substring(0, colon)) {
                case "click": host.click(arg); break;
                case "type": host.type(kv[0], kv[1]); break;
                case "item": host.item(kv[0], Integer.parseInt(kv[1])); break;
                case "tap": host.tap(arg); break;
                case "row": host.row(kv[0], Integer.parseInt(kv[1])); break;
                case "long": host.longPress(arg); break;
                case "touch": host.touch(kv[0], Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
                case "drag": host.drag(kv[0], Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), Float.parseFloat(xy[2]), Float.parseFloat(xy[3])); break;
                case "seek": host.seek(kv[0], Integer.parseInt(kv[1])); break;
                case "tile": host.tile(arg); break;
                case "menu": host.menu(arg); break;
                // Answer, input and date set the reply for the next dialog, so they must come
                // before the step that opens that dialog.
                case "answer": Host.answerButton(arg); break;
                case "input": Host.answerInput(arg); break;
                case "date": Host.answerDate(arg); break;
                case "open": host.open(arg); break;
                case "restart": host.restart(); break;
                // Only "right" means true; any other argument means false.
                case "finger": host.finger(arg.equals("right")); break;
                case "push": host.push(kv[0], kv[1]); break;
                case "notification": host.notification(Integer.parseInt(arg)); break;
                case "back": host.back(); break;
                case "wait": host.pump(Long.parseLong(arg)); break;
                case "print":
                    System.out.println(host.tree() + host.around());
                    // Numbering starts at 1, so the first print saves screen-1.png.
                    host.png("target/screen-" + (++shot) + ".png");
                    break;
                default: throw new IllegalArgumentException("unknown step " + s);
            }
            // Every step, including wait and print, is followed by another 300 ms so the UI
            // settles.
            host.pump(300);
        }
        System.out.println(host.tree() + host.around());
        host.png("target/screen.png");
        System.out.println("saved target/screen.png");
        panelStandIn.stop();
    }
}
