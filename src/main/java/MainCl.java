/*
 * Shows a BleachCanvas when the MIDlet starts and runs it on its own thread, setting the canvas's
 * music flag on destroy.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainCl extends MIDlet {
	Display display;
	BleachCanvas canvas;
	Thread thread;

	public void startApp() {
		display = Display.getDisplay(this);
		canvas = new BleachCanvas(this);
		// The canvas is the Runnable, so its run method drives this thread.
		thread = new Thread(canvas);

		canvas.repaint();
		display.setCurrent(canvas);
		thread.start();
	}

	public void reset() {
	}

	public void pauseApp() {
	}

	protected void destroyApp(boolean flag) {
		canvas.music = true;
	}
}
