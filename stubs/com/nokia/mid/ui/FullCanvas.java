// Stand-in for the Nokia UI API's FullCanvas, which no package registry serves.
// It holds only what GameCanvas uses: a MIDP 2.0 Canvas that takes the full screen.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
