import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it runs in a JVM of its own (surefire forks one for each class). */
public class ExitTest extends GameHarness {

    @Test
    public void job19_exitNoGoesBackYesSavesAndEndsTheMidlet() throws Exception {
        toMenu();
        choose(5);
        assertEquals(2, c.mainMenuPos);
        press(FIRE);
        assertEquals(1, c.mainMenuPos);

        c.PC_NewScores[0] = 777;
        c.music = false;
        choose(5);
        press(DOWN);
        c.keyPressed(FIRE);
        // The frame that exits waits for a repaint that never comes once the MIDlet has gone,
        // as the MIDlet's own thread does; so it runs on a thread of its own.
        Thread exiting = new Thread(c::updateScreen);
        exiting.setDaemon(true);
        exiting.start();
        for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet() == midlet; i++) Thread.sleep(20);

        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertTrue("destroyApp ran", c.music);
        RecordStore rs = RecordStore.openRecordStore("BLEACH", false);
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        assertEquals(777, saved.readInt());
        rs.closeRecordStore();
    }
}
