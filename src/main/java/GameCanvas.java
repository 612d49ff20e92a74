/*
 * Runs a small shooting game on a 128x160 full-screen canvas. A game-loop thread calls update
 * about every 40 ms; update runs the logic for the current state (splash, menus, play, pause, game
 * over) and then forces an immediate repaint through paint's matching dispatch. Key events only
 * set flags or capture a new binding, and the update methods consume and clear those flags, so
 * most menu actions fire once per press. Play uses parallel arrays for eight sprites, eight slimes
 * and sixteen shot slots, with positions in fixed point scaled by 1024, and a two-minute countdown
 * derived from gameStartTime. The best score, settings and key bindings persist in one
 * record-store record that saveRecords writes and the constructor reads through loadRecords, while
 * loadStrings fills the screen texts from a language resource.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends FullCanvas implements Runnable
{
    /**
     * Loop flag for run; it is checked once per iteration, so clearing it ends the loop after the
     * current frame finishes.
     */
    public boolean running = true;
    long fpsWindowStart;   // kedy sme začali okno
    long frameNow;
    /**
     * Taken before update; with updateEnd it gives the time update and its synchronous repaint
     * took, which run subtracts from the 40 ms frame budget.
     */
    long frameStart;
    long updateEnd;
    long sleepTime;
    /**
     * Frames per second times ten, refreshed about once a second by run; for example, 25 frames in
     * a 1000 ms window gives 250.
     */
    long fps;
    long frameCount;

    // cos(0°..90°) po 5°, násobené 32768
    int[] cosTable = new int[] {
        32768, 32643, 32270, 31651, 30792, 29698, 28378, 26842, 25102, 23170, 21063, 18795, 16384, 13848, 11207,
        8481, 5690, 2856, 0
    };

    // sin(0°..90°) po 5°, násobené 32768
    int[] sinTable = new int[] {
        0, 2856, 5690, 8481, 11207, 13848, 16384, 18795, 21063, 23170, 25102, 26842, 28378, 29698, 30792, 31651,
        32270, 32643, 32768
    };

    // prvé krídelko hrotu strely, X
    int[] firstWingX = new int[] {
        25537, 25284, 24839, 24205, 23386, 22390, 21223, 19894, 18415, 16795, 15047, 13184, 11222, 9174, 7056,
        4884, 2675, 446, -1786
    };

    // prvé krídelko hrotu strely, Y
    int[] firstWingY = new int[] {
        1785, 4004, 6193, 8334, 10412, 12411, 14315, 16110, 17783, 19320, 20710, 21943, 23009, 23899, 24608,
        25129, 25459, 25596, 25537
    };

    // druhé krídelko hrotu strely, X
    int[] secondWingX = new int[] {
        25502, 25599, 25502, 25211, 24727, 24056, 23201, 22170, 20970, 19610, 18101, 16455, 14683, 12799, 10818,
        8755, 6625, 4445, 2231
    };

    // druhé krídelko hrotu strely, Y
    int[] secondWingY = new int[] {
        -2231, 0, 2231, 4445, 6625, 8755, 10819, 12800, 14683, 16455, 18102, 19610, 20970, 22170, 23201, 24056,
        24727, 25211, 25502
    };

    /**
     * Pixel widths per sprite type 0..5, indexed by spriteType; they size the clip window, the hit
     * boxes, the break-apart pieces and the minimap dot.
     */
    int[] spriteWidths = new int[]{ 35, 50, 50, 60, 50, 60};
    /**
     * Heights per type; each hollow image stacks two rows of this height, and spriteDir times the
     * height selects the row.
     */
    int[] spriteHeights = new int[]{ 50, 35, 25, 37, 40, 30};
    /**
     * Screen state read by update and paint: 1 splash, 2 menus, 3 play, 4 loading, 5 pause, 6 game
     * over.
     */
    int state;
    String keyName;
    /**
     * Progress shown by paintLoading, raised by loadGameImages between image loads.
     */
    int loadPercent;
    /**
     * Filled by loadRecords; 0 or null means no record was read, and the constructor then uses
     * defaults.
     */
    public int bestScore;
    public String playerName;
    public int languageSetting;
    public int hardModeSetting;
    public int keyUpSaved;
    public int keyDownSaved;
    public int keyLeftSaved;
    public int keyRightSaved;
    public int keyFireSaved;
    /**
     * Screen texts filled by loadStrings at fixed positions, for example 0..4 for the main menu,
     * 23 for the loading label and 50..52 for the bonus captions.
     */
    String[] strings = new String[55];
    /**
     * Only slot 0 of scores and names is read or written; it holds the single best score and its
     * three-letter name.
     */
    int[] scores = new int[6];
    String[] names = new String[6];
    boolean newBest;
    /**
     * Slots 0..2 hold the three name letters edited on the game-over entry page.
     */
    char[] nameChars = new char[6];
    /**
     * Character code being edited; updateGameOver steps it and wraps it through A..Z, 0..9 and
     * '_'.
     */
    int nameCharCode;
    int nameCursor;
    /**
     * Frames during which the game-over screen ignores input; resetGameState sets 30, about 1.2 s
     * at 40 ms per frame.
     */
    int inputWait;
    int score;
    /**
     * Seconds left in the round, recomputed every play frame from gameStartTime.
     */
    int timeLeft = 60;
    /**
     * Last second processed; a change marks a one-second tick that drives the bonus timers and
     * health regeneration.
     */
    int lastTimeLeft;
    /**
     * Scratch values used by paintGame to split the score and time into decimal digits.
     */
    int digitTemp;
    int scoreRem1;
    int scoreRem2;
    int scoreRem3;
    int scoreRem4;
    int timeDigit;
    int timeHundreds;
    int timeTens;
    MainCl midlet;
    Image logoImage;
    Image ishidaImage;
    Image backgroundImage;
    Image blurImage;
    Image slizImage;
    Image slizHitImage;
    /**
     * Indexed by bonusType, which ranges 0..2.
     */
    Image[] bonusImages = new Image[4];
    Image listImage;
    Image sfImage;
    Image digitsImage;
    /**
     * Indexed by spriteType 0..5; loadGameImages fills slots 0..5.
     */
    Image[] hollowImages = new Image[8];
    // sin(0°..90°) po 5°, násobené 1024 – krok strely
    int[] sinStep = new int[] {
        0, 89, 178, 265, 350, 433, 512, 587, 658, 724, 784, 838, 887, 928, 962, 989, 1008, 1020, 1024
    };

    // cos(0°..90°) po 5°, násobené 1024 – krok strely
    int[] cosStep = new int[] {
        1024, 1020, 1008, 989, 962, 928, 887, 838, 784, 724, 658, 587, 512, 433, 350, 256, 178, 89, 0
    };

    //koniec hry: endReason 0 zatiaľ nič nezačalo
    int endReason;
    /**
     * Start time of the round; resuming from pause shifts it forward by the pause length and the
     * time bonus by 10000 ms, which lengthens the countdown.
     */
    long gameStartTime;
    long elapsed;
    /**
     * Set when play pauses on a soft key and read on resume.
     */
    long pauseStartTime;
    /**
     * Splash start time; the logo slide begins 2000 ms after it.
     */
    long loadStartTime;
    /**
     * Becomes 1 once the logo slide has started; logoX is the logo's left edge in pixels.
     */
    int logoVisible;
    int logoX;
    /**
     * True while the player moves between sides; the blur image replaces the player, and slime
     * damage, contact damage and regeneration are skipped.
     */
    boolean panning;
    int panX;
    /**
     * Aim index 0..11; each step is 5 degrees and selects the entries of the angle tables and the
     * column of the player image.
     */
    int playerLane;
    /**
     * 0 for the left firing spot, 1 for the right.
     */
    int playerSide;
    int spawnSide;
    int languageIndex;
    boolean hardMode;
    /**
     * Frame counter for hard mode, which fires on its own every 10 frames.
     */
    int autoFireTimer;

    //bonusy: 0 zdravie a skóre, 1 skóre, 2 čas navyše
    int bonusX;
    /**
     * bonusX and bonusY are the bonus's top-left pixel; it occupies a 12 by 12 box.
     */
    int bonusY;
    int bonusType;
    /**
     * Seconds until the next bonus appears; it restarts at 15, and the bonus stays visible while
     * it is 10 or more.
     */
    int bonusTimer;
    boolean bonusVisible;
    boolean bonusFlash;
    /**
     * Seconds the bonus caption stays on screen after a pickup.
     */
    int bonusFlashTime;
    /**
     * Sprites destroyed this round, shown on the second game-over page.
     */
    int hitCount;
    //štyri časti rozbitého spritu
    int[][] partX = new int[8][4];
    /**
     * partX and partY are the fixed-point top-left corners of the four pieces of a destroyed
     * sprite: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     */
    int[][] partY = new int[8][4];
    /**
     * Break-apart offset in fixed point; it grows 8 px per frame until it reaches 40 px.
     */
    int[] hitAnimFrame = new int[8];
    boolean[] spriteUsed = new boolean[8];
   /**
    * Slime flags per slot: active while the slime is in flight or showing its hit image, and
    * slimeHitTimer counts the frames of that image.
    */
   boolean[] slimeActive = new boolean[8];
   boolean[] slimeHit = new boolean[8];
   int[] slimeHitTimer = new int[8];
    /**
     * Slime positions and velocities, in pixels times 1024.
     */
    int[] slimeX = new int[8];
    int[] slimeY = new int[8];
    int[] slimeVelX = new int[8];
    int[] slimeVelY = new int[8];
    int slimeCounter;
    /**
     * Set when a sprite touches the player, so each spawn deals contact damage only once.
     */
    boolean[] enemyHitPlayer = new boolean[8];
    /**
     * Whether the sprite may still spit; spawnSprite sets it for types 1, 3 and 4, and a spit
     * clears it.
     */
    boolean[] canSpit = new boolean[8];
    /**
     * Positions in pixels times 1024, so >> 10 gives pixels; a sprite respawns once it leaves the
     * band from -128 to 256 px horizontally.
     */
    int[] spriteX = new int[8];
    int[] spriteY = new int[8];
    int[] spriteType = new int[8];
    /**
     * Speed in fixed point, 2..4 px per frame.
     */
    int[] spriteSpeed = new int[8];
    /**
     * 0 moves right and draws the image's top row; 1 moves left and draws the second row.
     */
    int[] spriteDir = new int[8];
    /**
     * Active sprites move and collide; destroyed ones play the break-apart animation and then
     * respawn.
     */
    boolean[] spriteActive = new boolean[8];
    boolean[] spriteDestroyed = new boolean[8];
    //index pre spawn nových spritov podľa zostávajúceho času
    int sectionIndex;
    /**
     * Health runs 0..1000: firing costs 5, a slime 20 and contact 30, and it regenerates 10 per
     * second while not switching sides.
     */
    int health = 1000;
    /**
     * Shot slots; only 0..15 are fired, moved and drawn, used as a ring that overwrites the oldest
     * shot.
     */
    int[] shotX = new int[32];
    int[] shotY = new int[32];
    int[] shotLane = new int[32];
    byte[] shotDir = new byte[32];
    boolean[] shotActive = new boolean[32];
    /**
     * Next shot slot, wrapped to 0 after 15.
     */
    int shotIndex = 0;
    /**
     * 1-based index of the highlighted item on the current page.
     */
    int menuIndex;
    /**
     * Sub-page of the menus (1..9) or of the game-over screen (1..4).
     */
    int menuPage;
    /**
     * While true, the next key press is stored in pendingKey instead of acting.
     */
    boolean waitingKey;
    int pendingKey;
    /**
     * Set to 128 by 160 in the constructor; the playfield is the top 128 rows, with the HUD strip
     * below it.
     */
    int screenWidth;
    int screenHeight;
    //stlačené smerové klávesy
    boolean leftHeld;
    boolean rightHeld;
    boolean upPressed;
    boolean downPressed;
    boolean firePressed;
