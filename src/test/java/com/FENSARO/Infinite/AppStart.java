package com.FENSARO.Infinite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the panel stand-in on a loopback port, starts the app
 * from its launcher under Robolectric, runs the steps given in -Dsteps (separated by ';': click:NAME,
 * type:NAME=TEXT, item:NAME=ROW, tap:TEXT (the view showing TEXT), tile:LABEL (a home tile),
 * menu:TITLE (an options-menu item), back, wait:MS, print), then prints the visible screen as a view tree and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        panel.PanelStandIn panelStandIn = new panel.PanelStandIn();
        int port = panelStandIn.start(Integer.getInteger("panel.port", 0));
        System.out.println("panel stand-in listening on 127.0.0.1:" + port);
        Host host = new Host().start(main.class).pump(500);
        int shot = 0;
        for (String step : System.getProperty("steps", "").split(";")) {
            String s = step.trim();
            if (s.isEmpty())
                continue;
            System.out.println("> " + s);
            if (s.startsWith("click:"))
                host.click(s.substring(6));
            else if (s.startsWith("type:")) {
                String[] kv = s.substring(5).split("=", 2);
                host.type(kv[0], kv[1]);
            } else if (s.startsWith("item:")) {
                String[] kv = s.substring(5).split("=", 2);
                host.item(kv[0], Integer.parseInt(kv[1]));
            } else if (s.startsWith("tap:"))
                host.tap(s.substring(4));
            else if (s.startsWith("tile:"))
                host.tile(s.substring(5));
            else if (s.startsWith("menu:"))
                host.menu(s.substring(5));
            else if (s.equals("back"))
                host.back();
            else if (s.startsWith("wait:"))
                host.pump(Long.parseLong(s.substring(5)));
            else if (s.equals("print")) {
                System.out.println(host.tree());
                host.png("target/screen-" + (++shot) + ".png");
            }
            host.pump(300);
        }
        System.out.println(host.tree());
        host.png("target/screen.png");
        System.out.println("saved target/screen.png");
        panelStandIn.stop();
    }
}
