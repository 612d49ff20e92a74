import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainCl on MicroEmulator's headless host, as a phone does, and drives its canvas frame
 * by frame: its own thread is stopped, and each test calls keyPressed, keyReleased and
 * updateScreen instead. Game time passes by moving the clock's start back.
 */
public abstract class GameHarness {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    static MainCl midlet;
    BleachCanvas c;

    @Before
    public void startWithNoRecord() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MainCl"});
            for (int i = 0; i < 500 && midlet == null; i++) {
                Object current = MIDletBridge.getCurrentMIDlet();
                if (current instanceof MainCl && ((MainCl) current).thread != null) midlet = (MainCl) current;
                else Thread.sleep(20);
            }
        }
        stopThread();
        try {
            RecordStore.deleteRecordStore("BLEACH");
        } catch (Exception e) {
            // no record yet
        }
        restart();
    }

    /** The host resuming the MIDlet: startApp builds a new canvas, which reads the record store. */
    void restart() throws InterruptedException {
        midlet.startApp();
        stopThread();
    }

    void stopThread() throws InterruptedException {
        midlet.canvas.running = false;
        midlet.thread.join();
        c = midlet.canvas;
    }

    void frame() {
        c.updateScreen();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    void press(int key) {
        c.keyPressed(key);
        frame();
        c.keyReleased(key);
    }

    void hold(int key, int n) {
        c.keyPressed(key);
        frames(n);
        c.keyReleased(key);
    }

    /** Moves the cursor down to item n (from 1) of a page whose cursor is at 1, and selects it. */
    void choose(int item) {
        for (int i = 1; i < item; i++) press(DOWN);
        press(FIRE);
    }

    void toMenu() {
        c.splashStartTime -= 2100;
        for (int i = 0; i < 100 && c.screenStatus == 1; i++) frame();
    }

    void newGame() {
        toMenu();
        press(FIRE);
        park();
    }

    /** Stops the live enemies far left of the screen, where they neither touch, spit nor get hit. */
    void park() {
        for (int i = 0; i < 8; i++) {
            c.spriteX[i] = -120 << 10;
            c.spriteSpeed[i] = 0;
        }
    }

    /** Respawns enemy slot i as the game does, then stands it still with its top-left corner at x, y pixels. */
    void placeEnemy(int i, int type, int x, int y) {
        c.spawnSprite(i);
        c.spriteType[i] = type;
        c.spriteX[i] = x << 10;
        c.spriteY[i] = y << 10;
        c.spriteSpeed[i] = 0;
    }

    /** Lets game time pass one second at a time, one frame each. */
    void seconds(int n) {
        for (int i = 0; i < n; i++) {
            c.gameStartTime -= 1000;
            frame();
        }
    }

    /** Paints the current screen into an image, as the display does, and returns its pixels. */
    int[] paint() {
        Image image = Image.createImage(128, 128);
        c.paint(image.getGraphics());
        int[] rgb = new int[128 * 128];
        image.getRGB(rgb, 0, 128, 0, 0, 128, 128);
        return rgb;
    }

    static int pixel(int[] rgb, int x, int y) {
        return rgb[y * 128 + x] & 0xFFFFFF;
    }
}