//priradenie klávesov
    int keyLeft;
    int keyRight;
    int keyUp;
    int keyDown;
    int keyFire;
    /**
     * Shared source for sprite spawns and bonus placement.
     */
    Random random = new Random();


   /**
    * Reads the saved record first, because the key, name, score, difficulty and language choices
    * below all depend on what loadRecords read.
    */
   public GameCanvas(MainCl midlet)
   {
       // Fills the *Saved fields, playerName and bestScore; with no record they stay 0 or null and
       // every choice below falls back to its default.
       loadRecords();

       if (keyUpSaved != 0)
     {
      keyUp = keyUpSaved;
     }
        else
        {
         keyUp = -1;
        }
     if (keyDownSaved != 0)
     {
      keyDown =keyDownSaved;
     }else
     {
      keyDown = -2;
     }
         if (keyLeftSaved != 0)
     {
          // Zero means nothing was saved and selects the defaults -1..-5, the codes the menu
          // handlers treat as up, down, left, right and fire.
          keyLeft = keyLeftSaved;
     }else
     {
      keyLeft = -3;
     }
         if (keyRightSaved != 0)
     {
      keyRight = keyRightSaved;
     }else
     {
      keyRight = -4;
     }
         if (keyFireSaved != 0)
     {
        keyFire = keyFireSaved;
     }else
     {
      keyFire = -5;
     }

     // saveRecords only writes three-letter names, so a saved name has the three letters read here
     // to seed the name entry.
     if (playerName != null)
     {
        names[0] = playerName;
        nameChars[0] = names[0].charAt(0);
        nameChars[1] = names[0].charAt(1);
        nameChars[2] = names[0].charAt(2);
     }else
     {
        names[0] = "AAA";
        nameChars[0] = (char)65;
        nameChars[1] = (char)65;
        nameChars[2] = (char)65;
     }

        // A saved score of zero and a missing record both give a best of 0.
        if (bestScore != 0)
        {
           scores[0] =  bestScore;
        }else
        {
          scores[0] = 0;
        }
        // Saved as 1 for hard, so 2 and 0 both mean normal.
        if (hardModeSetting == 1)
        {
           hardMode = true;
        }else
        {
           hardMode = false;
        }
        // A saved value of 2 selects language 1; 1 or 0 selects language 0.
        if (languageSetting == 2)
        {
         languageIndex = 1;
        }else
        {
          languageIndex = 0;
        }

        // Loads the texts for the chosen language before any screen is drawn.
        loadStrings(languageIndex);

        // Starts on the splash screen; loadLogo sets this again and records the splash start time.
        state = 1;
        screenWidth=  128;
        screenHeight = 160;
        // Sprites 0 and 1 get data here; resetGameState spawns them again when a round starts.
        spawnSprite(0);
        spawnSprite(1);
        sectionIndex = 2;

        menuPage = 1;
        menuIndex= 1;
        // loadLogo runs before midlet is assigned; only the exit action in updateMenus reads
        // midlet.
        loadLogo();
        this.midlet = midlet;



}//end
/**
 * Loads the splash logo and background, then restarts the splash clock so that updateSplash's 2 s
 * delay counts from this point. A failed load is only printed to the console.
 */
public final void loadLogo()
{
    try
  {
     logoImage = Image.createImage("/bleach_logo.png");
     backgroundImage = Image.createImage("/uvodka.png");

   }
   catch (IOException ex)
   {
      //vypise chybu.
      System.out.println("chyba pri nacitani grafiky");
   }
state = 1;
loadStartTime = System.currentTimeMillis();
}//end metody

/**
 * Drops the play images so their memory can be reclaimed, then loads the menu background. It runs
 * when a round ends and when leaving the splash or the pause menu, so the menus and the game-over
 * screen both draw menu.png.
 */
public final void releaseImages()
{
    try
  {
      logoImage = null;
      backgroundImage = null;
      listImage = null;
      sfImage = null;
      ishidaImage = null;
      blurImage = null;
      hollowImages[0] = null;
      hollowImages[1] = null;
      hollowImages[2] = null;
      hollowImages[3] = null;
      hollowImages[4] = null;
      hollowImages[5] = null;
      slizImage = null;
      bonusImages[0] = null;
      bonusImages[1] = null;
      bonusImages[2] = null;

      digitsImage = null;
      backgroundImage = Image.createImage("/menu.png");
   }
   catch (IOException ex)
   {
      //vypise chybu.
      System.out.println("chyba pri nacitani grafiky");
   }
 }//end metody

/**
 * Loads each play image and requests a repaint after each one, so paintLoading can show progress;
 * callers set state 4 first. At the end it sets state 3 and calls resetGameState, so the round's
 * clock starts only after loading has finished.
 */
public final void loadGameImages()
{
    try
  {
      // The menu background is released before the play images load; back.png replaces it at the
      // end.
      backgroundImage = null;
    repaint();
    loadPercent = 5;
      ishidaImage = Image.createImage("/ishida.png");
     repaint();
    loadPercent = 15;
    sfImage = Image.createImage("/sf.png");
    repaint();
    loadPercent = 20;
   bonusImages[0] = Image.createImage("/bonus1.png");
    repaint();
    loadPercent = 30;
    bonusImages[1] = Image.createImage("/bonus2.png");
    repaint();
    loadPercent = 35;
     bonusImages[2] = Image.createImage("/bonus3.png");
    repaint();
    loadPercent = 40;
    listImage = Image.createImage("/lista.png");
    repaint();
    loadPercent = 45;
    slizHitImage = Image.createImage("/sliz2.png");
     repaint();
    loadPercent = 50;
      blurImage = Image.createImage("/blur.png");
      repaint();
    loadPercent = 55;
      slizImage = Image.createImage("/sliz.png");
    repaint();
    loadPercent = 60;
    hollowImages[0] = Image.createImage("/hollow1.png");
    repaint();
    loadPercent = 65;
    hollowImages[1] = Image.createImage("/hollow2.png");
    repaint();
    loadPercent = 70;
    hollowImages[2] = Image.createImage("/hollow3.png");
     repaint();
    loadPercent = 75;
    hollowImages[3] = Image.createImage("/hollow4.png");
    repaint();
    loadPercent = 80;
    hollowImages[4] = Image.createImage("/hollow5.png");
    repaint();
    loadPercent = 85;
    hollowImages[5] = Image.createImage("/hollow6.png");
    repaint();
    loadPercent = 90;
    digitsImage = Image.createImage("/cisla.png");
   repaint();
    loadPercent = 95;
    backgroundImage = Image.createImage("/back.png");
     repaint();
    loadPercent = 100;
   }
   catch (IOException ex)
   {
      //vypise chybu.
      System.out.println("chyba pri nacitani grafiky");
   }

    state = 3;
    resetGameState();
}//end metody

/**
 * Fixed-rate loop: each frame runs update, which also paints, then sleeps whatever remains of 40
 * ms, aiming at 25 frames per second. If update takes 15 ms the thread sleeps 25 ms; if it takes
 * 50 ms it sleeps 0.
 */
public final void run()
   {
       fpsWindowStart = System.currentTimeMillis();

       while (running)
      {

          frameStart = System.currentTimeMillis();

          //UPDATE

          update();
          updateEnd = System.currentTimeMillis();



          sleepTime = 40 - (updateEnd - frameStart);
          //nesme mať záporný čas, keby trvalo zostavovanie scény updatu dlhšie
          if (sleepTime < 0) sleepTime = 0;

          try
          {
              Thread.sleep(sleepTime);
          }
          catch (Exception e)
          {
          }

          frameNow = System.currentTimeMillis();

          frameCount++;



          // Computes time per frame in tenths of a millisecond, then inverts it: 1000 ms over 25
          // frames gives 1000*10/25 = 400, and 100000/400 = 250, which is 25.0 fps in tenths.
          // frameCount is at least 1 here because it is increased before this check.
          if (frameNow - fpsWindowStart >= 1000)
          {
              fps = (frameNow - fpsWindowStart)*10 /  frameCount;
              fps = 100000 / fps;
              fpsWindowStart = System.currentTimeMillis();
              frameCount = 0;
          }
      }


   }

   /**
    * Runs the current state's logic, then repaint plus serviceRepaints, so paint for the new state
    * finishes before run measures the frame. State 4 has no update step, because loadGameImages
    * does all of its loading inside the call that sets that state.
    */
   public final void update()
   {
      if (state == 1) updateSplash();
      if (state == 2) updateMenus();
      if (state == 3) updateGame();
      if (state == 5) updatePauseMenu();
       if (state == 6) updateGameOver();
      repaint();
      serviceRepaints(); // potom volaj paint okamzite
   }//end metody

   /**
    * Pairs with update. State 5 is handled by updatePauseMenu and drawn by paintPauseMenu; state 6
    * is handled by updateGameOver and drawn by paintGameOver.
    */
   public final void paint(Graphics g)
   {
       if (state == 1) paintSplash(g);
      if (state == 2) paintMenus(g);
      if (state == 3) paintGame(g);
      if (state == 4) paintLoading(g);
      if (state == 5) paintPauseMenu(g);
      if (state == 6) paintGameOver(g);
   }//end metody

   /**
    * Pages follow updateGameOver: 1 shows the end reason (1 time up, 2 health gone), 2 the score
    * and hit count, 3 the choice between restart and menu, and 4 the three-letter name entry when
    * the score beats the best.
    */
   public final void paintGameOver(Graphics g)
   {
      g.setClip(0, 0, screenWidth, screenHeight);
      g.drawImage (backgroundImage, 0,0, Graphics.LEFT | Graphics.TOP);

        // JEDNODUCHÝ TEXT
     if (menuPage ==1)
     {
         if (endReason == 1)
         {
        drawCenteredText(g, strings[27], 61, false);

        drawCenteredText(g, strings[28], 77, false);
         }
         if (endReason == 2)
         {
        drawCenteredText(g, strings[29], 61, false);

        drawCenteredText(g, strings[30], 77, false);
         }
       drawCenteredText(g, strings[24], screenHeight - 24, true);
     }
     if (menuPage ==2)
     {
        drawCenteredText(g, strings[31] + String.valueOf(score), 61, false);

        drawCenteredText(g, strings[32] + String.valueOf(hitCount), 77, false);
      drawCenteredText(g, strings[24], screenHeight - 24, true);
     }

     if (menuPage ==3)
     {
        drawCenteredText(g, strings[33], 61, false);

        // menuIndex 1 restarts and 2 returns to the menus, as handled in updateGameOver.
        if (menuIndex == 1)
        drawCenteredText(g, strings[6], 93, true);
        else
        drawCenteredText(g, strings[6], 93, false);

        if (menuIndex == 2)
        drawCenteredText(g, strings[5], 109, true);
        else
        drawCenteredText(g, strings[5], 109, false);
     }
     if (menuPage ==4)
     {
      drawCenteredText(g, strings[34], 45, false);

      drawCenteredText(g, strings[35], 77, false);


        // The letter at nameCursor is drawn white and the others cyan; the three letters sit 5 px
        // left of, on, and 5 px right of the screen center.
        if (nameCursor == 0)
      g.setColor(255, 255, 255);
      else
      g.setColor(0, 255, 255);
      g.drawString((String.valueOf(nameChars[0])), screenWidth/2-5, 93 ,Graphics.TOP | Graphics.RIGHT);
       if (nameCursor == 1)
      g.setColor(255, 255, 255);
      else
      g.setColor(0, 255, 255);
      g.drawString((String.valueOf(nameChars[1])), screenWidth/2, 93 ,Graphics.TOP | Graphics.HCENTER);
      if
      (nameCursor == 2)
      g.setColor(255, 255, 255);
      else
      g.setColor(0, 255, 255);
      g.drawString(String.valueOf(nameChars[2]), screenWidth/2+5, 93 ,Graphics.TOP | Graphics.LEFT);

      drawCenteredText(g, strings[24], screenHeight - 24, true);
     }

   }//end metody

        /**
         * Fills the screen with a solid color, draws the splash background, and then draws the
         * sliding logo, vertically centered at logoX, once updateSplash has started the slide.
         */
        public final void paintSplash(Graphics g)
   {




      g.setClip(0, 0, screenWidth, screenHeight);
      g.setColor(64, 128, 244);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.drawImage (backgroundImage, 0,0, Graphics.LEFT | Graphics.TOP);
      if (logoVisible == 1)
      g.drawImage (logoImage, logoX, screenHeight/2-logoImage.getHeight()/2, Graphics.LEFT | Graphics.TOP);


   }

   /**
    * Draws only a framed box with its title and three options and clears nothing outside it;
    * menuIndex 1 resumes, 2 restarts and 3 quits, as handled in updatePauseMenu.
    */
   public final void paintPauseMenu(Graphics g)
   {
      g.setClip(0, 0, screenWidth, screenHeight);


      g.setColor(90,90,128);
      g.fillRect(19,22,90,85);
      g.setColor(20,20,32);
      g.drawRect(19,22,90,85);
      g.setColor(40,40,64);
      g.drawRect(21,24,86,81);

     //JEDNODUCHÝ TEXT

     drawCenteredText(g, strings[36], 27, false);
      if (menuIndex == 1)
        drawCenteredText(g, strings[24], 54, true);
        else
        drawCenteredText(g, strings[24], 54, false);
        if (menuIndex == 2)
            drawCenteredText(g, strings[25], 70, true);
        else
            drawCenteredText(g, strings[25], 70, false);
        if (menuIndex == 3)
            drawCenteredText(g, strings[26], 86, true);
        else
            drawCenteredText(g, strings[26], 86, false);

   }//end metody

      /**
       * Draws the page chosen by menuPage; pages 2 and 9 share the same two choices, page 4 shows
       * each action with its bound key name, page 5 the best score and name, and page 8 fixed
       * text. Items step down by 16 px, and the back item sits 24 px above the bottom.
       */
      public final void paintMenus(Graphics g)
   {
      g.setClip(0, 0, screenWidth, screenHeight);
      g.drawImage (backgroundImage, 0,0, Graphics.LEFT | Graphics.TOP);
     //JEDNODUCHÝ TEXT

   if (menuPage ==1)
   {
      if (menuIndex == 1)
        drawCenteredText(g, strings[0], 45, true);
        else
        drawCenteredText(g, strings[0], 45, false);
        if (menuIndex == 2)
        drawCenteredText(g, strings[1], 61, true);
        else
        drawCenteredText(g, strings[1], 61, false);
        if (menuIndex == 3)
        drawCenteredText(g, strings[2], 77, true);
        else
        drawCenteredText(g, strings[2], 77, false);
        if (menuIndex == 4)
        drawCenteredText(g, strings[3], 93, true);
        else
        drawCenteredText(g, strings[3], 93, false);
        if (menuIndex == 5)
        drawCenteredText(g, strings[4],screenHeight - 24, true);
        else
        drawCenteredText(g, strings[4],screenHeight - 24, false);
   }

   if (menuPage ==2 || menuPage == 9)
   {
      if (menuIndex == 1)
        drawCenteredText(g, strings[5], screenHeight/2, true);
        else
        drawCenteredText(g, strings[5], screenHeight/2, false);
        if (menuIndex == 2)
        drawCenteredText(g, strings[6], screenHeight/2 + 16, true);
        else
        drawCenteredText(g, strings[6], screenHeight/2 + 16, false);

   }

      if (menuPage ==3)
   {
      if (menuIndex == 1)
        drawCenteredText(g, strings[7], 45, true);
        else
        drawCenteredText(g, strings[7], 45, false);
        if (menuIndex == 2)
        drawCenteredText(g, strings[8], 61, true);
        else
        drawCenteredText(g, strings[8], 61, false);
        if (menuIndex == 3)
        drawCenteredText(g, strings[9], 77, true);
        else
        drawCenteredText(g, strings[9], 77, false);
        if (menuIndex == 4)
        drawCenteredText(g, strings[10], 93, true);
        else
        drawCenteredText(g, strings[10], 93, false);
        if (menuIndex == 5)
        drawCenteredText(g, strings[11], screenHeight - 24, true);
        else
        drawCenteredText(g, strings[11], screenHeight - 24, false);



   }
    if (menuPage ==4)
   {
      // While a key is being captured, the action's code is -99, which getKeyName shows as an
      // empty name.
      if (menuIndex == 1)
        drawCenteredText(g, strings[12] + getKeyName(keyUp), 45, true);
        else
        drawCenteredText(g, strings[12] + getKeyName(keyUp), 45, false);

      if (menuIndex == 2)
        drawCenteredText(g, strings[13] + getKeyName(keyDown), 61, true);
        else
        drawCenteredText(g, strings[13] + getKeyName(keyDown), 61, false);

        if (menuIndex == 3)
        drawCenteredText(g, strings[14] + getKeyName(keyLeft), 77, true);
      else
      drawCenteredText(g, strings[14] + getKeyName(keyLeft), 77, false);

        if (menuIndex == 4)
        drawCenteredText(g, strings[15]+ getKeyName(keyRight), 93, true);
        else
        drawCenteredText(g, strings[15] + getKeyName(keyRight), 93, false);

        if (menuIndex == 5)
        drawCenteredText(g, strings[16] + getKeyName(keyFire), 109, true);
        else
        drawCenteredText(g, strings[16] + getKeyName(keyFire), 109, false);

          if (menuIndex == 6)
        drawCenteredText(g, strings[11], screenHeight - 24, true);
        else
        drawCenteredText(g, strings[11], screenHeight - 24, false);

   }

   if (menuPage ==5)
   {
      drawCenteredText(g, strings[17], 61, false);
      drawCenteredText(g, names[0] + " :  "+ String.valueOf(scores[0]), 93, false);
      drawCenteredText(g, strings[11],screenHeight - 24, true);
   }

   if (menuPage ==6)
   {
      if (menuIndex == 1)
        drawCenteredText(g, strings[18], screenHeight / 2, true);
        else
        drawCenteredText(g, strings[18], screenHeight / 2, false);

        if (menuIndex == 2)
        drawCenteredText(g, strings[19], screenHeight / 2 + 16, true);
        else
        drawCenteredText(g, strings[19], screenHeight / 2 + 16, false);

        if (menuIndex == 3)
        drawCenteredText(g, strings[11], screenHeight - 24, true);
        else
        drawCenteredText(g, strings[11], screenHeight - 24, false);
   }

   if (menuPage ==7)
   {
      if (menuIndex == 1)
        drawCenteredText(g, strings[20], 61, true);
        else
        drawCenteredText(g, strings[20], 61, false);

       if (menuIndex == 2)
        drawCenteredText(g, strings[21], 77, true);
        else
        drawCenteredText(g, strings[21], 77, false);

         if (menuIndex == 3)
        drawCenteredText(g, strings[11], screenHeight - 24, true);
        else
        drawCenteredText(g, strings[11], screenHeight - 24, false);
   }
   if (menuPage ==8)
   {
      drawCenteredText(g, strings[46], 45, true);
      drawCenteredText(g, "Mark", 61, false);
      drawCenteredText(g, strings[47], 93, true);
      drawCenteredText(g, strings[48], 109, false);
   }

   }
   /**
    * Draws the text twice: a black copy at the given point and a colored copy one pixel up and to
    * the left, which gives a shadow. centerY is the top of the text under the TOP anchor, and the
    * text is centered horizontally on the screen; white marks the selected item and cyan the
    * others.
    */
   public final void drawCenteredText(Graphics g, String text, int centerY,boolean selected)
    {
        g.setColor(0);
        g.drawString(text, screenWidth / 2, centerY,Graphics.TOP | Graphics.HCENTER);
        if (selected)
        g.setColor(255, 255, 255);
     else
        g.setColor(0, 255, 255);
        g.drawString(text, screenWidth / 2 - 1, centerY - 1,
        Graphics.TOP | Graphics.HCENTER);

    }
/**
 * Shows the loading label and loadPercent centered on the screen, redrawn at each repaint that
 * loadGameImages requests.
 */
public final void paintLoading(Graphics g)
   {

     g.setColor(90,90,128);
      g.fillRect(0, 0, screenWidth, screenHeight);
    g.setColor(255, 248, 224);
     g.drawString(strings[23] + String.valueOf(loadPercent) + " %", screenWidth/2, screenHeight/2 , Graphics.BASELINE | Graphics.HCENTER);

      }

   /**
    * Draws the 128x128 playfield and then the HUD strip, setting the clip before each part because
    * most images are sprite sheets shown through a clip window. Minimap dots and the bonus caption
    * come last so that they land on top of the HUD and the playfield.
    */
   public final void paintGame(Graphics g)
   {
      g.setClip(0, 0, 128, 128);
      g.drawImage (backgroundImage, 0,0, Graphics.LEFT | Graphics.TOP);
       if (panning)
      {
      g.setClip(panX, 83, 42, 45);
      g.drawImage (blurImage, panX, 83, Graphics.LEFT | Graphics.TOP);
      }
   if (playerSide == 0 && panning==false)
   {
      g.setClip(-5, 83, 42, 45);
      // The player sheet has columns 42 px wide, one per lane, so shifting it left by
      // playerLane*42 shows that lane's frame; the left side uses the top row, 45 px high.
      g.drawImage (ishidaImage, -5 - (playerLane*42), 83, Graphics.LEFT | Graphics.TOP);
     }
   if (playerSide == 1 && panning==false)
   {
      g.setClip(91, 83, 42, 45);
      // The right side draws the sheet 45 px higher (38 instead of 83), so the clip shows the
      // sheet's second row.
      g.drawImage (ishidaImage, 91 - (playerLane*42), 38, Graphics.LEFT | Graphics.TOP);
     }
     g.setClip(0, 0, 128, 128);
           for( int p=0; p<16;p++)
          {
          if (shotActive[p])
          {

              if (shotDir[p] == 1)
              {
              g.setColor(0, 224, 248);
              // Shots are in pixels times 1024, and cosTable and sinTable are scaled by 32768,
              // which is 32 px times 1024, so the shaft runs 32 px from the shot point along its
              // angle. The two wing lines run from the tip to fixed offsets from the shot point
              // taken from the wing tables, forming the arrowhead.
              g.drawLine((shotX[p]) >> 10 , shotY[p] >> 10 , (shotX[p]+ cosTable[shotLane[p]]) >> 10 ,(shotY[p]-sinTable[shotLane[p]]) >> 10);
              g.drawLine((shotX[p]+ cosTable[shotLane[p]]) >> 10 ,(shotY[p]-sinTable[shotLane[p]]) >> 10 , (shotX[p]+ firstWingX[shotLane[p]]) >> 10 ,(shotY[p]-firstWingY[shotLane[p]]) >> 10);
              g.drawLine((shotX[p]+ cosTable[shotLane[p]]) >> 10 , (shotY[p]-sinTable[shotLane[p]]) >> 10 , (shotX[p]+ secondWingX[shotLane[p]]) >> 10 ,(shotY[p]-secondWingY[shotLane[p]]) >> 10);


              }

              if (shotDir[p] == 2)
              {
              g.setColor(0, 224, 248);
              // Direction 2 subtracts the X offsets, so the arrow points up and to the left.
              g.drawLine(shotX[p] >> 10 , shotY[p] >> 10 , (shotX[p]- cosTable[shotLane[p]]) >> 10 ,(shotY[p]-sinTable[shotLane[p]]) >> 10);
              g.drawLine((shotX[p]- cosTable[shotLane[p]]) >> 10 ,(shotY[p]-sinTable[shotLane[p]]) >> 10 ,  (shotX[p]- firstWingX[shotLane[p]]) >> 10 ,(shotY[p]-firstWingY[shotLane[p]]) >> 10);
              g.drawLine((shotX[p]- cosTable[shotLane[p]]) >> 10 , (shotY[p]-sinTable[shotLane[p]]) >> 10 , (shotX[p]- secondWingX[shotLane[p]]) >> 10 ,(shotY[p]-secondWingY[shotLane[p]]) >> 10);

              }

          }

          }



       if ( bonusVisible == true)
        {
        g.setClip(bonusX, bonusY, 12, 12);
        // bonusImages is indexed by bonusType 0..2.
        g.drawImage (bonusImages[bonusType], bonusX, bonusY, Graphics.LEFT | Graphics.TOP);
        }
       g.setClip(32, 129, 95, 15);
       g.drawImage (sfImage, 32, 129, Graphics.LEFT | Graphics.TOP);
           g.setColor(90,90, 128);
           // The health bar image is covered from the right, leaving 97*health >> 10 px visible:
           // 94 px at 1000, and 47 px at 500, where the cover starts at x 79.
           g.fillRect(32+(97*health >> 10), 129 , 115, 15);

        g.setClip(0, 0, screenWidth, screenHeight);
       g.drawImage (listImage, 0, 128, Graphics.LEFT | Graphics.TOP);

        // The digit image is a strip of digits 5 px wide; drawing it shifted left by digit*5
        // inside a 5x9 clip shows one digit. A timeLeft of 87 gives the digits 0, 8 and 7.
        timeDigit = timeLeft / 100;
        timeHundreds = timeDigit * 100;


        g.setClip(106, 148, 5, 9);
        g.drawImage (digitsImage, 106-(timeDigit*5), 148, Graphics.LEFT | Graphics.TOP);

        timeDigit = (timeLeft - timeHundreds) / 10;
        timeTens = timeDigit * 10;

        g.setClip(112, 148, 5, 9);
        g.drawImage (digitsImage, 112-(timeDigit*5), 148, Graphics.LEFT | Graphics.TOP);

        timeDigit = timeLeft - timeHundreds - timeTens;


        g.setClip(118, 148, 5, 9);
        g.drawImage (digitsImage, 118- (timeDigit*5), 148, Graphics.LEFT | Graphics.TOP);

        // The score is split the same way into five digits, ten-thousands first; 12345 gives 1, 2,
        // 3, 4 and 5.
        digitTemp = score / 10000;
         scoreRem1 = digitTemp * 10000;

        g.setClip(38, 148, 5, 9);
        g.drawImage (digitsImage, 38- (digitTemp*5), 148, Graphics.LEFT | Graphics.TOP);

        digitTemp = (score - scoreRem1) / 1000;
         scoreRem2 = digitTemp * 1000;

        g.setClip(44, 148, 5, 9);
        g.drawImage (digitsImage, 44- (digitTemp*5), 148, Graphics.LEFT | Graphics.TOP);

        digitTemp = (score - scoreRem1 - scoreRem2) / 100;
         scoreRem3 = digitTemp * 100;

        g.setClip(50, 148, 5, 9);
        g.drawImage (digitsImage, 50- (digitTemp*5), 148, Graphics.LEFT | Graphics.TOP);

        digitTemp = (score - scoreRem1 - scoreRem2 - scoreRem3) / 10;
         scoreRem4 = digitTemp * 10;

        g.setClip(56, 148, 5, 9);
        g.drawImage (digitsImage, 56- (digitTemp*5), 148, Graphics.LEFT | Graphics.TOP);

        digitTemp = score - scoreRem1 - scoreRem2 - scoreRem3 - scoreRem4;

        g.setClip(62, 148, 5, 9);
        g.drawImage (digitsImage, 62- (digitTemp*5), 148, Graphics.LEFT | Graphics.TOP);



          for( int p=0; p<8;p++)
             {
                 // Slimes are clipped back to the playfield, which also undoes the HUD clip set
                 // just before.
                 if (slimeActive[p])
              {
                g.setClip(0,0,  128, 128);
            if (slimeHit[p] == true)
           g.drawImage(slizHitImage,(slimeX[p]>>10),(slimeY[p]>>10), Graphics.HCENTER | Graphics.VCENTER);
            else
           g.drawImage(slizImage,(slimeX[p]>>10),(slimeY[p]>>10), Graphics.HCENTER | Graphics.VCENTER);
              }
           //efekty
          if (spriteDestroyed[p] == true)
           {
               // Each piece shows one quarter of the sprite: the clip is half the width and half
               // the height at the piece's corner, and the image is shifted by half a width or
               // height so the matching quarter lands in it; piece 3, for example, shows the
               // bottom-right quarter.
               g.setClip(partX[p][0] >> 10 , partY[p][0] >> 10, spriteWidths[spriteType[p]] >> 1, spriteHeights[spriteType[p]] >> 1);
               g.drawImage (hollowImages[spriteType[p]], partX[p][0] >> 10 , (partY[p][0] >> 10) - spriteDir[p] * spriteHeights[spriteType[p]]  , Graphics.LEFT | Graphics.TOP);
               g.setClip(partX[p][1] >> 10 , partY[p][1] >> 10, spriteWidths[spriteType[p]] >> 1, spriteHeights[spriteType[p]] >> 1);
               g.drawImage (hollowImages[spriteType[p]], (partX[p][1] >> 10) - spriteWidths[spriteType[p]] / 2 , (partY[p][1] >> 10) - spriteDir[p] * spriteHeights[spriteType[p]] , Graphics.LEFT | Graphics.TOP);
               g.setClip(partX[p][2] >> 10 , partY[p][2] >> 10, spriteWidths[spriteType[p]] >> 1, spriteHeights[spriteType[p]] >> 1);
               g.drawImage (hollowImages[spriteType[p]], partX[p][2] >> 10 , (partY[p][2] >> 10) - spriteHeights[spriteType[p]] / 2 - (spriteDir[p] * spriteHeights[spriteType[p]] ), Graphics.LEFT | Graphics.TOP);
               g.setClip(partX[p][3] >> 10 , partY[p][3] >> 10, spriteWidths[spriteType[p]] >> 1, spriteHeights[spriteType[p]] >> 1);
               g.drawImage (hollowImages[spriteType[p]], (partX[p][3] >> 10) - spriteWidths[spriteType[p]] / 2 , (partY[p][3] >> 10) - spriteHeights[spriteType[p]] / 2 - (spriteDir[p] * spriteHeights[spriteType[p]] ), Graphics.LEFT | Graphics.TOP);
           }

          if (spriteActive[p] == true)
          {

            // Clips to one sprite cell; spriteDir selects the image row, as it does for the
            // pieces.
            g.setClip(spriteX[p] >> 10,spriteY[p] >> 10 ,   spriteWidths[spriteType[p]], spriteHeights[spriteType[p]]);
            g.drawImage(hollowImages[spriteType[p]],(spriteX[p] >> 10) ,(spriteY[p] >> 10) - spriteDir[p] * spriteHeights[spriteType[p]], Graphics.TOP | Graphics.LEFT);

            // bod na minimape
            g.setColor(248, 32, 16);
            g.setClip(0,129,  31, 15);
            // Minimap: >> 13 turns fixed point into pixels divided by 8, offset 8 px into the
            // 31x15 box at y 129. A sprite at x 64 px gets a dot at x 16; dots outside the box are
            // clipped.
            g.fillRect(8+ (spriteX[p] >> 13), 129+ (spriteY[p] >> 13) , spriteWidths[spriteType[p]] >> 3, spriteHeights[spriteType[p]] >> 3);

          }

          }
        // Shows the caption strings[50..52] of the last bonus picked up, in a per-type color over
        // a black shadow, for bonusFlashTime seconds.
        if (bonusFlash)
          {
               g.setClip(0,0,  128, 128);
            g.setColor(0);
            g.drawString(strings[50+ bonusType], screenWidth/2, 5 ,Graphics.TOP | Graphics.HCENTER);
            if (bonusType == 0) g.setColor(150, 150, 255);
            if (bonusType == 1) g.setColor(200, 250, 150);
            if (bonusType == 2) g.setColor(255, 100, 150);
            g.drawString(strings[50+ bonusType], screenWidth/2-1, 4 ,Graphics.TOP | Graphics.HCENTER);
         }
   }

      /**
       * Starts a fresh round with 120 s, full health and sprites 0 and 1 flying. Slots 2..7 get
       * fresh data but stay inactive until the spawn schedule in updateGame.
       */
      public final void resetGameState()
   {
    sectionIndex = 2;
    spawnSprite(0);
    spawnSprite(1);
    nameCursor = 0;
    // Name entry starts from code 65 ('A') with all three letters shown as '_' (95).
    nameCharCode = 65;
    // The game-over screen ignores input for 30 frames.
    inputWait = 30;
    nameChars[0] = (char)95;
    nameChars[1] = (char)95;
    nameChars[2] = (char)95;
    newBest = false;
    hitCount = 0;
    endReason = 0;             // ← hra začína bez dôvodu konca
    // The first bonus appears on the fifth one-second tick.
    bonusTimer = 5;
    bonusVisible = false;
    // lastTimeLeft starts at 120, which equals timeLeft on the first frame, so the first tick
    // comes after one second; updateGame recomputes timeLeft itself.
    lastTimeLeft = 120;
    timeLeft = 0;
    score = 0;
    spawnSprite(0);
   spawnSprite(1);
   spawnSprite (2);
   spawnSprite (3);
   spawnSprite (4);
   spawnSprite (5);
   spawnSprite (6);
   spawnSprite (7);
   spriteActive[2] = false;
   spriteActive[3] = false;
   spriteActive[4] = false;
   spriteActive[5] = false;
   spriteActive[6] = false;
   spriteActive[7] = false;
   health = 1000;
   playerSide = 0;
   playerLane = 0;
   panning = false;
   // Clears every shot slot, including 16..31.
   for (int j=0;j<32;j++)
   {
             shotActive[j] = false;
            shotX[j] = -50;
            shotX[j] = -50;
   }
   for (int i=0;i<8;i++)
      {
       canSpit[i] = false;
       slimeActive[i] = false;
       slimeHit[i] = false;
      }
    slimeCounter = 0;
   shotIndex = 0;
   bonusFlash = false;
   bonusFlashTime = 0;
   // The round's clock starts here; updateGame measures elapsed time from this moment.
   state = 3;               // hra beží
   gameStartTime = System.currentTimeMillis();
}//end metody

  /**
   * Steps through the game-over pages one fire press at a time. Every branch clears firePressed,
   * so the branches after it in the same call see no press and a single press advances only one
   * page. Nothing reacts until inputWait reaches 0.
   */
  public final void updateGameOver()
   {
       if (inputWait > 0)
       {
      inputWait -= 1;
       }
      if (inputWait == 0)
     {
        // Compared on every frame, so a score above the saved best sends page 2 to name entry.
        if (score > scores[0]) newBest = true;
       if (firePressed && menuPage == 1)
       {
        menuPage = 2;
        menuIndex = 1;
        firePressed = false;
       }
                       // With newBest false, page 2 leads to the restart-or-menu choice; with it
                       // true, to name entry.
                       if (firePressed && menuPage == 2 && newBest == false)
       {
         menuPage = 3;
          menuIndex = 1;
        firePressed = false;

       }
         if (firePressed && menuPage == 2 && newBest == true)
       {
         menuPage = 4;
         firePressed = false;
       }

       if (firePressed && menuPage == 3 && menuIndex == 1)
       {
        firePressed = false;
          // Restart: state 4 shows the loading screen while loadGameImages reloads what
          // releaseImages dropped; it ends in state 3 with a fresh round.
          state = 4;
         loadGameImages();
         menuIndex = 1;
          menuPage = 1;
       }
         if (firePressed && menuPage == 3 && menuIndex == 2)
       {
        firePressed = false;
          state = 2;
         menuIndex = 1;
          menuPage = 1;
       }

         if (upPressed && menuPage == 3)
       {
        menuIndex -= 1;
        upPressed = false;
       }
         if (downPressed && menuPage == 3)
       {
       menuIndex += 1;
        downPressed = false;
       }
         if (menuPage == 3 && menuIndex > 2)
       {
       menuIndex = 1;
       }
        if (menuPage == 3 && menuIndex < 1)
       {
       menuIndex = 2;
       }

             // Fire confirms the name: the score and the three letters become the saved best, and
             // the game returns to the main menu.
             if (firePressed && menuPage == 4)
       {
        firePressed = false;

          state = 2;
        menuIndex = 1;
         menuPage = 1;

         scores[0] = score;
        names[0] = String.valueOf(nameChars[0])+String.valueOf(nameChars[1])+String.valueOf(nameChars[2]);
          saveRecords();
       }

              if (menuPage == 4)
       {
         // On page 4, up and down step the letter code; left and right move the cursor and load
         // that slot's letter so that stepping continues from it, and clearing the held flag makes
         // one press move one place.
         if (upPressed )
        {
            nameCharCode += 1;
            upPressed = false;
       }
         if (downPressed )
       {
          nameCharCode -= 1;
       downPressed = false;
       }
        if (leftHeld && nameCursor > 0)
        {
          nameCursor -= 1;
         leftHeld = false;
          nameCharCode = nameChars[nameCursor];
        }
        if (rightHeld && nameCursor < 2)
        {
         nameCursor += 1;
          rightHeld = false;
        nameCharCode = nameChars[nameCursor];
        }

         // cyklus znakov: A-Z, 0-9, '_'
         if (nameCharCode > 90 && nameCharCode < 92)
         {
         // Going past 'Z' (90) lands on '0' (48), past '9' (57) on '_' (95), and past '_' on 'A'
         // (65); stepping down reverses this. No replaced value matches a later check, so one step
         // never chains into another jump.
         nameCharCode = 48;
         }

         if (nameCharCode > 57 && nameCharCode < 60)
         {
         nameCharCode = 95;
         }
        if (nameCharCode > 95 && nameCharCode < 97)
         {
         nameCharCode = 65;
         }
        if (nameCharCode < 48 && nameCharCode > 40)
         {
         nameCharCode = 90;
         }
        if (nameCharCode < 95 && nameCharCode > 93)
         {
         nameCharCode = 57;
         }
        if (nameCharCode < 65 && nameCharCode > 60)
         {
         nameCharCode = 95;
         }
         // Writes the current code into the slot under the cursor on every frame.
         nameChars[nameCursor] = (char)nameCharCode;

       }

     }
       }//end metody

     /**
      * Waits 2 s, then slides the logo in from the right edge 10 px per frame until it is fully
      * past the left edge, and then switches to the menus.
      */
     public final void updateSplash()
   {
        elapsed = System.currentTimeMillis() - loadStartTime;
        // Integer division makes this true once elapsed reaches 2000 ms: at 1999 ms it is 1 - 1 =
        // 0, and at 2000 ms it is 1 - 2 = -1.
        if ((1 - (elapsed/1000)) < 0 && logoVisible == 0)
        {
        logoVisible = 1;
        logoX = screenWidth;
        }
        // The stop point is minus width plus height, so the logo keeps moving past the left edge
        // by its height before the menus appear.
        if (logoVisible == 1 && logoX > -(logoImage.getWidth() + logoImage.getHeight()) )
        {
          logoX-=10;
        }
        if (logoX <= -(logoImage.getWidth() + logoImage.getHeight()))
        {
        // The state changes first so that the repaint ending this update draws the menus and not
        // paintSplash, which reads logoImage.
        state = 2;
        logoImage = null;
        // releaseImages loads the menu background that paintMenus draws.
        releaseImages();
        }


 }//end metody

 /**
  * Handles the three pause options with wrap-around of the highlight; every choice leaves menuPage
  * and menuIndex at 1 for the screen that follows.
  */
 public final void updatePauseMenu()
  {
    if (upPressed)
    {
        menuIndex -= 1;
        upPressed = false;
    }
    if (downPressed)
    {
        menuIndex += 1;
        downPressed = false;
    }
    if (menuIndex > 3)  menuIndex = 1;
    if (menuIndex < 1)  menuIndex = 3;
    if (firePressed && menuIndex == 1)
    {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
        // Back to play; a pause from 30000 to 35000 ms moves the start 5000 ms later, so timeLeft
        // resumes where it stopped.
        state = 3;
        // posunieme začiatok hry o dĺžku pauzy
        gameStartTime += System.currentTimeMillis() - pauseStartTime;

    }
    if (firePressed && menuIndex == 2)
    {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
        // Restart keeps the loaded play images and only resets the round.
        resetGameState();

    }
    if (firePressed && menuIndex == 3)
    {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
       // Quit drops the play images and loads the menu background before the menus are drawn.
       releaseImages();
       state = 2;
    }
 }//end metody


  /**
   * Moves the highlight, wraps it for the current page, then runs the fire action for that page
   * and item. The checks run in sequence within one call, so each action clears firePressed to
   * keep the destination page from acting on the same press. Pages: 1 main, 2 exit confirm, 3
   * settings, 4 keys, 5 best score, 6 difficulty, 7 language, 8 fixed text, 9 reset confirm.
   */
  public final void updateMenus()
   {

      if (upPressed)
     {

        menuIndex -= 1;
       upPressed = false;
      }
       if (downPressed)
      {
      menuIndex += 1;
      downPressed = false;
      }
     // Wrap ranges: pages 1 and 3 have 5 items, 2 and 9 two, 4 six, and 6 and 7 three; pages 5 and
     // 8 only react to fire, so their index is not wrapped.
     if (menuPage == 1 && menuIndex > 5)
     {

      menuIndex = 1;

     }
    if (menuPage == 1 && menuIndex < 1)
     {

     menuIndex = 5;

     }
              if ((menuPage == 2 || menuPage == 9) && menuIndex > 2)
     {

      menuIndex = 1;

     }
    if ((menuPage == 2 || menuPage == 9) && menuIndex < 1)
     {

     menuIndex = 2;

     }
      if (menuPage == 3 && menuIndex > 5)
     {

      menuIndex = 1;

     }
    if (menuPage == 3 && menuIndex < 1)
     {

     menuIndex = 5;

     }
       if (menuPage == 4 && menuIndex > 6)
     {

      menuIndex = 1;

     }
    if (menuPage == 4 && menuIndex < 1)
     {

     menuIndex = 6;

     }


   if ((menuPage == 7 || menuPage == 6) && menuIndex > 3)
     {

      menuIndex = 1;

     }
    if ((menuPage == 7 || menuPage == 6) && menuIndex < 1)
     {

     menuIndex = 3;

     }




       if (firePressed && menuPage == 1 && menuIndex == 1)
       {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
          // State 4 is set first so the loading screen draws while loadGameImages runs inside this
          // call.
          state = 4;
        loadGameImages();
       }
            if (firePressed && menuPage == 1 && menuIndex == 2)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;

       }
       if (firePressed && menuPage == 1 && menuIndex == 3)
       {
        menuIndex = 1;
        menuPage = 5;
        firePressed = false;

       }
      if (firePressed && menuPage == 1 && menuIndex == 4)
       {
        menuIndex = 1;
        menuPage = 8;
        firePressed = false;
       }
         if (firePressed && menuPage == 1 && menuIndex == 5)
       {
        menuIndex = 1;
        menuPage = 2;
        firePressed = false;

       }
       if (firePressed && menuPage == 2 && menuIndex == 1)
       {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
       }
       if (firePressed && menuPage == 2 && menuIndex == 2)
       {
          // Saves the settings before asking the midlet to end.
          saveRecords();
          midlet.notifyDestroyed();
       }
               if (firePressed && menuPage == 3 && menuIndex == 1)
       {
        menuIndex = 1;
        menuPage = 4;
        firePressed = false;
       }
            if (firePressed && menuPage == 3 && menuIndex == 2)
       {
        menuIndex = 1;
        menuPage = 6;
        firePressed = false;
       }
               if (firePressed && menuPage == 3 && menuIndex == 3)
       {
        menuIndex = 1;
        menuPage = 7;
        firePressed = false;
       }
          if (firePressed && menuPage == 3 && menuIndex == 4)
       {
        menuIndex = 1;
        menuPage = 9;
        firePressed = false;
       }
               if (firePressed && menuPage == 3 && menuIndex == 5)
       {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
       }

          // čakáme na nový kláves pre vybranú akciu
          if (firePressed && menuPage == 4 && menuIndex == 1)
        {
        firePressed = false;
            // The action is marked with -99 and waitingKey is armed; keyPressed stores the next
            // key in pendingKey and disarms it, and the page 4 block below then assigns and saves
            // it. No check keeps two actions from sharing a code, and keyPressed then sets both
            // flags for that key.
            keyUp = -99;
            waitingKey = true;
                pendingKey = -99;
      }
          if (firePressed && menuPage == 4 && menuIndex == 2)
        {
        firePressed = false;
            keyDown = -99;
            waitingKey = true;
                pendingKey = -99;
      }
          if (firePressed && menuPage == 4 && menuIndex == 3)
        {
        firePressed = false;
            keyLeft = -99;
            waitingKey = true;
                pendingKey = -99;
      }
          if (firePressed && menuPage == 4 && menuIndex == 4)
        {
        firePressed = false;
            keyRight = -99;
            waitingKey = true;
                pendingKey = -99;
      }
          if (firePressed && menuPage == 4 && menuIndex == 5)
        {
        firePressed = false;
            keyFire = -99;
            waitingKey = true;
                pendingKey = -99;
      }
          if (firePressed && menuPage == 4 && menuIndex == 6)
        {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
      }
         if (menuPage == 4)
       {


          // Runs on every page 4 frame; nothing changes until waitingKey is false and an action
          // still holds -99.
          if (waitingKey == false && keyUp == -99)
          {
             keyUp = pendingKey;
             saveRecords();
          }
       if (waitingKey == false && keyDown == -99)
       {
          keyDown = pendingKey;
          saveRecords();
       }
        if (waitingKey == false && keyLeft == -99)
       {
          keyLeft = pendingKey;
          saveRecords();
       }
           if (waitingKey == false && keyRight == -99)
       {
          keyRight = pendingKey;
          saveRecords();
       }
           if (waitingKey == false && keyFire == -99)
       {
          keyFire = pendingKey;
          saveRecords();
       }
       }
          if (firePressed && menuPage == 5)
       {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
       }



        if (firePressed && menuPage == 6 && menuIndex == 1)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
        // Saved at once, so the choice persists even if the game is closed without using the exit
        // menu.
        hardMode = true;
        saveRecords();
       }
        if (firePressed && menuPage == 6 && menuIndex == 2)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
         hardMode = false;
         saveRecords();
       }
        if (firePressed && menuPage == 6 && menuIndex == 3)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
       }

           if (firePressed && menuPage == 7 && menuIndex == 1)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
        languageIndex = 0;
        // Reloads every text in the new language and saves the choice.
        loadStrings(languageIndex);
        saveRecords();
       }
           if (firePressed && menuPage == 7 && menuIndex == 2)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
        languageIndex = 1;
        loadStrings(languageIndex);
          saveRecords();
       }
           if (firePressed && menuPage == 7 && menuIndex == 3)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
       }
            if (firePressed && menuPage == 8)
       {
        menuIndex = 1;
        menuPage = 1;
        firePressed = false;
       }
              if (firePressed && menuPage == 9 && menuIndex == 1)
       {
        menuIndex = 1;
        menuPage = 3;
        firePressed = false;
       }
        if (firePressed && menuPage == 9 && menuIndex == 2)
       {
          // Reset to defaults also clears the best score and name and rewrites the record.
          keyUp = -1;
          keyDown =-2;
          keyLeft = -3;
          keyRight = -4;
          keyFire = -5;
          names[0] = "AAA";
          nameChars[0] = (char)65;
          nameChars[1] = (char)65;
          nameChars[2] = (char)65;
          scores[0] = 0;
          hardMode = false;
          languageIndex = 0;
          loadStrings(languageIndex);

         saveRecords();
         menuIndex = 1;
        menuPage = 3;
        firePressed = false;
       }
  }     // end metody

   /**
    * One play frame: per-second timers, end checks, the spawn schedule, input, shots, slimes, then
    * sprites with their collisions and break-apart animation. Shots move before the sprites test
    * them, and a sprite whose animation has finished respawns within the same frame.
    */
   public final void updateGame()
   {
      // elapsed includes the shifts that pauses and time bonuses make to gameStartTime; 30500 ms
      // elapsed gives timeLeft 120 - 30 = 90.
      elapsed = System.currentTimeMillis() - gameStartTime;

      // zostávajúci čas v sekundách
      timeLeft = (int)(120 - elapsed / 1000);

      // ak čas uplynul → koniec hry
      if (lastTimeLeft != timeLeft)
      {

        // Time up ends the round with reason 1; state 6 stops further updateGame calls.
        if (timeLeft <= 0)
        {
          endReason = 1;   // ← ČAS VYPRŠAL
          releaseImages();
          state = 6;
          menuPage = 1;
        }
        // The bonus timer counts seconds; from 5 at reset, the first bonus shows on the fifth
        // tick.
        bonusTimer -= 1;



      if (bonusTimer <= 0)
      {
      // Restarts at 15 and stays visible until the timer drops below 10, six ticks later, so a
      // bonus shows for about 6 s out of every 15.
      bonusTimer = 15;
      bonusVisible = true;
      // Random position leaving room for the 12x12 box, x 0..115 and y 0..51, with a type of 0..2.
      bonusX = Math.abs(random.nextInt() %116);
      bonusY = Math.abs(random.nextInt() % 52);
      bonusType = Math.abs(random.nextInt() %3);
      }
      if (bonusTimer < 10)
      {
      bonusVisible = false;
      }
     // The caption time counts down once per second, and bonusFlash drops when it reaches 0.
     if (bonusFlash && bonusFlashTime > 0)
     {
     bonusFlashTime -= 1;
      }
      if(bonusFlashTime == 0)
      {
      bonusFlash = false;
     }
      // Regenerates 10 per second, paused while switching sides.
      if (health < 1000 && panning == false)
      {
      health = health + 10;
      }

      lastTimeLeft = timeLeft;


      }

      // Running out of health ends the round with reason 2; this is checked on every frame, not
      // only on ticks.
      if (health <= 0)
      {
         endReason = 2 ;
          releaseImages();
          state = 6;
          menuPage = 1;
      }
       //  SPAWN SPRITOV
      if (timeLeft <= 110 && timeLeft > 100 && sectionIndex == 2)
      {
         // Each of sprites 2..7 joins once when timeLeft enters its window, and sectionIndex keeps
         // the order, so a later window waits for the earlier one: sprite 2 at 110 s, 3 at 100, 4
         // at 90, 5 at 70, 6 at 60 and 7 at 50.
         spawnSprite(2);
         sectionIndex += 1;
      }
      if (timeLeft <= 100 && timeLeft > 90 && sectionIndex == 3)
      {
         spawnSprite(3);
        sectionIndex += 1;
      }
      if (timeLeft <= 90 && timeLeft > 70 && sectionIndex == 4 )
      {
         spawnSprite(4);
         sectionIndex += 1;
      }
       if (timeLeft <= 70 && timeLeft > 60 && sectionIndex == 5)
      {
         spawnSprite(5);
         sectionIndex += 1;
      }

       if (timeLeft <= 60 && timeLeft > 50 && sectionIndex == 6)
      {
         spawnSprite(6);
         sectionIndex += 1;
      }

         if (timeLeft <= 50 && timeLeft > 40 && sectionIndex == 7)
      {
        spawnSprite(7);
         sectionIndex += 1;
      }


      if (hardMode)
     {
      // Hard mode sets firePressed every 10 frames (0.4 s at 40 ms), while keyPressed ignores the
      // fire key in that mode.
      autoFireTimer += 1;
      if (autoFireTimer >= 10)
      {
        autoFireTimer = 0;
        firePressed = true;
      }

      }
      //ZMENA UHLA STRELY HORE A DOLE

      if (upPressed && playerLane < 11)
      {
          // upPressed stays set while the key is held during play, so the lane changes on every
          // frame; lanes 0..11 cover 0 to 55 degrees.
          playerLane++;
      }
      if (downPressed && playerLane > 0)
      {
          playerLane--;
      }

      // PREPÍNANIE STRANY (ľavá ↔ pravá)

      if (leftHeld && !panning && playerSide == 1)
      {
          // A side switch starts only when no switch is running; the blur image then moves 20 px
          // per frame between x 91 and -5.
          playerSide = 0; // odviň do ľavej strany
          panning = true;
          panX = 91;      // začiatok animácie
      }

      if (rightHeld && !panning && playerSide == 0)
      {
          playerSide = 1; // odviň na pravú stranu
          panning = true;
          panX = -5;
      }

      //  ANIMÁCIA PRESUNU NA DRUHÚ STRANU

      if (panning) {

          // Moving to the left side, panX runs 71, 51, 31, 11, -9, and the next frame ends
          // panning; moving to the right, it runs from -5 up to 95 the same way.
          if (playerSide == 0) {
              if (panX > -5) {
                  panX -= 20;
              } else {
                  panning = false;
              }
          }
          if (playerSide == 1) {
              if (panX < 91) {
                  panX += 20;
              } else {
                  panning = false;
              }
          }
      }

        if (firePressed)
        {
             // Each shot costs 5 health.
             health = health - 5;
            // Ring of 16 shot slots; the seventeenth shot reuses slot 0 even if that shot is still
            // flying.
            if (shotIndex > 15) shotIndex = 0;

            if (playerSide == 0)
            {
            // The left spot fires from (13,103) px to the right and the right spot from (115,103)
            // px to the left; both use the current lane as the angle.
            shotX[shotIndex] = 13 << 10;
            shotY[shotIndex] = 103 << 10;
            shotLane[shotIndex] = playerLane;
            shotActive[shotIndex]= true;
            shotDir[shotIndex] = 1;
            }
             else
            {
            shotX[shotIndex] = 115 << 10;
            shotY[shotIndex] = 103 << 10;
            shotLane[shotIndex] = playerLane;
            shotActive[shotIndex]= true;
            shotDir[shotIndex] = 2;
            }
            shotIndex++;
            firePressed = false;

           }
           // Moves every active shot and retires it once it leaves the top or the far side of the
           // playfield.
           for (int p=0;p<16;p++)
           {
          if (shotActive[p])
          {

              if (shotDir[p] == 1)
              {
              // cosStep and sinStep are cos and sin scaled by 1024, so multiplying by 6
              // moves the shot 6 px per frame along its angle. For example, lane 0 (0°) adds 6144
              // to X and nothing to Y.
              shotX[p]= shotX[p] + (cosStep[shotLane[p]] * 6);
              shotY[p] = shotY[p] - (sinStep[shotLane[p]] * 6);

              if ( shotX[p] > (128 << 10) || shotY[p] < 0)
                {
                shotActive[p]=false;
                }
              }

              if (shotDir[p] == 2)
              {
              // Mirror of direction 1: the shot moves left, so lane 0 subtracts 6144 from X.
              shotX[p]= shotX[p] - (cosStep[shotLane[p]] * 6);
              shotY[p] = shotY[p] - (sinStep[shotLane[p]] * 6);

               if (shotX[p]  < 0 || shotY[p] < 0)
                {
                shotActive[p]=false;
                }
               }
      }

       }

        // SLIME
      for (int e = 0; e < 8; e++)
      {

          // Slime slot e belongs to sprite e. A slime moves only until it hits, then shows the
          // hit image in place.
          if (slimeHit[e] == false  && slimeActive[e] == true)
          {
              slimeX[e] += slimeVelX[e];
              slimeY[e] += slimeVelY[e];
               // A slime that leaves the playfield is retired without a hit.
               if ( slimeX[e] < 0 || (slimeX[e] >> 10) > 128 || (slimeY[e] >> 10) > 128)
                {
                slimeHitTimer[e] = 0;
               slimeActive[e] = false;
               slimeHit[e] = false;
               }
              // The left player hit box is x -5..16 and y 105..128 in pixels. Setting slimeHit
              // limits each slime to one 20-point hit.
              if (panning == false && slimeHit[e] == false && playerSide == 0 && (slimeX[e] >> 10) < 16
              && (slimeX[e] >> 10) > -5 && (slimeY[e] >> 10) < 128 && (slimeY[e] >> 10) > 105)

              {
                  slimeHit[e] = true;
                  health -= 20;
              }
              // The right hit box is x 112..133 px (screenWidth - -5 is 133) and y 105..128 px.
              if (panning == false && slimeHit[e] == false && playerSide == 1 && (slimeX[e] >> 10) > screenWidth - 16
              && (slimeX[e] >> 10) < screenWidth - -5 && (slimeY[e] >> 10) < 128 && (slimeY[e] >> 10) > 105)

              {
                  slimeHit[e] = true;
                  health -= 20;
              }
      }
       // A slime that hit shows its hit image for 3 frames before its slot is freed.
       if (slimeHit[e] == true  && slimeActive[e] == true)
          {
                slimeHitTimer[e] += 1;
                if (slimeHitTimer[e] >= 3)
                {
                slimeHitTimer[e] = 0;
               slimeActive[e] = false;
               slimeHit[e] = false;
               }
          }
      }

      //SPRITES LETIA

      for (int s=0; s < 8; s++)
      {

         if (spriteActive[s])
         {

               // Both spit branches start the slime at the sprite's center and make it reach its
               // target in 20 frames; the branch below aims at the left spot, x -5.
               if (canSpit[s])
         {
               // Only types 1, 3 and 4 spit slime, and only in the last 80 s, while moving
               // toward the player's side and inside the playfield. Clearing canSpit allows
               // at most one spit per spawn.
               if (timeLeft < 80 && playerSide == 1 && spriteDir[s] == 0 && spriteX[s] > 0 && spriteX[s] < (128 - spriteWidths[spriteType[s]] << 10) &&
                       (spriteType[s] == 1 || spriteType[s] == 3 || spriteType[s] == 4))
               {
                slimeX[s] = spriteX[s] + ((spriteWidths[spriteType[s]] <<10)/2);
               slimeY[s] = spriteY[s] + ((spriteHeights[spriteType[s]] <<10)/2);

               slimeActive[s] = true;
               slimeHitTimer[s] = 0;
               slimeHit[s] = false;
               // The velocity is one twentieth of the distance to the right player's corner
               // (91,83), so the slime arrives in 20 frames. For example, from x 40 px: (91 - 40)
               // * 1024 / 20 = 2611 per frame.
               slimeVelX[s] = ((91 << 10) - spriteX[s]) / 20;
               // The Y speed is the absolute vertical distance to y 83 divided by 20, so the slime
               // never moves up.
               slimeVelY[s] = Math.abs((83 << 10)- spriteY[s]) / 20;
               slimeCounter += 1;
               if ( slimeCounter > 5) slimeCounter = 0;
               canSpit[s] = false;
                }
                if (timeLeft < 80 && playerSide == 0 && spriteDir[s] == 1 && spriteX[s] > 0 && spriteX[s] < (128 - spriteWidths[spriteType[s]] << 10) &&
                       (spriteType[s] == 1 || spriteType[s] == 3 || spriteType[s] == 4))
               {
                slimeX[s] = spriteX[s] + ((spriteWidths[spriteType[s]] <<10)/2);
               slimeY[s] = spriteY[s] + ((spriteHeights[spriteType[s]] <<10)/2);

               slimeActive[s] = true;
               // Left-spot aim: the distance to x -5 px divided by 20, negated; from x 40 px it is
               // -(40960 + 5120) / 20 = -2304 per frame.
               slimeVelX[s] = (-(Math.abs(spriteX[s]) - (-5 << 10))) / 20;
               slimeVelY[s] = Math.abs((83 << 10)- spriteY[s]) / 20;
               slimeCounter += 1;
               if ( slimeCounter > 5) slimeCounter = 0;
               canSpit[s] = false;
                }

         }

          // Contact: a sprite box overlapping the player area (x -5..37 on the left or 91..133 on
          // the right, y 83..128) costs 30 health once per spawn, and never while panning.
          if (enemyHitPlayer[s] == false)
          {
               if (panning == false && playerSide == 0 && (spriteX[s] >> 10) < 37  && ((spriteX[s] >> 10) + spriteWidths[spriteType[s]])> -5
                        && (spriteY[s] >> 10) < 128 && ((spriteY[s] >> 10) + spriteHeights[spriteType[s]]) > 83)
               {
               enemyHitPlayer[s] = true;
               health = health - 30;
               }

                if (panning == false && playerSide == 1 && (spriteX[s] >> 10) < screenWidth - -5  && ((spriteX[s] >> 10) + spriteWidths[spriteType[s]]) > screenWidth - 37
                        && (spriteY[s] >> 10) < 128 && ((spriteY[s] >> 10) + spriteHeights[spriteType[s]]) > 83)
               {
               enemyHitPlayer[s] = true;
               health = health - 30;
               }

               }


     // Direction 0 moves right and 1 moves left, by the speed spawnSprite chose.
     if (spriteDir[s] == 0)
         {
             spriteX[s] += spriteSpeed[s];
        }

        if (spriteDir[s] == 1)
         {
            spriteX[s] -= spriteSpeed[s];
        }


      // Leaving the -128..256 px band respawns the slot with a new random sprite; a type 0 sprite
      // that spawned at 256 moving left does not trip this, since 256 is not above 256.
      if (spriteX[s] >> 10 < -128)
          {
             spawnSprite(s);
          }
        if (spriteX[s] >> 10 > 256)
          {
             spawnSprite(s);
          }

        // Each shot is tested against the bonus and this sprite at the arrow tip, the shot point
        // plus the cos/sin table offset, which is where paintGame draws the tip.
        for (int q=0; q < 16;q++)
          {
                 // BONUS
                 if ((shotDir[q] == 1 && bonusVisible == true && (bonusX << 10) < shotX[q] + cosTable[shotLane[q]] &&
                 ((bonusX + 12) << 10) > shotX[q] + cosTable[shotLane[q]]
                && (bonusY << 10) < shotY[q] - sinTable[shotLane[q]] &&
                  ((bonusY + 12) << 10) > shotY[q]- sinTable[shotLane[q]]
                 || shotDir[q] == 2 && bonusVisible == true && (bonusX << 10) < shotX[q] - cosTable[shotLane[q]] &&
                 ((bonusX + 12) << 10) > shotX[q] - cosTable[shotLane[q]]
                && (bonusY << 10) < shotY[q] - sinTable[shotLane[q]] &&
                  ((bonusY + 12) << 10) > shotY[q]- sinTable[shotLane[q]]) && shotActive[q] )
                  {

                  // Pickup effects: type 0 gives +100 health up to 1000 and 500 points, type 1
                  // gives 5000 points, and type 2 gives ten extra seconds and 500 points; the shot
                  // keeps flying.
                  if (bonusType == 0)
                  {
                  bonusVisible = false;
                     health += 100;
                     if (health > 1000) health = 1000;
                   score += 500;
                  bonusFlash = true;
                  bonusFlashTime = 3;
                  }
                  if (bonusType == 1)
                  {

                  bonusFlashTime = 3;
                  bonusFlash = true;
                  bonusVisible = false;
                  score += 5000;


                  }
                  if (bonusType == 2)
                  {

                  bonusFlashTime = 3;
                  bonusFlash = true;
                  bonusVisible = false;
                  // Moving the start 10000 ms later raises timeLeft by 10.
                  gameStartTime += 10000;
                  score += 500;

                  }
                  }
                      if (shotActive[q])

                      {
               //SMER STRELY VPRAVO
                           if (shotDir[q] == 1 && spriteX[s] < shotX[q] + cosTable[shotLane[q]] &&
                  ((spriteX[s]+ (spriteWidths[spriteType[s]] << 10)) > shotX[q] + cosTable[shotLane[q]])
                &&   spriteY[s] < (shotY[q]-  sinTable[shotLane[q]])  &&
                    (spriteY[s] + (spriteHeights[spriteType[s]] << 10)) >  (shotY[q]  - sinTable[shotLane[q]]))
                     {
                           // A tip inside the sprite box destroys the sprite, and the shot stays
                           // active. Points by type: 0 gives 150, 1 gives 200, 2 gives 100, 3
                           // gives 225, 4 gives 250 and 5 gives 170.
                           spriteDestroyed[s] = true;
                      spriteActive[s] = false;
                   hitCount++;

                      if (spriteType[s] == 0) score += 150;
                     if (spriteType[s] == 1) score += 200;
                     if (spriteType[s] == 2) score += 100;
                    if (spriteType[s] == 3) score += 225;
                    if (spriteType[s] == 4) score += 250;
                    if (spriteType[s] == 5) score += 170;

                     }
                //STRELA LETÍ VĽAVO
                           if (shotDir[q] == 2 && spriteX[s] < shotX[q]- cosTable[shotLane[q]] &&
                 (spriteX[s]+ (spriteWidths[spriteType[s]] << 10)) >  shotX[q] - cosTable[shotLane[q]]
                &&   spriteY[s] <  ( shotY[q]  - sinTable[shotLane[q]])  &&
                   (spriteY[s] + (spriteHeights[spriteType[s]] << 10)) > (shotY[q] - sinTable[shotLane[q]]))


                 {
                           spriteDestroyed[s] = true;
                        spriteActive[s] = false;

                      hitCount++;
                      if (spriteType[s] == 0) score += 150;
                       if (spriteType[s] == 1) score += 200;
                       if (spriteType[s] == 2) score += 100;
                      if (spriteType[s] == 3) score += 225;
                      if (spriteType[s] == 4) score += 250;
                     if (spriteType[s] == 5) score += 170;

                       }
                      }
          }
         }
         // After five animation frames, the slot respawns with a new sprite.
         if (spriteDestroyed[s] && hitAnimFrame[s] >= (5 << 13))
           {
              spawnSprite(s);
           }
          if (spriteDestroyed[s] && hitAnimFrame[s] < (5 << 13))
           {
               // hitAnimFrame grows by 8 px (1 << 13) per frame, and each piece moves that far
               // diagonally outward from its quarter: 0 up-left, 1 up-right, 2 down-left, 3
               // down-right. After frame 1, piece 0 is 8 px up and left of the sprite's corner.
               hitAnimFrame[s] = hitAnimFrame[s] + (1 << 13);
            partX[s][0] = spriteX[s] - hitAnimFrame[s];
            partY[s][0] = spriteY[s] - hitAnimFrame[s];
            partX[s][1] = spriteX[s] + (spriteWidths[spriteType[s]] << 10) / 2 + hitAnimFrame[s];
            partY[s][1] = spriteY[s] - hitAnimFrame[s];
            partX[s][2] = spriteX[s] - hitAnimFrame[s];
            partY[s][2] = spriteY[s] + (spriteHeights[spriteType[s]] << 10) / 2 + hitAnimFrame[s];
            partX[s][3] = spriteX[s] + (spriteWidths[spriteType[s]] << 10) / 2 + hitAnimFrame[s];
            partY[s][3] = spriteY[s] + (spriteHeights[spriteType[s]] << 10) / 2 + hitAnimFrame[s];
           }

      }

      }//end metody

   /**
    * Gives slot i a new random type, side, speed and position, makes it active and clears its hit
    * and animation state. Type 0 moves along the floor; types 1..5 fly at a random height.
    */
   public final void spawnSprite(int i)
   {
        enemyHitPlayer[i] = false;
        spriteUsed[i] = false;
        // Side 0 enters from the right moving left; side 1 enters from the left at -128 px moving
        // right.
        spawnSide = (Math.abs(random.nextInt()) % 2);
        spriteType[i] = (Math.abs(random.nextInt()) % 6);
        spriteDestroyed[i] = false;
        hitAnimFrame[i] = 0;
        spriteActive[i]= true;

        if (spriteType[i] == 0)
        {

             canSpit[i] = false;

            // Type 0 stands on the playfield floor, at y = 128 - 50 = 78 px.
            spriteY[i] = (128 - spriteHeights[spriteType[i]]) << 10;

            if (spawnSide == 0)
            {
            // Type 0 enters from 256 px, further off screen than the flying types.
            spriteX[i] = 256 << 10;
            // Speed of 2..4 px per frame, in fixed point.
            spriteSpeed[i] = (2 + Math.abs(random.nextInt()) % 3) << 10;
            spriteDir[i] = 1;
           }
            else
            {
            spriteX[i]= (-128 << 10);
            spriteSpeed[i] = (2 + Math.abs(random.nextInt()) % 3) << 10;
            spriteDir[i] = 0;
            }
            }
            if (spriteType[i] >= 1) {

            // Overwritten below for both sides, so this value does not last.
            spriteX[i] = 256 << 10;
            // Random height of 0..63 px.
            spriteY[i] = (Math.abs(random.nextInt()) % 64) << 10;

            // Only types 1, 3 and 4 may spit, matching the type check in updateGame.
            if (spriteType[i] == 1 || spriteType[i] == 3 || spriteType[i] == 4)
            {
            canSpit[i] = true;
            }
            else
            {
             canSpit[i] = false;
            }

            if (spawnSide == 0)
           {
            // Flying types enter just past the right edge, at 128 px.
            spriteX[i] = 128 << 10;
            spriteSpeed[i] = (2 + Math.abs(random.nextInt()) % 3) << 10;
            spriteDir[i] = 1;
             }
          else {

            spriteX[i] = (-128 << 10);
            spriteSpeed[i] = (2 + Math.abs(random.nextInt()) % 3) << 10;
            spriteDir[i] = 0;
              }
        }

}//end of update spawn metody

       /**
        * Only sets flags, which the update methods act on. During play it compares against the
        * bound codes; in the menus, pause and game over it uses the fixed codes -1..-5, so the
        * menus work whatever the bindings are.
        */
       protected final void keyPressed(int keyCode)
   {

             // --- CAPTURE ---

                  if (waitingKey)
           {

                // Capture mode: the code goes to pendingKey and nothing else reacts to this press.
                pendingKey = keyCode;
                waitingKey = false;
            return;

           }


        if (state == 3)
        {
         // Either soft key pauses play and records the time so that resume can shift the clock.
         if (keyCode == -6)
         {
         state = 5;
         pauseStartTime = System.currentTimeMillis();

         }
             if (keyCode == -7)
         {
         state = 5;
         pauseStartTime = System.currentTimeMillis();

         }

          if (keyCode == keyLeft)
          leftHeld = true;

            if (keyCode == keyRight)
          rightHeld = true;


     if (keyCode == keyUp)
     {
     upPressed = true;

      }
         if (keyCode == keyDown)
     {
     downPressed = true;

      }
      // In hard mode the fire key does nothing; firing comes from autoFireTimer.
      if (hardMode == false)       {
        if (keyCode == keyFire)
        {
        firePressed = true;
        }
        }

        }

         if (state == 2 || state == 5 || state == 6)
         {
          if (keyCode == -3)
           leftHeld = true;

            if (keyCode == -4)
           rightHeld = true;

        if (keyCode == -1)
        {
         upPressed = true;
         }
         if (keyCode == -2)
        {
         downPressed = true;
       }
      if (keyCode == -5)
        {
        firePressed = true;
        }
       }

      }

       /**
        * Clears the flags that keyPressed sets, using the same per-state rules, so during play the
        * direction and fire flags last only while the key is held. During capture it ignores
        * releases.
        */
       protected final void keyReleased(int keyCode)
   {
        // --- CAPTURE ---
        if (waitingKey)
        {

            return;
        }

        if (state == 3)
        {
          if (keyCode == keyLeft)
          leftHeld = false;

            if (keyCode == keyRight)
          rightHeld = false;

     if (keyCode == keyUp)
         upPressed = false;
         if (keyCode == keyDown)
         downPressed = false;
       if (hardMode == false)
       {
        if (keyCode == keyFire)
        firePressed = false;
        }
        }
         if (state == 2 || state == 5 || state == 6)
         {
       if (keyCode == -3)
           leftHeld = false;

            if (keyCode == -4)
           rightHeld = false;

     if (keyCode == -1)
         upPressed = false;
          if (keyCode == -2)
         downPressed = false;
       if (keyCode == -5)
        firePressed = false;
       }
      }

      /**
       * Builds the label shown on the key binding page: the text for a known code, strings[37] for
       * any other code, and an empty label for -99 while capturing. Codes 48..57, 35 and 42 are
       * the characters '0'..'9', '#' and '*', shown as strings[45] plus that character. Every
       * check assigns keyName, and at most one matches.
       */
      public final String getKeyName(int keyCode)
       {
           keyName = strings[37];

           if (keyCode == -99)
           {
           keyName = "";
           }
           if (keyCode == -1)
           {
           keyName = strings[38];
           }
        if (keyCode == -2)
           {
           keyName = strings[39];
         }
       if (keyCode == -3)
           {
           keyName = strings[40];
         }
        if (keyCode == -4)
           {
           keyName = strings[41];
         }
        if (keyCode == -5)
           {
           keyName = strings[42];
         }
       if (keyCode == -6)
           {
           keyName = strings[43];
         }
        if (keyCode == -7)
           {
           keyName = strings[44];
         }
       if (keyCode == 48)
           {
           keyName = strings[45] + " 0";
         }
        if (keyCode == 49)
           {
           keyName = strings[45] + " 1";
         }
        if (keyCode == 50)
           {
           keyName = strings[45] + " 2";
         }
        if (keyCode == 51)
           {
           keyName = strings[45] + " 3";
         }
        if (keyCode == 52)
           {
           keyName = strings[45] + " 4";
         }
        if (keyCode == 53)
           {
           keyName = strings[45] + " 5";
         }
        if (keyCode == 54)
           {
           keyName = strings[45] + " 6";
         }
        if (keyCode == 55)
           {
           keyName = strings[45] + " 7";
         }
       if (keyCode == 56)
           {
           keyName = strings[45] + " 8";
         }
         if (keyCode == 57)
           {
           keyName = strings[45] + " 9";
         }
         if (keyCode == 35)
           {
           keyName = strings[45] + " #";
         }
         if (keyCode == 42)
           {
           keyName = strings[45] + " *";
         }
         return keyName;
       }


          public final void loadRecords()
   {
         // Reads the single settings record into the *Saved fields; if the store is empty or
         // reading fails, they stay 0 or null and the constructor uses defaults. The store is
         // created if missing and closed in finally.
         RecordStore store = null;
           try
           {
               store = RecordStore.openRecordStore("BLEACH",true);
              if (store.getNumRecords() > 0)
              {
                  // The record must fit in 128 bytes; with a three-letter name it is 37: a 4-byte
                  // score, 2 + 3 bytes of UTF name and seven 4-byte ints.
                  byte[] data = new byte[128];

                  // Record 1 is the one saveRecords adds to a newly created store.
                  store.getRecord(1, data, 0);

                  java.io.ByteArrayInputStream bais =
                  new java.io.ByteArrayInputStream(data);

                  java.io.DataInputStream dis =
                  new java.io.DataInputStream(bais);

                   // Fields are read in the order saveRecords writes them: score, name,
                   // language index plus 1, hard flag (1 or 2), then five key codes.
                   bestScore = dis.readInt();
                   playerName = dis.readUTF();
                  languageSetting = dis.readInt();
                  hardModeSetting = dis.readInt();
                  keyUpSaved = dis.readInt();
                  keyDownSaved = dis.readInt();
                  keyLeftSaved = dis.readInt();
                  keyRightSaved = dis.readInt();
                  keyFireSaved = dis.readInt();

              }else
              {
              System.out.println("nic tam neni");
              }

           } catch (Exception e)
           {
          System.out.println(e);
           }
          finally
          {
               try {
                  if (store != null) store.closeRecordStore();
               } catch (Exception e)
               {}
          }

       }

        /**
         * Rebuilds the store on every call: open it to create it if missing, close it, delete it,
         * reopen it and add one record. A new store numbers its first record 1, the ID that
         * loadRecords reads.
         */
        public final void saveRecords()
   {
         RecordStore store = null;
        java.io.ByteArrayOutputStream baos =
        new java.io.ByteArrayOutputStream(1);
        java.io.DataOutputStream dos =
        new java.io.DataOutputStream(baos);
        try
        {
        store =  RecordStore.openRecordStore("BLEACH", true);
        store.closeRecordStore();
        //smazeme záznam
        RecordStore.deleteRecordStore("BLEACH");
        store = RecordStore.openRecordStore("BLEACH", true);

        // Field order must match loadRecords.
        dos.writeInt(scores[0]);
        dos.writeUTF(names[0]);
        // Language is stored plus one and the hard flag as 1 or 2, so neither is ever 0, which the
        // constructor reads as nothing saved.
        dos.writeInt(languageIndex + 1);
         if(hardMode == true )
        {
           dos.writeInt(1);
        }else
        {
        dos.writeInt(2);
        }

        // Key codes are written as bound; the defaults are negative and nonzero, so they reload
        // unchanged.
        dos.writeInt(keyUp);
        dos.writeInt(keyDown);
        dos.writeInt(keyLeft);
        dos.writeInt(keyRight);
        dos.writeInt(keyFire);

        byte[] data = baos.toByteArray();



        store.addRecord(data, 0, data.length);

        } catch (Exception e)
        {
        System.out.println(e);
        }
       finally
     {
      try {
        if (store != null)
        {
         store.closeRecordStore();
        dos.close();
        }
            } catch (Exception e)
            {

            }
        }

       }//end metody

        /**
         * Reads data<languageId>.lng from the jar and splits it on '#'. Slot n gets the text after
         * the n-th '#', and an empty part leaves its slot null. The file must hold at most 55
         * parts to fit the array.
         */
        public final void loadStrings(int languageId)
   {
      int stringIndex = 0;
      // Clears slots 0..53 before filling, so a part missing from the new file leaves its slot
      // null rather than in the old language.
      for (int p=0; p<54; p++)
        strings[p] = null;
    InputStream is = null;
    InputStreamReader isr = null;

    try
    {
    // Resource name relative to this class, data0.lng or data1.lng.
    String fileName = "data" + String.valueOf(languageId) + ".lng";
    is = this.getClass().getResourceAsStream(fileName);

    // Decodes with the platform's default character encoding.
    isr = new InputStreamReader(is);


    char[] buf = new char[32];

    StringBuffer sb = new StringBuffer();

    int read;

    // Reads the whole file in 32-character chunks until read returns -1.
    while ((read = isr.read(buf, 0, buf.length)) > -1)
    {
        sb.append(buf, 0, read);
    }

   String content = sb.toString();

  // texty sú v súbore oddelené znakom '#'
  for (int k =0; k< content.length(); k++)
  {
  char currentChar = content.charAt(k);


  // Each '#' moves to the next slot; "Play#Options" puts "Play" in slot 0 and "Options" in slot 1.
  if (currentChar == '#') stringIndex = stringIndex + 1;

 else
 {
// Builds each text one character at a time, starting the slot on its first character.
if (strings[stringIndex] == null) strings[stringIndex] = String.valueOf(content.charAt(k));
else
  strings[stringIndex] = strings[stringIndex] + String.valueOf(content.charAt(k));
  }
}



    } catch (IOException e)
    {
       // Reading ends before any parsing, so a read error returns with the cleared slots still
       // null.
       return;
    } finally
    {
       try { if (isr != null) isr.close(); } catch (IOException e) {}
    }


   }




}//end class
