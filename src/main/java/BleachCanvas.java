/*
 * Runs a single-canvas MIDP game as a state machine held in screenStatus: splash, menus, loading,
 * play, pause and game over. The run loop calls updateScreen about every 40 ms and then forces a
 * paint, which dispatches on the same state. Key events only set or clear the keyXxxDown flags,
 * and the update methods consume them, usually clearing a flag once it has acted so one press
 * causes one action. During play, shots, enemies and slime keep positions as integers with 10
 * fractional bits, turned into pixels with >>10 when drawn. Settings, key bindings and the best
 * score live in one record of the record store "BLEACH", and all menu text comes from a
 * '#'-separated resource file chosen by languageIndex.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

//tato trida produkuje herni obraz
//obsahuje metody pro zpracovani vstupu a ruzne funkce

public class BleachCanvas extends Canvas implements Runnable{
   /**
    * Loop condition for run; while it stays true, one update and one paint happen per frame.
    */
   public boolean running = true;//indikuje jestli hra bezi
   
   //pro fps:
   Thread thread;
   /**
    * Start of the current one-second window in which frames are counted for fps.
    */
   long startTime;
   long endTime;
   /**
    * startOfLoop and endOfUpdate bracket updateScreen, so the sleep can subtract the time that
    * update and paint took.
    */
   long startOfLoop;
   long endOfUpdate;
   long difference;
   
   /**
    * Frames per second in tenths, computed in run at the end of each window; counter counts the
    * frames inside the window.
    */
   long fps;
   long counter;
   
   static final int maxFrameSkips = 25; 
   //konec pro fps
   
 //konstanty ktere pak nastavuji velikosti hernich polozek
   public static final int playW =128;
   public static final int playH =128;
   public static final int viewS =128;
   /**
    * Also the bottom of the play-area clip: listBar is drawn from this y down, and enemy and slime
    * tests use it as the floor.
    */
   public static final int basePos=110; //na teto hodnote je "zem"
   public static final int playerBodyW =42; //sirka tela hlavni postavy
   public static final int playerBodyH =45; //vyska tela hlavni postavy
   public static final int PC_Start_left =-5; //startovni X hlavni postavy v levo
   public static final int PC_Start_top =65; //startovni Y hlavni postavy
   public static final int timeStep =13;
   public static final int lifeMax = 85;
   public static final int lifeBarSteps = 6;
   public static final int lifeBarX =32; //X souradnice zivotniho panelu
   public static final int lifeBarY =111; //Y souradnice zivotniho panelu
   public static final int lifeBarW =95; //sirka zivotniho panelu
   public static final int lifeBarH =7; //vyska zivotniho panelu
   public static final int mainStatTextY=97;
   public static final int hiScreenHiY=31;
   public static final int hiScreenHiX=15;
   public static final int hScSC_Zero=0;
   public static final int menuBaseY=111;

   public static final int keyLeftSoft =4;
   public static final int keyRightSoft =5;
   public static final int menuStart =0;
   public static final int standartJumpY =111;
   public static final int standartJumpBottomY =120;
   public static final int finalTime =60;
   public static final int initialTime =120; //vychozi casova hodnota
   public static final int standartDist =8;
   public static final int menuLogoY =111;
   public static final int keyUpConst =16;
   public static final int keyDownConst =16;
   /**
    * With minDistBet the first two menu rows land at 34 and 48 px; the literal 62, 76 and 90 used
    * by the paint methods continue the same 14 px spacing.
    */
   public static final int LinePos =34; //Y menu-polozek
   public static final int minDistBet =14; //min. vzdalenost mezi menuPolickami
   public static final int inTextShiftY =90;
   public static final int mayorHorBoxY =70;
   public static final int sizeOfIns =19;
   public static final int gapBetweenInstr=20;
   public static final int radiusOfKey =12;
   public static final int keyShift =12;

   //smer strely (hodnoty * 32768)
   int [] dirX1Ar={32768, 32643, 32270, 31651, 30792, 29698, 28378, 26842, 25102, 23170, 21063, 18795, 16384, 13848, 11207,
            8481, 5690, 2856, 0};
   
   /**
    * dirX1Ar and dirY1Ar give the offset from a shot's tail to its tip, indexed by PoDir; after
    * >>10 an entry of 32768 is 32 px. The X2/Y2 and X3/Y3 tables are further end points, also
    * measured from the tail, of the two lines drawn back from the tip to form the head.
    */
   int [] dirY1Ar={0, 2856, 5690, 8481, 11207, 13848, 16384, 18795, 21063, 23170, 25102, 26842, 28378, 29698, 30792, 31651,
            32270, 32643, 32768};
   
   //hroty strely
   int [] dirX2Ar={25537, 25284, 24839, 24205, 23386, 22390, 21223, 19894, 18415, 16795, 15047, 13184, 11222, 9174, 7056,
            4884, 2675, 446, -1786};
   
   int [] dirY2Ar={1785, 4004, 6193, 8334, 10412, 12411, 14315, 16110, 17783, 19320, 20710, 21943, 23009, 23899, 24608,
            25129, 25459, 25596, 25537};

   int [] dirX3Ar={25502, 25599, 25502, 25211, 24727, 24056, 23201, 22170, 20970, 19610, 18101, 16455, 14683, 12799, 10818,
            8755, 6625, 4445, 2231};

   int [] dirY3Ar={-2231, 0, 2231, 4445, 6625, 8755, 10819, 12800, 14683, 16455, 18102, 19610, 20970, 22170, 23201, 24056,
            24727, 25211, 25502};

   /**
    * Pixel width and height of each enemy type 0..5, indexed by spriteType; they size the drawing
    * clip, the hit boxes, the slime start point and the explosion quarters.
    */
   int [] charWidth = {35,50,50,60,50,60};
   int [] charHeight = {50,35,25,37,40,30};
   
   public boolean music=true;
   public boolean sound =true;
   /**
    * 1 splash, 2 menus, 3 play, 4 loading, 5 pause, 6 game over; both updateScreen and paint
    * dispatch on it.
    */
   int screenStatus;
   
   String helpStr;
   /**
    * Percentage shown by paintLoading; loadGameImages raises it after each image.
    */
   int loadStatus;
   /**
    * These raw values come from loadData, and only the constructor reads them, to seed the live
    * fields (PC_NewScores, PC_names, hardMode, languageIndex, keyXxx2).
    */
   public int PC_bestScore;
   public String PlName;
   public int languageSetting;
   public int difficulty;
   public int keyUp;
   public int keyDown;
   public int keyLeft;
   public int keyRight;
   public int keyFire;
   ByteArrayInputStream bais;
   DataInputStream dis;
   
    /**
     * Text of the language file; entry n is the text after the n-th '#', so every screen addresses
     * its strings by fixed index.
     */
    String txtData [] = new String [55];
    /**
     * Slot 0 of PC_NewScores and PC_names holds the best score and its three-letter name, which
     * saveData stores.
     */
    int[] PC_NewScores = new int [6];
    String[] PC_names = new String [6];
    boolean Hi;
    /**
     * Letters of the name being entered on game-over page 4; HiText[hiStep] is the one being
     * edited.
     */
    char [] HiText = new char [6];
    /**
     * Character code under the cursor while entering a name; updateGameOver keeps it within A-Z,
     * 0-9 and '_'.
     */
    int nameCharCode;
    int hiScrStep;
    int hiStep;
    /**
     * Frames left before the game-over screen reacts; resetGame sets 30, about 1.2 s at 40 ms per
     * frame.
     */
    int hiScrWait;
    int score;
    /**
     * Whole seconds of play left, recomputed from gameStartTime on each frame.
     */
    int timeLeft=60;
    /**
     * Previous timeLeft; once-per-second work in updateGame runs only on the frame where timeLeft
     * changes.
     */
    int lastTime;
    /**
     * Scratch values used by paintGame to split the score and the clock into single digits.
     */
    int scoreDigit;
    int scoreTenThousands;
    int scoreThousands;
    int scoreHundreds;
    int scoreTens;
    int timeDigit;
    int timeHundreds;
    int timeTens;
   
    /**
     * Owning MIDlet; used to quit from the exit page of the menu.
     */
    MainCl parent;
 
    Image logo;
    Image PlayerSprite;
    Image Background;
    Image blurPlayer;
    Image slizImage;
    Image slizHitImage;
    Image [] bonusImages= new Image[4];
    Image listBar;
    Image sfImage;
    Image nums;
    Image [] hollowImages = new Image[8];
    //posun strely (hodnoty * 1024)
   int [] shPartY={0, 89, 178, 265, 350, 433, 512, 587, 658, 724, 784, 838, 887, 928, 962, 989, 1008, 1020, 1024};
   
   /**
    * Per-frame shot step in 1/1024 px, indexed by PoDir like the direction tables. updateGame
    * multiplies it by 6, so an entry of 1024 moves a shot 6 px per frame.
    */
   int[] shPartX={1024, 1020, 1008, 989, 962, 928, 887, 838, 784, 724, 658, 587, 512, 433, 350, 256, 178, 89, 0};
   /**
    * 1 when time ran out, 2 when health reached zero; paintGameOver picks its first-page text from
    * it.
    */
   int endReason;
   /**
    * Time origin of the round; pausing and the time bonus move it forward, which adds seconds to
    * timeLeft.
    */
   long gameStartTime;
   long timeElapsed;
   long pauseStartTime;
   long timeTill;
   /**
    * Moment the splash started; updateSplash measures the logo delay from it.
    */
   long splashStartTime;
   long curTime1M;
   boolean portrait;
   
   /**
    * 0 while the splash waits, 1 while the logo slides; logoX is the logo's left edge.
    */
   int logoPos;
   int logoX;
    /**
     * True while the blurred player slides between sides; during that time there is no
     * regeneration, no damage and no new side change.
     */
    boolean panning;
   /**
    * Current x of the blur image during the slide.
    */
   int targetX;
   /**
    * Aim step 0..11; it picks both the player sprite frame and the direction of new shots.
    */
   int playerPos;
   /**
    * 0 for the left edge, 1 for the right edge; it decides where shots start and which hit boxes
    * apply.
    */
   int playerSide;
   int spawnSide;
   int languageIndex;
   /**
    * When true, updateGame fires automatically and keyPressed ignores the fire key.
    */
   boolean hardMode;
   /**
    * Frames since the last automatic shot in hard mode.
    */
   int autoFireTimer;
   
   //bonus: 
   int bonusX;
   /**
    * Top-left pixel of the 12x12 bonus; kindofBonus 0..2 selects its image, effect and text.
    */
   int bonusY;
   int kindofBonus;
   /**
    * Counts down once per second; it controls when a bonus appears and how long it stays.
    */
   int bonusTimer;
   boolean bonusDraw;
   boolean showBonusText;
   /**
    * Seconds the bonus text stays on screen after a pickup.
    */
   int scoreBonusWait;
   /**
    * Enemies destroyed this round, shown on the game-over score page.
    */
   int kills;
   
   //pozice casti pri vybuchu
   int [][] sx = new int[8][4];
   int [][] sy = new int[8][4];
   /**
    * Fixed-point distance each quarter has moved outward; it grows by 8 px per frame.
    */
   int [] expand = new int[8];
   boolean []expPNG = new boolean[8];
   
   /**
    * Slime state is indexed by the enemy slot that spat it, so each enemy has at most one slime in
    * flight.
    */
   boolean sliDrawn[]= new boolean[8];
   boolean sliHit[]= new boolean[8];
   int sliWait[]= new int[8];
   int sliX []= new int[8];
   int sliY []= new int[8];
   /**
    * Slime velocity per frame in fixed point.
    */
   int vX[] = new int[8];
   int vY[] = new int[8];
   int sliCounter;
   
   /**
    * Set after an enemy has touched the player, so contact damage is taken once per spawn.
    */
   boolean enemyHitPlayer[]= new boolean[8];
   boolean canSpit[]= new boolean[8];
   int spriteX[]= new int[8];
   int spriteY[]= new int[8];
   /**
    * Per-slot enemy state: type 0..5, speed in fixed point per frame, and direction (0 moves
    * right, 1 moves left), which also selects the row of the sprite sheet.
    */
   int spriteType[]= new int[8];
   int spriteSpeed[]= new int[8];
   int spriteDir[]= new int[8];
   /**
    * Active means walking and hittable; destroyed means the explosion is playing. spawnSprite sets
    * the first and clears the second.
    */
   boolean spriteActive[]= new boolean[8];
   boolean spriteDestroyed[]= new boolean[8];
   
   int stage=0;
   /**
    * Next enemy slot to switch on, from 2 up to 8 once all slots are in play.
    */
   int waveIndex;
   /**
    * 0..1000; the round ends on the frame it reaches zero or below.
    */
   int health=1000;
   
   /**
    * Shot tail positions in fixed point with 10 fractional bits; PoDir indexes the direction and
    * step tables.
    */
   int [] PoX = new int [32]; 
   int [] PoY = new int [32];
   int [] PoDir = new int [32];
   /**
    * 1 for a shot from the left side flying right, 2 for a shot from the right side flying left.
    */
   byte [] ShotType = new byte [32];
   boolean [] ShotReal = new boolean [32];
   /**
    * Next shot slot; it wraps after 15, so a new shot overwrites the oldest one.
    */
   int shotCounter = 0;
   
   int [] shotPos = new int [64];
   
   int shotInd;
   /**
    * mainMenuSubPos is the highlighted row, counted from 1; mainMenuPos is the page of the current
    * menu or of the game-over screen.
    */
   int mainMenuSubPos;
   int mainMenuPos;
   /**
    * True while the menu waits for the next key press to bind; keyPressed stores that code in
    * pendingKey.
    */
   boolean settingKey;
   int pendingKey;
   int endingScreen;
   /**
    * Fixed at 128 by the constructor; the layout code centres text on scrWidth/2.
    */
   int scrWidth;
   int scrHeight;
   
   /**
    * Set by keyPressed and cleared either on release or by the update method that acted on them.
    */
   boolean keyLeftDown;
   boolean keyRightDown;
   boolean keyUpDown;
   boolean keyDownDown;
   boolean keyFireDown;
   
   /**
    * Active key bindings in play; -99 marks the binding currently being reassigned.
    */
   int keyLeft2;
   int keyRight2;
   int keyUp2;
   int keyDown2;
   int keyFire2;
  
   /**
    * Random source for enemy spawns and bonus placement.
    */
   Random nah = new Random();
 
   //konstruktor:
   public BleachCanvas(MainCl parentCl){
       // Must run first: the fallbacks below read the fields loadData fills.
       loadData();
       
       // A stored 0, or no record at all, gives the default codes -1..-5, the same codes the menus
       // use.
       if(keyUp!= 0) keyUp2=keyUp;
       else keyUp2= -1;
       
       if(keyDown!= 0) keyDown2=keyDown;
       else keyDown2= -2;
       
       if(keyLeft!= 0) keyLeft2=keyLeft;
       else keyLeft2= -3;
       
       if(keyRight!= 0) keyRight2=keyRight;
       else keyRight2= -4;
       
       if(keyFire!= 0) keyFire2=keyFire;
       else keyFire2= -5;
       
       // saveData always stores a three-letter name (from HiText or "AAA"), so characters 0..2
       // exist for a record it wrote.
       if(PlName!=null){
          PC_names[0]=PlName;
          HiText[0]=PC_names[0].charAt(0);
          HiText[1]=PC_names[0].charAt(1);
          HiText[2]=PC_names[0].charAt(2);
       } 
       else{ 
           PC_names[0]="AAA";
           HiText[0]='A';
           HiText[1]='A';
           HiText[2]='A';
       }
       if(PC_bestScore!=0) PC_NewScores[0] =PC_bestScore;
       else PC_NewScores[0]=0;       
       
       // saveData writes 1 for hard and 2 for normal; 0, when no record exists, also means normal.
       if(difficulty==1) hardMode=true;
       else hardMode=false;
       
       // saveData writes languageIndex+1, so 2 selects text file data1.lng and anything else
       // selects data0.lng.
       if(languageSetting==2) languageIndex=1;
       else languageIndex=0;
       
       
       // The text must be loaded before any paint, since every screen reads txtData.
       loadText(languageIndex);
       
       System.out.println("OK 1");
       
       // Starts on the splash screen; slots 0 and 1 are filled now and filled again by resetGame.
       screenStatus=1;
       scrWidth=128;
       scrHeight =128;
       spawnSprite(0);
       spawnSprite(1);
       waveIndex=2;
       shotInd=0;
       mainMenuSubPos=1;
       mainMenuPos=1;
       
       loadLogo();     
       parent = parentCl;
   }
   
   //metoda pro nahrani obrazku loga+obrazek uvodky
   public void loadLogo(){
         
            // Both images load in one try, so a failure on the first skips the second;
            // screenStatus and the splash clock are set either way.
            try{
            String path = "/bleach_logo.png"; 
            logo=Image.createImage(path);
        
            String path2 = "/uvodka.png"; 
            Background=Image.createImage(path2);
        }
        catch(IOException e){
            System.out.println("chyba pri nacitani grafiky");
        }
       screenStatus=1;
       splashStartTime = System.currentTimeMillis();
       System.out.println("OK 21");
       
   }
   
   //metoda pro nahrani potrebnych obrazku v hlavni-nastaveni menu
   public void loadMenuImage(){
        try{
        // Drops the references to the game images and keeps only the menu background while in the
        // menus; loadGameImages loads them again.
        logo=null;
        Background=null;
        listBar=null;
        sfImage=null;
        PlayerSprite=null;
        blurPlayer=null;
        hollowImages[0]=null;
        hollowImages[1]=null;
        hollowImages[2]=null;
        hollowImages[3]=null;
        hollowImages[4]=null;
        hollowImages[5]=null;
        slizImage=null;
        bonusImages[0]=null;
        bonusImages[1]=null;
        bonusImages[2]=null;
        nums=null;
        
        String path2 = "/menu.png"; 
        Background=Image.createImage(path2);
        }
        catch(IOException e){
            System.out.println("chyba pri nacitani grafiky");
        }
   }
   
   
   //metoda pro nahrani herni grafiky
   public void loadGameImages(){
        try{
            // Background is released first and reloaded last as the game backdrop; each image that
            // follows raises loadStatus toward 100.
            Background=null;
            
            this.repaint();
            loadStatus=5;
            
        String path3 = "/ishida.png"; 
        PlayerSprite=Image.createImage(path3);
        this.repaint();
        
            loadStatus=15;
            
        String path4 = "/sf.png"; 
        sfImage=Image.createImage(path4);
        this.repaint();
        loadStatus=20;
            
        String path5 = "/bonus1.png"; 
        bonusImages[0]=Image.createImage(path5);
        this.repaint();
            loadStatus=30;
            
        String path6 = "/bonus2.png"; 
        bonusImages[1]=Image.createImage(path6);
        this.repaint();
            loadStatus=35;
            
        String path7 = "/bonus3.png"; 
        bonusImages[2]=Image.createImage(path7);
        this.repaint();
            loadStatus=40;
            
        String path8 = "/lista.png"; //toto je lista
        listBar=Image.createImage(path8);
        this.repaint();
            loadStatus=45;            
            
        String path9 = "/sliz2.png";
        slizHitImage=Image.createImage(path9);
        this.repaint();
            loadStatus=50;

        String path10 = "/blur.png";
        blurPlayer=Image.createImage(path10);
        this.repaint();
            loadStatus=55;

        String path11 = "/sliz.png";
        slizImage=Image.createImage(path11);
        this.repaint();
            loadStatus=60;

        String path12 = "/hollow1.png";
        hollowImages[0]=Image.createImage(path12);
        this.repaint();
            loadStatus=65;
            
        String path13 = "/hollow2.png";
        hollowImages[1]=Image.createImage(path13);
        this.repaint();
            loadStatus=70;
            
        String path14 = "/hollow3.png";
        hollowImages[2]=Image.createImage(path14);
        this.repaint();
            loadStatus=75;
            
       String path15 = "/hollow4.png";
        hollowImages[3]=Image.createImage(path15);
        this.repaint();
            loadStatus=80;
            
        String path16 = "/hollow5.png";
        hollowImages[4]=Image.createImage(path16);
        this.repaint();
            loadStatus=85;
            
        String path17 = "/hollow6.png";
        hollowImages[5]=Image.createImage(path17);
        this.repaint();
            loadStatus=90;
            
        String path18 = "/cisla.png";
        nums=Image.createImage(path18);
        this.repaint();
            loadStatus=95;
            
        String path19 = "/back.png"; 
        Background=Image.createImage(path19);
        this.repaint();  
            loadStatus=100;
            
       } catch(IOException e){
            System.out.println("chyba pri nacitani grafiky");
        }
        
       // Reached after all images are loaded or after the first failure; resetGame then starts the
       // round.
       screenStatus=3;
        resetGame();
   }
   
   //zakladni vlakno temer vsech GUI aplikaci
   public void run(){
       // Each pass runs one frame, then sleeps so that a frame lasts about 40 ms (25 per second).
       startTime = System.currentTimeMillis();
 
       while(running){       
           startOfLoop=System.currentTimeMillis();
           
           updateScreen();    
           
           endOfUpdate=System.currentTimeMillis();
           // Example: an update and paint taking 15 ms leave 40 - 15 = 25 ms of sleep.
           difference = (1000 / 25) - (endOfUpdate - startOfLoop);
               
           // A slow frame gives a negative difference; it is clamped to zero so the next frame
           // starts at once.
           if (difference < 0) difference= 0;
           
           try {
               Thread.sleep(difference);
           } catch (Exception e) {}
           
           
           endTime = System.currentTimeMillis();
           
           counter++;
           
           // Example: 25 frames in 1000 ms give 1000*10/25 = 400, then 100000/400 = 250, meaning
           // 25.0 frames per second. counter is at least 1 here because it is incremented before
           // the check.
           if (endTime - startTime >= 1000) {
               fps = (endTime-startTime)*10/counter;
               fps=100000/fps;
               startTime = System.currentTimeMillis();
               counter = 0;
           }
       }
   }
   
          //metoda kterou vlkno vola pro zmenu obrazovky
   public void updateScreen(){
       // Status 4 has no update: loading runs inside the call that set the status and returns only
       // when finished.
       if(screenStatus==1) updateSplash();
       if(screenStatus==2) updateMenu();
       if(screenStatus==3) updateGame();
       
       if(screenStatus==5) updatePause();
       if(screenStatus==6) updateGameOver();
       
       // serviceRepaints waits for the pending paint to finish, so each update is followed by its
       // own drawn frame before the next one starts.
       this.repaint();
       this.serviceRepaints(); 
   }
   
    //metoda kterou vykresluje obraz, kterou automaticky vola system
    //vetsinou ji vlakno aplikace neovlada
   public void paint(Graphics g){
       // Unlike updateScreen this also handles status 4, so the loading screen can be drawn while
       // loadGameImages runs.
       if(screenStatus==1)paintSplash(g);
       if(screenStatus==2)paintMainMenu(g); 
       if(screenStatus==3)paintGame(g);  
       if(screenStatus==4)paintLoading(g);  
       
       if(screenStatus==5)paintPause(g);  
       if(screenStatus==6)paintGameOver(g);  
       
   }
   
   /**
    * Draws the page named by mainMenuPos (1 reason, 2 score and kills, 3 retry or menu, 4 name
    * entry); the pages match the steps in updateGameOver.
    */
   public void paintGameOver(Graphics g){
           g.setClip(0,0,scrWidth,scrHeight);

           g.drawImage(Background,0,0,Graphics.TOP|Graphics.LEFT);
           
           // On page 1 endReason 1 selects texts 27 and 28, and 2 selects texts 29 and 30.
           if(mainMenuPos==1) {
               if(endReason==1)drawItem(g,txtData[27],48,false);
               if(endReason==1)drawItem(g,txtData[28],62,false);
               
               if(endReason==2)drawItem(g,txtData[29],48,false);
               if(endReason==2)drawItem(g,txtData[30],62,false);
              
              drawItem(g,txtData[24],scrHeight-21,true);
           }
           if(mainMenuPos==2){
               
               drawItem(g,txtData[31]+score,48,false);
               drawItem(g,txtData[32]+kills,62,false);
              
              drawItem(g,txtData[24],scrHeight-21,true);
           }
           if(mainMenuPos==3){
               
               drawItem(g,txtData[33],48,false);
               if(mainMenuSubPos==1) drawItem(g,txtData[6],76,true);
               else drawItem(g,txtData[6],76,false); 
               if(mainMenuSubPos==2) drawItem(g,txtData[5],90,true);
               else drawItem(g,txtData[5],90,false); 
           }
           
           if(mainMenuPos==4){
             
            drawItem(g,txtData[34],34,false);
            drawItem(g,txtData[35],62,false);
                 // The letter at hiStep is drawn white and the other two cyan, so the cursor shows
                 // which letter up and down change.
                 if(hiStep==0) g.setColor(0xFFFFFF);
                 else g.setColor(0x00FFFF);
               g.drawString(""+HiText[0],  (scrWidth/2)-5,76 , Graphics.TOP|Graphics.RIGHT);
                 if(hiStep==1) g.setColor(0xFFFFFF);
                 else g.setColor(0x00FFFF);
               g.drawString(""+HiText[1],  scrWidth/2,76 , Graphics.TOP|Graphics.HCENTER);
                 if(hiStep==2) g.setColor(0xFFFFFF);
                 else g.setColor(0x00FFFF);
               g.drawString(""+HiText[2],  (scrWidth/2)+5,76, Graphics.TOP|Graphics.LEFT);
            
            drawItem(g,txtData[24],scrHeight-21,true);
           }
           

    }
   
   public void paintSplash(Graphics g){
        g.setClip(0,0,scrWidth,scrHeight);
        g.setColor(0x4080f4);
        g.fillRect(0,0,scrWidth,scrHeight);
          
        g.drawImage(Background,0,0,Graphics.TOP|Graphics.LEFT);
        // The logo is vertically centred and drawn only once updateSplash has started sliding it.
        if(logoPos==1) g.drawImage(logo,logoX,(scrHeight/2)-(logo.getHeight()/2),Graphics.TOP|Graphics.LEFT);
        
    }   
    
   /**
    * Pause box with three rows (resume, restart, menu), whose order matches the actions in
    * updatePause.
    */
   public void paintPause(Graphics g){
       g.setClip(0,0,scrWidth,scrHeight);
       
        g.setColor(0x5a5a80);
        g.fillRect(19,20,90,70);
        g.setColor(0x141420);
        g.drawRect(19,20,90,70);
        g.setColor(0x282840);
        g.drawRect(21,22,86,66);
        
        drawItem(g,txtData[36],25,false);
        
        if (mainMenuSubPos==1) drawItem(g,txtData[24],48,true);
        else drawItem(g,txtData[24],48,false);
        if (mainMenuSubPos==2) drawItem(g,txtData[25],62,true);
        else drawItem(g,txtData[25],62,false);
        if (mainMenuSubPos==3) drawItem(g,txtData[26],76,true);
        else drawItem(g,txtData[26],76,false);
   }
   
   /**
    * Each page is keyed by mainMenuPos, and its row count must match the wrap limits in
    * updateMenu: 5 on pages 1 and 3, 2 on pages 2 and 9, 6 on page 4, 3 on pages 6 and 7.
    */
   public void paintMainMenu(Graphics g){
        g.setClip(0,0,scrWidth,scrHeight);
        g.drawImage(Background,0,0,Graphics.TOP|Graphics.LEFT);
        
        if(mainMenuPos==1){
             if(mainMenuSubPos==1) drawItem(g,txtData[0],LinePos,true);
             else drawItem(g,txtData[0],LinePos,false);
             
             if(mainMenuSubPos==2) drawItem(g,txtData[1],LinePos+minDistBet,true);
             else drawItem(g,txtData[1],LinePos+minDistBet,false);
             
             if(mainMenuSubPos==3) drawItem(g,txtData[2],62,true);
             else drawItem(g,txtData[2],62,false);
             
             if(mainMenuSubPos==4) drawItem(g,txtData[3],76,true);
             else drawItem(g,txtData[3],76,false);
             
             if(mainMenuSubPos==5) drawItem(g,txtData[4],scrHeight-21,true);
             else drawItem(g,txtData[4],scrHeight-21,false);
        }
        // Pages 2 and 9 are both two-row confirmations that share texts 5 and 6; updateMenu gives
        // them different actions.
        if(mainMenuPos==2 || mainMenuPos==9){
            
             if(mainMenuSubPos==1) drawItem(g,txtData[5],(scrHeight/2),true);
             else drawItem(g,txtData[5],(scrHeight/2),false);
             
             if(mainMenuSubPos==2) drawItem(g,txtData[6],(scrHeight/2)+minDistBet,true);
             else drawItem(g,txtData[6],(scrHeight/2)+minDistBet,false);
             
        }

        if(mainMenuPos==6){
             if(mainMenuSubPos==1) drawItem(g,txtData[18],scrHeight/2,true);
             else drawItem(g,txtData[18],scrHeight/2,false);
             if(mainMenuSubPos==2) drawItem(g,txtData[19],(scrHeight/2)+minDistBet,true);
             else drawItem(g,txtData[19],(scrHeight/2)+minDistBet,false);
             if(mainMenuSubPos==3) drawItem(g,txtData[11],scrHeight-21,true);
             else drawItem(g,txtData[11],scrHeight-21,false);
        }
        if(mainMenuPos==7){
             if(mainMenuSubPos==1) drawItem(g,txtData[20],48,true);
             else drawItem(g,txtData[20],48,false);
             if(mainMenuSubPos==2) drawItem(g,txtData[21],62,true);
             else drawItem(g,txtData[21],62,false);
             if(mainMenuSubPos==3) drawItem(g,txtData[11],scrHeight-21,true);
             else drawItem(g,txtData[11],scrHeight-21,false);
        }
        if(mainMenuPos==3){
             if(mainMenuSubPos==1) drawItem(g,txtData[7],LinePos,true);
             else drawItem(g,txtData[7],LinePos,false);
             if(mainMenuSubPos==2) drawItem(g,txtData[8],LinePos+minDistBet,true);
             else drawItem(g,txtData[8],LinePos+minDistBet,false);
             if(mainMenuSubPos==3) drawItem(g,txtData[9],62,true);
             else drawItem(g,txtData[9],62,false);
             if(mainMenuSubPos==4) drawItem(g,txtData[10],76,true);
             else drawItem(g,txtData[10],76,false);
             if(mainMenuSubPos==5) drawItem(g,txtData[11],scrHeight-21,true);
             else drawItem(g,txtData[11],scrHeight-21,false);
        }
        // Each key row appends the name of its current binding; a binding waiting for a key shows
        // no name, since getKeyName returns "" for -99.
        if(mainMenuPos==4){
             if(mainMenuSubPos==1) drawItem(g,txtData[12]+getKeyName(keyUp2),LinePos,true);
             else drawItem(g,txtData[12]+getKeyName(keyUp2),LinePos,false);
             if(mainMenuSubPos==2) drawItem(g,txtData[13]+getKeyName(keyDown2),LinePos+minDistBet,true);
             else drawItem(g,txtData[13]+getKeyName(keyDown2),LinePos+minDistBet,false);
             if(mainMenuSubPos==3) drawItem(g,txtData[14]+getKeyName(keyLeft2),62,true);
             else drawItem(g,txtData[14]+getKeyName(keyLeft2),62,false);
             if(mainMenuSubPos==4) drawItem(g,txtData[15]+getKeyName(keyRight2),76,true);
             else drawItem(g,txtData[15]+getKeyName(keyRight2),76,false);
             if(mainMenuSubPos==5) drawItem(g,txtData[16]+getKeyName(keyFire2),90,true);
             else drawItem(g,txtData[16]+getKeyName(keyFire2),90,false);
             if(mainMenuSubPos==6) drawItem(g,txtData[11],scrHeight-21,true);
             else drawItem(g,txtData[11],scrHeight-21,false);
        }
        
        // Shows the stored best name and score from slot 0.
        if(mainMenuPos==5){
             drawItem(g,txtData[17],48,false);
             drawItem(g,PC_names[0] +" :  "+ PC_NewScores[0],76,false);
             drawItem(g,txtData[11],scrHeight-21,true);
        }
        if(mainMenuPos==8){
             drawItem(g,txtData[46],34,true);
             drawItem(g,"Sam",48,false);
             
             drawItem(g,txtData[47],76,true);
             drawItem(g,txtData[48],90,false);
             
        }
    }
   
   //metoda pro vypsani jedne "menu-polozky" se stinem
   public void drawItem(Graphics g, String text, int posY,boolean selected){
            // The text is centred on scrWidth/2 with its top at posY.
            g.setColor(0x000000);
           // Black text at the anchor, then a coloured copy 1 px up and left, so the black shows
           // as a shadow.
           g.drawString(text,  scrWidth/2, posY, Graphics.TOP|Graphics.HCENTER);
            if(selected==true) g.setColor(0xFFFFFF);
            else g.setColor(0x00FFFF);
           g.drawString(text,  (scrWidth/2)-1,posY-1 , Graphics.TOP|Graphics.HCENTER);
   }
   
   public void paintLoading(Graphics g){
        g.setColor(0x5a5a80);
        g.fillRect(0,0,scrWidth,scrHeight);
        
        g.setColor(0xfff8e0);
        // Text 23 followed by the loadStatus percentage, centred on the screen.
        g.drawString(txtData[23]+loadStatus+" %",scrWidth/2,scrHeight/2,Graphics.BASELINE|Graphics.HCENTER);
    }
    
   public void paintGame(Graphics g){
            
           // Everything in the play area is clipped above basePos, so sprites never draw over the
           // status bar.
           g.setClip(0,0,playW,basePos);
           g.drawImage(Background,0,0,Graphics.TOP|Graphics.LEFT);
           
           
           // The blur image is drawn at targetX instead of the player while the side change runs.
           if(panning==true){
               g.setClip(targetX,PC_Start_top,playerBodyW,playerBodyH);
               g.drawImage(blurPlayer,targetX,PC_Start_top,Graphics.TOP|Graphics.LEFT);
           }
           
           // The player sheet holds frames side by side, each playerBodyW wide; shifting the image
           // left by playerPos frames under the 42x45 clip shows the frame for the current aim.
           if(playerSide==0 && !panning) { 
                g.setClip(PC_Start_left,PC_Start_top,playerBodyW,playerBodyH);
                g.drawImage(PlayerSprite,PC_Start_left-playerPos*playerBodyW,PC_Start_top,Graphics.TOP|Graphics.LEFT);
           }
           
           if(playerSide==1 && !panning) {
               
               g.setClip(91,PC_Start_top,playerBodyW,playerBodyH);
               g.drawImage(PlayerSprite,91-playerPos*playerBodyW,20,Graphics.TOP|Graphics.LEFT);
           }
           
           
           g.setClip(0,0,playW,basePos);
           
           
           // Shots only use slots 0..15. + binds before >>, so the sum in fixed point is shifted
           // to pixels; y is subtracted because shots travel up the screen.
           for(int i=0;i<16;i++){
               if(ShotReal[i]==true){
                   // Type 1: the shaft goes from tail to tip, and two lines from the tip make the
                   // head.
                   if(ShotType[i]==1){
                      g.setColor(0x00E0F8);
                      g.drawLine(PoX[i] >> 10,PoY[i] >> 10,PoX[i] + dirX1Ar[PoDir[i]] >> 10,PoY[i] - dirY1Ar[PoDir[i]] >> 10);
                      
                      g.drawLine(PoX[i] + dirX1Ar[PoDir[i]] >> 10,PoY[i] - dirY1Ar[PoDir[i]] >> 10,PoX[i] + dirX2Ar[PoDir[i]] >> 10,PoY[i] - dirY2Ar[PoDir[i]] >> 10);
                      g.drawLine(PoX[i] + dirX1Ar[PoDir[i]] >> 10,PoY[i] - dirY1Ar[PoDir[i]] >> 10,PoX[i] + dirX3Ar[PoDir[i]] >> 10,PoY[i] - dirY3Ar[PoDir[i]] >> 10);
                   }
                   
                   // Type 2 mirrors type 1 in x, so the shot points left.
                   if(ShotType[i]==2){
                      g.setColor(0x00E0F8);
                      g.drawLine(PoX[i] >> 10,PoY[i] >> 10,PoX[i] - dirX1Ar[PoDir[i]] >> 10,PoY[i] - dirY1Ar[PoDir[i]] >> 10);
                      g.drawLine(PoX[i] - dirX1Ar[PoDir[i]] >> 10,PoY[i] - dirY1Ar[PoDir[i]] >> 10,PoX[i] - dirX2Ar[PoDir[i]] >> 10,PoY[i] - dirY2Ar[PoDir[i]] >> 10);
                      g.drawLine(PoX[i] - dirX1Ar[PoDir[i]] >> 10,PoY[i] - dirY1Ar[PoDir[i]] >> 10,PoX[i] - dirX3Ar[PoDir[i]] >> 10,PoY[i] - dirY3Ar[PoDir[i]] >> 10);
                   }
               }
           }
           
           if(bonusDraw) {
               // The bonus image is clipped to 12x12, the same box used for pickup in updateGame.
               g.setClip(bonusX,bonusY,12,12);
               g.drawImage(bonusImages[kindofBonus],bonusX,bonusY,Graphics.TOP|Graphics.LEFT);
           }
           
           // The bar image is drawn whole, then its right part is covered in the backdrop colour
           // from an x that grows with health. Health 1000 gives 97000>>10 = 94, so 94 of 95 px
           // show; health 500 gives 47.
           g.setClip(lifeBarX,lifeBarY,lifeBarW,lifeBarH);
           g.drawImage(sfImage,lifeBarX,lifeBarY,Graphics.TOP|Graphics.LEFT);
           
           g.setColor(0x5a5a80);
           g.fillRect(lifeBarX+(97*health >> 10),lifeBarY,115,lifeBarH);    
           
           g.setClip(0,0,scrWidth,scrHeight);
           // The clip is widened to the whole screen so the status bar below basePos can be drawn.
           g.drawImage(listBar,0,basePos,Graphics.TOP|Graphics.LEFT);
           
           
           //cas
           timeDigit=timeLeft/100;
           // timeLeft splits into hundreds, tens and ones, so 107 gives 1, 0 and 7. nums holds
           // digits 0..9 side by side, 4 px wide, so shifting it left by digit*4 under a 4x5 clip
           // shows one digit.
           timeHundreds=timeDigit*100;
           g.setClip(111,120,4,5);
           g.drawImage(nums,111-(timeDigit*4),120,Graphics.TOP|Graphics.LEFT);
           
           timeDigit=(timeLeft-timeHundreds)/10;
           timeTens=timeDigit*10;
           g.setClip(115,120,4,5);
           g.drawImage(nums,115-(timeDigit*4),120,Graphics.TOP|Graphics.LEFT);
           
           timeDigit=timeLeft-timeHundreds-timeTens;
           g.setClip(119,120,4,5);
           g.drawImage(nums,119-(timeDigit*4),120,Graphics.TOP|Graphics.LEFT);
           
           
           //score
           scoreDigit=score/10000;
           // The score splits the same way into five digits, from ten-thousands down; 12345 is
           // drawn as 1, 2, 3, 4, 5 at x 60 to 76.
           scoreTenThousands=scoreDigit*10000;
           g.setClip(60,120,4,5);
           g.drawImage(nums,60-(scoreDigit*4),120,Graphics.TOP|Graphics.LEFT);
           
           scoreDigit=(score-scoreTenThousands)/1000;
           scoreThousands=scoreDigit*1000;
           g.setClip(64,120,4,5);
           g.drawImage(nums,64-(scoreDigit*4),120,Graphics.TOP|Graphics.LEFT);
           
           scoreDigit=(score-scoreTenThousands-scoreThousands)/100;
           scoreHundreds=scoreDigit*100;
           g.setClip(68,120,4,5);
           g.drawImage(nums,68-(scoreDigit*4),120,Graphics.TOP|Graphics.LEFT);
            
           scoreDigit=(score-scoreTenThousands-scoreThousands-scoreHundreds)/10;
           scoreTens=scoreDigit*10;
           g.setClip(72,120,4,5);
           g.drawImage(nums,72-(scoreDigit*4),120,Graphics.TOP|Graphics.LEFT);

           scoreDigit=score-scoreTenThousands-scoreThousands-scoreHundreds-scoreTens;
           g.setClip(76,120,4,5);
           g.drawImage(nums,76-(scoreDigit*4),120,Graphics.TOP|Graphics.LEFT);
           
           

          // Per slot, the slime is drawn first, then the explosion and then the walking enemy, so
          // the enemy appears on top.
          for(int i=0;i<8;i++){
            if(sliDrawn[i]==true){
            g.setClip(0,0,playW,basePos);
            // Slime is centred on its position; a slime that has hit shows slizHitImage until
            // updateGame frees it.
            if(sliHit[i]==true) g.drawImage(slizHitImage,sliX[i] >> 10,sliY[i] >> 10,Graphics.HCENTER|Graphics.VCENTER);
            else g.drawImage(slizImage,sliX[i] >> 10,sliY[i] >> 10,Graphics.HCENTER|Graphics.VCENTER);
            }
            
      if(spriteDestroyed[i]==true){
            // Each piece is clipped to a quarter of the sprite, and the image is offset so a
            // different quarter shows through. spriteDir times the height picks the sprite row, so
            // the sheet holds one row per walking direction.
            g.setClip(sx[i][0] >> 10, sy[i][0] >> 10, charWidth[spriteType[i]] >> 1, charHeight[spriteType[i]] >> 1);
            g.drawImage(hollowImages[spriteType[i]], sx[i][0] >> 10, (sy[i][0] >> 10)-spriteDir[i]*charHeight[spriteType[i]], Graphics.TOP|Graphics.LEFT);
            
            g.setClip(sx[i][1] >> 10, sy[i][1] >> 10, charWidth[spriteType[i]] >> 1, charHeight[spriteType[i]] >> 1);
            g.drawImage(hollowImages[spriteType[i]], (sx[i][1] >> 10) - charWidth[spriteType[i]]/2, (sy[i][1] >> 10)-spriteDir[i]*charHeight[spriteType[i]], Graphics.TOP|Graphics.LEFT);
            
            g.setClip(sx[i][2] >> 10, sy[i][2] >> 10, charWidth[spriteType[i]] >> 1, charHeight[spriteType[i]] >> 1);
            g.drawImage(hollowImages[spriteType[i]], sx[i][2] >> 10, (sy[i][2] >> 10)-charHeight[spriteType[i]]/2-spriteDir[i]*charHeight[spriteType[i]], Graphics.TOP|Graphics.LEFT);
            
            g.setClip(sx[i][3] >> 10, sy[i][3] >> 10, charWidth[spriteType[i]] >> 1, charHeight[spriteType[i]] >> 1);
            g.drawImage(hollowImages[spriteType[i]], (sx[i][3] >> 10) - charWidth[spriteType[i]]/2, (sy[i][3] >> 10)-charHeight[spriteType[i]]/2-spriteDir[i]*charHeight[spriteType[i]], Graphics.TOP|Graphics.LEFT);
         }
    
            if(spriteActive[i]==true){
                // The clip is one enemy frame, and the image is shifted up by spriteDir rows to
                // show the frame for the walking direction.
                g.setClip(spriteX[i] >> 10, spriteY[i] >> 10, charWidth[spriteType[i]], charHeight[spriteType[i]]);
                g.drawImage(hollowImages[spriteType[i]], spriteX[i] >> 10, (spriteY[i] >> 10)-(spriteDir[i]*charHeight[spriteType[i]]), Graphics.TOP|Graphics.LEFT);
                // Red dot on a radar left of the life bar, at 1/8 scale: a 1024 fixed-point unit
                // is one pixel, so >>13 divides the pixel position by 8. An enemy at x=128 px
                // gives 131072>>13 = 16, drawn at x=24.
                g.setColor(0xf82010);
                g.setClip(0,lifeBarY,31,15);
                g.fillRect(8+(spriteX[i] >> 13),lifeBarY +(spriteY[i] >> 13),charWidth[spriteType[i]] >> 3,charHeight[spriteType[i]] >> 3);
            }
        }
        
      if(showBonusText==true){
          g.setClip(0,0,playW,basePos);
          g.setColor(0);
          // Bonus texts are 50..52 by kindofBonus, drawn with the same 1 px shadow offset as
          // drawItem.
          g.drawString(txtData[50+kindofBonus],scrWidth/2,5,Graphics.TOP|Graphics.HCENTER);
          if(kindofBonus==0) g.setColor(150,150,255);
          if(kindofBonus==1) g.setColor(200,250,150);
          if(kindofBonus==2) g.setColor(255,100,150);
          g.drawString(txtData[50+kindofBonus], (scrWidth/2)-1,4 , Graphics.TOP|Graphics.HCENTER);
      }
   
   }
   
/**
 * Called by the platform when the canvas leaves the display; a running round is paused, and its
 * pause start is recorded so resuming can remove the hidden time.
 */
public void hideNotify(){
    if(screenStatus==3){
        screenStatus=5;
        pauseStartTime=System.currentTimeMillis();
    }
}

   public void resetGame(){
      // Waves restart at slot 2, and nameCharCode starts at 'A' for name entry.
      waveIndex=2;
      spawnSprite(0);
      spawnSprite(1);
      hiStep=0;
      nameCharCode=65;
      hiScrWait=30;
      HiText[0]='_';
      HiText[1]='_';
      HiText[2]='_';
      Hi=false;

      kills=0;
      endReason=0;
      bonusTimer=5;
      bonusDraw=false;
      // With lastTime equal to initialTime, the first once-per-second tick happens when the clock
      // drops to 119.
      lastTime=initialTime;    
      timeLeft=0;
      score=0;
      
      // Every slot is refilled so no enemy, explosion or contact flag survives from the previous
      // round.
      spawnSprite(0);
      spawnSprite(1);
      spawnSprite(2);
      spawnSprite(3);
      spawnSprite(4);
      spawnSprite(5);
      spawnSprite(6);
      spawnSprite(7);
      
      // spawnSprite activates every slot, so slots 2..7 are switched off again to wait for their
      // wave.
      spriteActive[2]=false;
      spriteActive[3]=false;
      spriteActive[4]=false;
      spriteActive[5]=false;
      spriteActive[6]=false;
      spriteActive[7]=false;
      
      // Full health, player on the left with aim step 0 and no slide in progress.
      health=1000;
      
      playerSide=0;
      playerPos=0;
      panning=false;
      
      // All shots are cleared so none survive into the new round.
      for(int x=0;x<32;x++) { 
          this.ShotReal[x]=false;
          PoX[x]=-50;
          PoX[x]=-50;
      }

      // No slime in flight and no pending spit; spawnSprite sets canSpit again for the spitting
      // types.
      for(int v=0;v<8;v++){
           canSpit[v]=false;
           sliDrawn[v]=false;
           sliHit[v]=false;
      }
      
      sliCounter=0; 
      shotCounter=0;
      showBonusText=false;
      scoreBonusWait=0;
      
      screenStatus=3;
      // The clock starts last, so the time spent loading images is not counted against the round.
      gameStartTime=System.currentTimeMillis();
   }
   
    public void updateGameOver(){
        
    // Input is ignored until hiScrWait reaches zero, so a key still held from play does not skip
    // the first page.
    if(hiScrWait>0) hiScrWait--;
    if(hiScrWait==0){
        // Hi is set whenever the score beats the stored best, and on page 2 it decides between the
        // retry page and name entry.
        if(score>PC_NewScores[0]){
            Hi=true;
        }
        
        // Steps: 1 shows why the game ended (endReason 1 time, 2 health), 2 shows score and kills, 3
        // offers retry or menu, 4 is name entry when the score beat the best.
        if(keyFireDown==true && mainMenuPos==1){
            mainMenuPos=2;
            mainMenuSubPos=1;
            keyFireDown=false;
        }
        
        // Each branch clears keyFireDown, so one press advances one page; without this, a press on
        // page 1 would run through pages 2 and 3 in the same frame.
        if(keyFireDown==true && mainMenuPos==2 && Hi==false){
            mainMenuPos=3;
            mainMenuSubPos=1;
            keyFireDown=false;
        }
        
        if(keyFireDown==true && mainMenuPos==2 && Hi==true){
            mainMenuPos=4;
            keyFireDown=false;
        }
        
        // Retry shows the loading screen and reloads the game images, which ends in resetGame; the
        // menu choice keeps the menu background already loaded when the round ended.
        if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==1){
            keyFireDown=false;
            screenStatus=4;
            loadGameImages();
            mainMenuSubPos=1;
            mainMenuPos=1;
            
        }
        if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==2){
            keyFireDown=false;
            screenStatus=2;
            mainMenuSubPos=1;
            mainMenuPos=1;  
        }
        // Up and down move between the two rows of page 3, wrapping from 2 to 1 and back.
        if(keyUpDown==true && mainMenuPos==3){
            mainMenuSubPos--;
            keyUpDown=false;
        }
      
        if(keyDownDown==true && mainMenuPos==3){
            mainMenuSubPos++;
            keyDownDown=false;
        }
        if(mainMenuPos==3 && mainMenuSubPos>2){
            mainMenuSubPos=1;
        }
        if(mainMenuPos==3 && mainMenuSubPos<1){
            mainMenuSubPos=2;
        }
        
        // Fire on the name page stores score and name in slot 0, saves the store and returns to
        // the main menu.
        if(keyFireDown==true && mainMenuPos==4){
            keyFireDown=false;
            screenStatus=2;
            mainMenuSubPos=1;
            mainMenuPos=1;
            PC_NewScores[0]=score;
            PC_names[0]=String.valueOf(HiText[0])+String.valueOf(HiText[1])+String.valueOf(HiText[2]);
            saveData();
        } 
        
        //zadavani jmena: znaky A-Z, 0-9 a '_'
        if(mainMenuPos==4){
            // Up and down change the letter; left and right move the cursor and load nameCharCode
            // from the letter there.
            if(keyUpDown==true){nameCharCode++;keyUpDown=false;}
            if(keyDownDown==true){nameCharCode--;keyDownDown=false;}
            if(keyLeftDown==true && hiStep>0){hiStep--;keyLeftDown=false;nameCharCode=HiText[hiStep];}
            if(keyRightDown==true && hiStep<2){hiStep++;keyRightDown=false;nameCharCode=HiText[hiStep];}
            
            // The six checks make one ring A..Z, 0..9, '_' in both directions. Up from 'Z' (90)
            // gives 91, then '0'; up from '9' (57) gives 58, then '_'; up from '_' gives 96, then
            // 'A'. Down from '0' gives 'Z', down from '_' gives '9', and down from 'A' gives '_'.
            if(nameCharCode>90 && nameCharCode<92)nameCharCode=48;
            if(nameCharCode>57 && nameCharCode<60)nameCharCode=95;
            if(nameCharCode>95 && nameCharCode<97)nameCharCode=65;
            if(nameCharCode<48 && nameCharCode>40)nameCharCode=90;
            if(nameCharCode<95 && nameCharCode>93)nameCharCode=57;
            if(nameCharCode<65 && nameCharCode>60)nameCharCode=95;
            
            // Written every frame, so the first letter turns from '_' to 'A' at once. Moving left
            // or right loads nameCharCode from the letter under the cursor.
            HiText[hiStep]=(char)nameCharCode;
            
        }
        
        
        
    }
   }
   
   //metoda na update loga v uvodnim logu hry
   public void updateSplash(){
          // timeElapsed/1000 is an integer, so 1 - it is negative only from 2000 ms on; the logo
          // stays off screen for the first two seconds.
          timeElapsed = System.currentTimeMillis() - splashStartTime;    
              
          if((1-timeElapsed/1000)<0 && logoPos==0){
              logoPos=1;
              logoX=scrWidth;
          }
          
          // The logo moves 10 px left per frame from the right edge.
          if(logoPos==1 && logoX>-(logo.getWidth()+logo.getHeight())){
              logoX-=10;
              System.out.println(logoPos);
          }
          
          //pokud uz je logo casem pryc,
          //zmeni se status na menu
          
          if(logoX<= -(logo.getWidth()+logo.getHeight())){
              // Once the logo has passed the left edge by its width plus its height, the menu
              // background is loaded and the menu takes over.
              screenStatus=2;
              logo=null;
              loadMenuImage();
          }
  }
   
 //metoda na update pauzy
   public void updatePause(){
      // Up and down move over the three rows, wrapping from 3 to 1 and from 1 to 3.
      if(keyUpDown==true){
            mainMenuSubPos--;
            keyUpDown=false;
        }
      
        if(keyDownDown==true){
            mainMenuSubPos++;
            keyDownDown=false;
        }
        
        if(mainMenuSubPos>3){
            mainMenuSubPos=1;
        }
        if(mainMenuSubPos<1){
            mainMenuSubPos=3;
        }
        

      // Resume moves the clock origin forward by the length of the pause, so paused time is not
      // counted.
      if(keyFireDown==true && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=1;
          
          keyFireDown=false;
          screenStatus=3;
          gameStartTime+=System.currentTimeMillis()-pauseStartTime;
      }
      
      // Restart starts a fresh round with the game images already loaded.
      if(keyFireDown==true && mainMenuSubPos==2){
          mainMenuSubPos=1;
          mainMenuPos=1;
          
          keyFireDown=false;
          resetGame();
      }
      
      // Quitting to the menu releases the game images and loads the menu background.
      if(keyFireDown==true && mainMenuSubPos==3){
          mainMenuSubPos=1;
          mainMenuPos=1;
          keyFireDown=false;
          loadMenuImage();
          screenStatus=2;
      }
   }

   //metoda na update hlavniho menu
   public void updateMenu(){   
      // Rows move first; the wrap checks below then bring mainMenuSubPos back into the range of
      // the current page.
      if(keyUpDown==true){
          mainMenuSubPos--;
          keyUpDown=false;
      }
      
      if(keyDownDown==true){
          mainMenuSubPos++;
          keyDownDown=false;
      }

      // The limits match the rows drawn by paintMainMenu: 5 on pages 1 and 3, 2 on pages 2 and 9,
      // 6 on page 4, 3 on pages 6 and 7.
      if(mainMenuPos==1 && mainMenuSubPos>5){
          mainMenuSubPos=1;
      }
      
      if(mainMenuPos==1 && mainMenuSubPos<1){
          mainMenuSubPos=5;
      }

       if((mainMenuPos==2 || mainMenuPos==9) && mainMenuSubPos>2){
          mainMenuSubPos=1;
      }
      
      if((mainMenuPos==2 || mainMenuPos==9) && mainMenuSubPos<1){
          mainMenuSubPos=2;
      }
      
      if(mainMenuPos==3 && mainMenuSubPos>5){
          mainMenuSubPos=1;
      }
      
      if(mainMenuPos==3 && mainMenuSubPos<1){
          mainMenuSubPos=5;
      }
      
      if(mainMenuPos==4 && mainMenuSubPos>6){
          mainMenuSubPos=1;
      }
      
      if(mainMenuPos==4 && mainMenuSubPos<1){
          mainMenuSubPos=6;
      }

      if((mainMenuPos==7 || mainMenuPos==6) && mainMenuSubPos>3){
          mainMenuSubPos=1;
      }
      
      if((mainMenuPos==7 || mainMenuPos==6) && mainMenuSubPos<1){
          mainMenuSubPos=3;
      }

      
      // Main page: row 1 shows the loading screen and loads the game, row 2 opens page 3, row 3
      // the best score (page 5), row 4 page 8, row 5 the exit confirmation (page 2).
      if(keyFireDown==true && mainMenuPos==1 && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=1;
          keyFireDown=false;
          screenStatus=4;
          loadGameImages();
      }
      
      if(keyFireDown==true && mainMenuPos==1 && mainMenuSubPos==2){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
      }
      

      if(keyFireDown==true && mainMenuPos==1 && mainMenuSubPos==3){
          mainMenuSubPos=1;
          mainMenuPos=5;
          keyFireDown=false;
      }
      

      if(keyFireDown==true && mainMenuPos==1 && mainMenuSubPos==4){
          mainMenuSubPos=1;
          mainMenuPos=8;
          keyFireDown=false;
      }
      
      if(keyFireDown==true && mainMenuPos==1 && mainMenuSubPos==5){
          mainMenuSubPos=1;
          mainMenuPos=2;
          keyFireDown=false;
      }

     if(keyFireDown==true && mainMenuPos==2 && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=1;
          keyFireDown=false;
      }
     
     // Exit saves the settings first, then asks the MIDlet to destroy itself and tells the
     // platform it is done.
     if(keyFireDown==true && mainMenuPos==2 && mainMenuSubPos==2){
          saveData();
          parent.destroyApp(false);
          parent.notifyDestroyed();
     }

     // Page 3 leads to the key page 4, the difficulty page 6, the language page 7, the reset
     // confirmation page 9, or back to the main page.
     if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=4;
          keyFireDown=false;
      }
     
     if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==2){
          mainMenuSubPos=1;
          mainMenuPos=6;
          keyFireDown=false;
     }
     
     if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==3){
          mainMenuSubPos=1;
          mainMenuPos=7;
          keyFireDown=false;
     }
     
     if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==4){
          mainMenuSubPos=1;
          mainMenuPos=9;
          keyFireDown=false;
     }
      
     if(keyFireDown==true && mainMenuPos==3 && mainMenuSubPos==5){
          mainMenuSubPos=1;
          mainMenuPos=1;
          keyFireDown=false;
     }
      
      // Choosing a key row marks its binding with -99 and waits for the next press; keyPressed
      // captures that press instead of treating it as navigation.
      if(keyFireDown==true && mainMenuPos==4 && mainMenuSubPos==1){
          keyFireDown=false;
          keyUp2=-99;
          settingKey=true;
          pendingKey=-99;
      }
      
      if(keyFireDown==true && mainMenuPos==4 && mainMenuSubPos==2){
          keyFireDown=false;
          keyDown2=-99;
          settingKey=true;
          pendingKey=-99;
      }
      
      if(keyFireDown==true && mainMenuPos==4 && mainMenuSubPos==3){
          keyFireDown=false;
          keyLeft2=-99;
          settingKey=true;
          pendingKey=-99;
      }
      
      if(keyFireDown==true && mainMenuPos==4 && mainMenuSubPos==4){
          keyFireDown=false;
          keyRight2=-99;
          settingKey=true;
          pendingKey=-99;
      }
      
      if(keyFireDown==true && mainMenuPos==4 && mainMenuSubPos==5){
          keyFireDown=false;
          keyFire2=-99;
          settingKey=true;
          pendingKey=-99;
      }
      
      if(keyFireDown==true && mainMenuPos==4 && mainMenuSubPos==6){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
      }
      
      //-99 znaci klavesu, ktera ceka na nove nastaveni
      if (mainMenuPos==4){
          // keyPressed stores the code and clears settingKey, so on the next frame the binding
          // still marked -99 takes pendingKey and the settings are saved.
          if(settingKey==false && keyUp2==-99) {keyUp2=pendingKey;saveData();}
          if(settingKey==false && keyDown2==-99) {keyDown2=pendingKey;saveData();}
          if(settingKey==false && keyLeft2==-99) {keyLeft2=pendingKey;saveData();}
          if(settingKey==false && keyRight2==-99) {keyRight2=pendingKey;saveData();}
          if(settingKey==false && keyFire2==-99) {keyFire2=pendingKey;saveData();}
      }
      

      if(keyFireDown==true && mainMenuPos==5){
          mainMenuSubPos=1;
          mainMenuPos=1;
          keyFireDown=false;
      }
      

        
      // Both difficulty rows save at once and return to page 3; the third row returns without a
      // change.
      if(keyFireDown==true && mainMenuPos==6 && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
          hardMode=true;
          saveData();
      }
      
      if(keyFireDown==true && mainMenuPos==6 && mainMenuSubPos==2){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
          hardMode=false;
          saveData();
      }
      if(keyFireDown==true && mainMenuPos==6 && mainMenuSubPos==3){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
      }
         
      // Switching language reloads txtData at once, so the next paint already uses the new text.
      if(keyFireDown==true && mainMenuPos==7 && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
          languageIndex=0;
          loadText(languageIndex);
          saveData();
      }
      
      if(keyFireDown==true && mainMenuPos==7 && mainMenuSubPos==2){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
          languageIndex=1;
          loadText(languageIndex);
          saveData();
      }
      if(keyFireDown==true && mainMenuPos==7 && mainMenuSubPos==3){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
      }
      
      if(keyFireDown==true && mainMenuPos==8 ){
          mainMenuSubPos=1;
          mainMenuPos=1;
          keyFireDown=false;
      }
      if(keyFireDown==true && mainMenuPos==9 && mainMenuSubPos==1){
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
      }
      if(keyFireDown==true && mainMenuPos==9 && mainMenuSubPos==2){
          // The reset restores the default keys, name "AAA", best score 0, normal mode and the
          // first language, then saves them.
          keyUp2=-1;
          keyDown2=-2;
          keyLeft2=-3;
          keyRight2=-4;
          keyFire2=-5;
          
          PC_names[0]="AAA";
          HiText[0]='A';
          HiText[1]='A';
          HiText[2]='A';
          PC_NewScores[0]=0;
          hardMode=false;
          languageIndex=0;
          loadText(languageIndex);
          saveData();
          mainMenuSubPos=1;
          mainMenuPos=3;
          keyFireDown=false;
      }
     
   
   }

   //plne herni update systemu
   public void updateGame(){
       
       timeElapsed = System.currentTimeMillis() - gameStartTime;
       // Seconds left out of 120. Pauses are left out by moving gameStartTime forward by their
       // length, and the time bonus moves it 10000 ms, adding 10 seconds.
       timeLeft = (int)(initialTime-timeElapsed/1000);
       
       //jednou za vterinu
       if(lastTime!=timeLeft){
           
           // When time runs out, the game-over screen opens on page 1 with endReason 1; the menu
           // background loaded here is what paintGameOver draws on.
           if(timeLeft<=0){
                endReason=1;
                loadMenuImage();
                screenStatus=6;
                mainMenuPos=1;
           }
           
           // Starting from 5 after a reset, the timer reaches 0 at 115 s; a bonus then appears at
           // a random spot and the timer restarts at 15.
           bonusTimer--;
           if(bonusTimer<=0){
               bonusTimer=15;
               bonusDraw=true;
               bonusX=Math.abs(nah.nextInt()%116);
               bonusY=Math.abs(nah.nextInt()%43);
               kindofBonus=Math.abs(nah.nextInt()%3);
           }
           // The bonus stays visible while the timer is 15 down to 10, about six seconds, and is
           // hidden for the rest of the cycle.
           if(bonusTimer<10) bonusDraw=false;
           // The pickup text counts down from 3 and disappears when it reaches 0.
           if(showBonusText==true && scoreBonusWait>0) scoreBonusWait--;
           if(scoreBonusWait==0) showBonusText=false;
           // Health regenerates 10 per second up to 1000, except during a side change; from 500 it
           // takes 50 s to fill.
           if(health<1000 && panning==false) health+=10;               
           lastTime=timeLeft;
       }
       
       // Health can drop below zero in one frame, so the check uses 0 >= health.
       if(0>=health) {
       endReason=2;
       loadMenuImage();
       screenStatus=6;
       mainMenuPos=1;}
       
       // Each clock window switches on one more enemy slot, and waveIndex makes each step happen
       // once; slot 4 waits from 90 to 70, so the waves end with all eight slots at 50 s or less.
       if(timeLeft<=110 && timeLeft>100 && waveIndex==2){spawnSprite(2);waveIndex++;}
       if(timeLeft<=100 && timeLeft>90 && waveIndex==3){spawnSprite(3);waveIndex++;}
       if(timeLeft<=90 && timeLeft>70 && waveIndex==4){spawnSprite(4);waveIndex++;}
       if(timeLeft<=70 && timeLeft>60 && waveIndex==5){spawnSprite(5);waveIndex++;}
       if(timeLeft<=60 && timeLeft>50 && waveIndex==6){spawnSprite(6);waveIndex++;}
       if(timeLeft<=50 && timeLeft>40 && waveIndex==7){spawnSprite(7);waveIndex++;}
       
       //automaticka strelba
       if(hardMode==true) {
           // In hard mode a shot fires every 10 frames, about every 0.4 s at the target rate.
           autoFireTimer++;
            if(autoFireTimer>=10){autoFireTimer=0;keyFireDown=true;}
       }
       // Held up and down keys are not cleared here, so the aim keeps moving every frame until
       // release, within 0..11.
       if(keyUpDown==true && playerPos<11) playerPos++;
       if(keyDownDown==true && playerPos>0) playerPos--;

       // A side change starts only from the other side and only when no slide is running; targetX
       // starts at the side being left.
       if(keyLeftDown==true && panning==false && playerSide==1){
           playerSide=0;
           panning=true;
           targetX=91;
           }
       if(keyRightDown==true && panning==false && playerSide==0){
           playerSide=1;
           panning=true;
           targetX=-5;
       }
        
        // The blur moves 20 px per frame; going left from 91 it passes 71, 51, 31, 11 and -9, and
        // on the next frame the slide ends.
        if(panning==true){
            if(playerSide==0){
               if(targetX>-5)targetX-=20;
               else panning=false;
            }
           
            if(playerSide==1){
                if(targetX<91)targetX+=20;
               else panning=false;
            }
        }  
       
       if(keyFireDown==true) {
            // Each shot costs 5 health.
            health-=5;
        if(shotCounter>15) shotCounter=0;
           if(playerSide==0){
              // The left shot starts at 13312 (13 px) and the right one at 117760 (115 px), both
              // at 87040 (85 px) high.
              PoX[shotCounter]=13312;
              PoY[shotCounter]=87040;
              PoDir[shotCounter]=playerPos;
              ShotReal[shotCounter]=true;
              ShotType[shotCounter]=1;
           }
           else {   
              PoX[shotCounter]=117760;
              PoY[shotCounter]=87040;
              PoDir[shotCounter]=playerPos;
              ShotReal[shotCounter]=true;
              ShotType[shotCounter]=2;
           }
          shotCounter++;
          // Clearing the flag makes a held fire key give a single shot.
          keyFireDown=false;
       }
       
      
      for(int x=0;x<16;x++)
          if(this.ShotReal[x]==true){
             if(ShotType[x]==1){
                  // The step table is in 1/1024 px, so multiplying by 6 moves the shot 6 px per
                  // frame along its direction.
                  PoX[x]+=shPartX[PoDir[x]]*6;
                  PoY[x]-=shPartY[PoDir[x]]*6;
             
                  // playW<<10 is the right screen edge.
                  if(PoX[x]>(playW<<10) || PoY[x]<0) ShotReal[x]=false;
             }
             if(ShotType[x]==2){
                  PoX[x]-=shPartX[PoDir[x]]*6;
                  PoY[x]-=shPartY[PoDir[x]]*6;
             
                  // A type 2 shot is dropped once it leaves the left edge or the top.
                  if(PoX[x]<0 || PoY[x]<0) ShotReal[x]=false;
             }
          }
       
       
       for(int i=0;i<8;i++){
         if(sliHit[i]==false && sliDrawn[i]==true){
        sliX[i]+=vX[i];
        sliY[i]+=vY[i];
      
        // Slime that leaves the screen, or falls below the ground line, frees its slot without
        // doing damage.
        if(sliX[i]<0 || sliX[i]>>10 >playW || sliY[i]>>10 >basePos){
           sliWait[i]=0;
           sliDrawn[i]=false;
           sliHit[i]=false;
        }
        
        // A slime hurts the left player when it is inside x -5..16 and y 87..110 px; the right
        // player uses the mirrored x range near the right edge.
        if(panning==false && sliHit[i]==false && playerSide==0 && sliX[i]>>10<16 && sliX[i]>>10>PC_Start_left && sliY[i]>>10<basePos && sliY[i]>>10>87){
         sliHit[i]=true;
         health-=20;                
        }
        
        if(panning==false && sliHit[i]==false && playerSide==1 && sliX[i]>>10>scrWidth-16 && sliX[i]>>10<scrWidth-PC_Start_left && sliY[i]>>10<basePos && sliY[i]>>10>87){
         sliHit[i]=true;
         health-=20;
        }   
        
        }
        
        // A slime that hit shows slizHitImage for 3 frames before its slot is freed.
        if(sliHit[i]==true && sliDrawn[i]==true){
        sliWait[i]++;
        if(sliWait[i]>=3){
            sliWait[i]=0;
            sliDrawn[i]=false;
            sliHit[i]=false;
        }
      }
        
    }
        
        // For each active enemy: maybe spit, test contact, move, respawn if far off screen, then
        // test against every shot and the bonus.
        for(int i=0;i<8;i++){
            if(spriteActive[i]==true){
                //vybrane druhy plivou sliz na hrace
                if(canSpit[i]==true){                    
                       // Only types 1, 3 and 4 spit, and only once per spawn, because canSpit is
                       // cleared. They spit only when the clock is below 80 and the enemy walks
                       // towards the player's side. The subtraction binds before the shift, so the
                       // bound is (playW-width)<<10 and the enemy must be wholly on screen.
                       if(timeLeft<80 && playerSide==1 && spriteDir[i]==0 && spriteX[i] >0 && spriteX[i] <playW-charWidth[spriteType[i]]<<10 && 
                       (spriteType[i]==1 || spriteType[i]==3 || spriteType[i]==4)){
                            sliX[i]=spriteX[i]+((charWidth[spriteType[i]]<<10)/2);
                            sliY[i]=spriteY[i]+((charHeight[spriteType[i]]<<10)/2);
                            sliDrawn[i]=true;
                            sliWait[i]=0;
                            sliHit[i]=false;
                            
                            // Aims the slime at the right-hand player so it arrives in 20 frames.
                            // 91<<10 is that player's x, and PC_Start_top<<10 its top edge.
                            // An enemy at x=20 px gives vX=(93184-20480)/20=3635,
                            // about 3.5 px per frame.
                            vX[i]=((91<<10)-spriteX[i])/20;
                            // vY makes the slime fall the distance between the enemy and the
                            // player's top edge in the same 20 frames.
                            vY[i]=Math.abs((PC_Start_top<<10)-spriteY[i])/20;
                            sliCounter++;
                            if(sliCounter>5)sliCounter=0;
                                
                            canSpit[i]=false;
                       }
                       // This mirrors the branch above for the left-hand player. 5120 is 5 px, so
                       // the slime aims at x -5 px: an enemy at 20 px gives -(20480+5120)/20 =
                       // -1280, about 1.25 px per frame to the left.
                       if(timeLeft<80 && playerSide==0 && spriteDir[i]==1 && spriteX[i] >0  &&  spriteX[i] <playW-charWidth[spriteType[i]]<<10 && 
                        (spriteType[i]==1 || spriteType[i]==3 || spriteType[i]==4)){
                            sliX[i]=spriteX[i]+((charWidth[spriteType[i]]<<10)/2);
                            sliY[i]=spriteY[i]+((charHeight[spriteType[i]]<<10)/2);
                            sliDrawn[i]=true;
                            
                            vX[i]=-(Math.abs(spriteX[i])+5120)/20;
                            vY[i]=Math.abs((PC_Start_top<<10)-spriteY[i])/20;
                            sliCounter++;
                            if(sliCounter>5)sliCounter=0;
                                
                            canSpit[i]=false;
                       }
                      
                }
               
           // Contact costs 30 health once per spawn; the boxes compare the enemy's rectangle with
           // the strip the player stands in on each side.
           if(enemyHitPlayer[i]==false){
   
            if(panning==false && playerSide==0 && spriteX[i]>>10<37 && (spriteX[i] >>10) +charWidth[spriteType[i]]>PC_Start_left 
            && spriteY[i]>>10<basePos && (spriteY[i] >>10)+charHeight[spriteType[i]]>PC_Start_top){ 
                enemyHitPlayer[i]=true;
                health-=30;                
            }
           
            if(panning==false && playerSide==1 && spriteX[i]>>10<scrWidth-PC_Start_left && (spriteX[i]>>10) +charWidth[spriteType[i]]>scrWidth-37 
            && spriteY[i]>>10<basePos && (spriteY[i]>>10)+charHeight[spriteType[i]]>PC_Start_top){ 
                enemyHitPlayer[i]=true;
                health-=30;                
            }
           
           }
           
            
            // Direction 0 moves right and 1 moves left by spriteSpeed each frame.
            if(spriteDir[i]==0){
                    spriteX[i]+=spriteSpeed[i];
            }
            if(spriteDir[i]==1){
                spriteX[i]-=spriteSpeed[i];
            }
            
            // An enemy that walked more than 128 px past either edge is replaced in the same slot.
            if(spriteX[i]>>10<-128){ spawnSprite(i);}
            if(spriteX[i]>>10>256){ spawnSprite(i); }
            
                for(int shotN =0;shotN<16;shotN++){
                    
                    // Only the shot tip is tested: it must be inside the 12x12 bonus box while the
                    // bonus is visible. bonusDraw is cleared on pickup, so a bonus is collected
                    // once.
                    if((ShotType[shotN]==1 && bonusDraw==true && bonusX<<10 <PoX[shotN]+dirX1Ar[PoDir[shotN]] && (bonusX+12)<<10>PoX[shotN]+dirX1Ar[PoDir[shotN]] && bonusY<<10 <PoY[shotN]-dirY1Ar[PoDir[shotN]] && (bonusY+12)<<10>PoY[shotN]-dirY1Ar[PoDir[shotN]] 
                    || ShotType[shotN]==2 && bonusDraw==true && bonusX<<10 <PoX[shotN]-dirX1Ar[PoDir[shotN]] && (bonusX+12)<<10>PoX[shotN]-dirX1Ar[PoDir[shotN]] && bonusY<<10 <PoY[shotN]-dirY1Ar[PoDir[shotN]] && (bonusY+12)<<10>PoY[shotN]-dirY1Ar[PoDir[shotN]]) 
                        && ShotReal[shotN]==true){ 
                       // Type 0 heals 100 (capped at 1000) and scores 500; type 1 scores 5000;
                       // type 2 moves the clock origin 10 s forward, adding 10 s to timeLeft, and
                       // scores 500.
                       if(kindofBonus==0){
                           bonusDraw=false;
                           health+=100;
                           if (health>1000)health=1000;
                           score+=500;
                           showBonusText=true;
                           scoreBonusWait=3;
                       }
                       if(kindofBonus==1){
                           scoreBonusWait=3;
                           showBonusText=true;
                           bonusDraw=false;
                           score+=5000;
                       }
                       if(kindofBonus==2){
                           scoreBonusWait=3;
                           showBonusText=true;
                           bonusDraw=false;
                           gameStartTime+=10000L;
                           score+=500;
                       }
                    }
                   
                   
                    if(ShotReal[shotN]==true){
                       // A shot destroys the enemy when its tip lies inside the enemy's
                       // fixed-point rectangle; the enemy switches from active to exploding, and
                       // the score depends on its type.
                       if(ShotType[shotN]==1 && spriteX[i]<PoX[shotN]+dirX1Ar[PoDir[shotN]] && (spriteX[i]+((charWidth[spriteType[i]])<<10))>PoX[shotN]+dirX1Ar[PoDir[shotN]] && spriteY[i]<PoY[shotN]-dirY1Ar[PoDir[shotN]] && ((spriteY[i]+((charHeight[spriteType[i]])<<10)))>PoY[shotN]-dirY1Ar[PoDir[shotN]]){
                           
                           spriteDestroyed[i]=true;
                           spriteActive[i]=false;
                           kills++;
                           if(spriteType[i]==0) score+=150;
                           if(spriteType[i]==1) score+=200;
                           if(spriteType[i]==2) score+=100;
                           if(spriteType[i]==3) score+=225;
                           if(spriteType[i]==4) score+=250;
                           if(spriteType[i]==5) score+=170;
                       }
                       if(ShotType[shotN]==2 && spriteX[i]<PoX[shotN]-dirX1Ar[PoDir[shotN]] && (spriteX[i]+((charWidth[spriteType[i]])<<10))>PoX[shotN]-dirX1Ar[PoDir[shotN]] &&  spriteY[i]<PoY[shotN]-dirY1Ar[PoDir[shotN]] && ((spriteY[i]+((charHeight[spriteType[i]])<<10)))>PoY[shotN]-dirY1Ar[PoDir[shotN]]){
                           spriteDestroyed[i]=true;
                           spriteActive[i]=false;
                           kills++;
                           if(spriteType[i]==0) score+=150;
                           if(spriteType[i]==1) score+=200;
                           if(spriteType[i]==2) score+=100;
                           if(spriteType[i]==3) score+=225;
                           if(spriteType[i]==4) score+=250;
                           if(spriteType[i]==5) score+=170;
                       } 
                   }
                   
                }
         }
         
         //rozpad zasazeneho nepritele na ctyri casti
         if(spriteDestroyed[i]==true){
            // The explosion grows 8 px per frame for five frames up to 40 px, and on the frame
            // after that the slot gets a new enemy.
            if(expand[i] >=5*8192){ 
              spawnSprite(i);  
            }
            if(expand[i] <5*8192){
                  expand[i] +=8192;
                  sx[i][0]=spriteX[i]-expand[i] ;
                  sy[i][0]=spriteY[i]-expand[i] ;
                  
                  // Quarters 0..3 are top-left, top-right, bottom-left and bottom-right; each
                  // moves out from its own corner by expand.
                  sx[i][1]=spriteX[i]+((charWidth[spriteType[i]]<<10)/2)+expand[i] ;
                  sy[i][1]=spriteY[i]-expand[i] ;
                  
                  sx[i][2]=spriteX[i]-expand[i] ;
                  sy[i][2]=spriteY[i]+((charHeight[spriteType[i]]<<10)/2)+expand[i] ;
                  
                  sx[i][3]=spriteX[i]+((charWidth[spriteType[i]]<<10)/2)+expand[i] ;
                  sy[i][3]=spriteY[i]+((charHeight[spriteType[i]]<<10)/2)+expand[i] ;
            }
          }   
        }
        
   }

   
    public void spawnSprite(int index){
        // Reuses a slot for a new enemy: contact and explosion state are reset and a random side
        // and type are chosen.
        enemyHitPlayer[index]=false;
        expPNG[index]=false;
        
        //villain spawn mechanics
        
        spawnSide=Math.abs(nah.nextInt())%2;
        // Six types, matching the six entries of charWidth, charHeight and the sprites 0..5 in
        // hollowImages.
        spriteType[index]=Math.abs(nah.nextInt())%6;
        // The new enemy is active and walks at once, even in a slot that was still exploding.
        spriteDestroyed[index]=false;
        expand[index]=0;
        spriteActive[index]=true;
        
        if(spriteType[index]==0){
           canSpit[index]=false;
           // Type 0 walks on the ground: its top is basePos minus its height, 110 - 50 = 60 px, so
           // its feet touch the ground line.
           spriteY[index]=(basePos-charHeight[spriteType[index]])<<10;
           
           if(spawnSide==0){
               spriteX[index]=playW*2<<10;
               // + binds before <<, so the speed is (2 + 0..2) << 10, that is 2 to 4 px per frame.
               spriteSpeed[index]=2+Math.abs(nah.nextInt())%3<<10;
               spriteDir[index]=1;
           }else{
               spriteX[index]=-playW<<10;
               spriteSpeed[index]=2+Math.abs(nah.nextInt())%3<<10;
               spriteDir[index]=0;
           }     
        
        }
        if(spriteType[index]>=1){
             spriteX[index]=playW*2<<10;
             // Types 1..5 fly at a random height of 0..54 px and start at 128 or -128 px; only
             // types 1, 3 and 4 get canSpit.
             spriteY[index]=Math.abs(nah.nextInt())%55<<10;
             
             if(spriteType[index]!=1 && spriteType[index]!=3 && spriteType[index]!=4) canSpit[index]=false;
             else canSpit[index]=true;
             
             if(spawnSide==0){
               spriteX[index]=playW<<10;
               spriteSpeed[index]=2+Math.abs(nah.nextInt())%3<<10;
               spriteDir[index]=1;
           }else{
               spriteX[index]=-playW<<10;
               spriteSpeed[index]=2+Math.abs(nah.nextInt())%3<<10;
               spriteDir[index]=0;
           }
        }
    }
      
     //metoda na zpracovani probehlych eventu na tlacitkach
    protected void keyPressed(int keyCode) {
        // While a binding is being set, any key, even a soft key, becomes pendingKey and does
        // nothing else.
        if (settingKey == true) {
            pendingKey=keyCode;
            settingKey=false;
            
        } else {
            //game keybinds:
               if(screenStatus==3){
                   // During play both -6 and -7 pause the round and record when the pause began.
                   if(keyCode==-6){
                      screenStatus=5; 
                      pauseStartTime = System.currentTimeMillis();
                    }
                   if(keyCode==-7){
                      screenStatus=5; 
                      pauseStartTime = System.currentTimeMillis();
                    }
                   
                   // In play the keys come from the rebindable keyXxx2 codes, so a changed binding
                   // takes effect at once.
                   if(keyCode==keyLeft2) keyLeftDown=true;
                   if(keyCode==keyRight2) keyRightDown=true;
                   if(keyCode==keyUp2) keyUpDown=true;
                   if(keyCode==keyDown2) keyDownDown=true;

                   // In hard mode the fire key is ignored because firing is automatic.
                   if(hardMode==false && keyCode==keyFire2) keyFireDown=true;   
               }

           //status 2,5, 6:
               if(screenStatus==2 || screenStatus==5 || screenStatus==6){
                
                   // The menus, pause and game-over screens use the fixed codes -1..-5 for up,
                   // down, left, right and fire, whatever the bindings are.
                   if(keyCode==-3) keyLeftDown=true;
                   if(keyCode==-4) keyRightDown=true;
                   if(keyCode==-1) keyUpDown=true;
                   if(keyCode==-2) keyDownDown=true;
                   if(keyCode==-5) keyFireDown=true;
      
               }
        }
    }

     //metoda na zpracovani uvolnenych eventu na tlacitkach
    protected void keyReleased(int keyCode) {
        // Releases are ignored while a key is being captured; otherwise they clear the same flags
        // that keyPressed sets for the current screen.
        if (settingKey == false) {
               //game keybinds:
               if(screenStatus==3){
                   if(keyCode==keyLeft2) keyLeftDown=false;
                   if(keyCode==keyRight2) keyRightDown=false;
                   if(keyCode==keyUp2) keyUpDown=false;
                   if(keyCode==keyDown2) keyDownDown=false;

                   if(hardMode==false && keyCode==keyFire2) keyFireDown=false;   
               }

           //status 2,5, 6:
               if(screenStatus==2 || screenStatus==5 || screenStatus==6){
                
                   if(keyCode==-3) keyLeftDown=false;
                   if(keyCode==-4) keyRightDown=false;
                   if(keyCode==-1) keyUpDown=false;
                   if(keyCode==-2) keyDownDown=false;
                   if(keyCode==-5) keyFireDown=false;
               }

            
        }
    }
    
    //metoda na nacitani nazvu tlacitka v textove forme
   public String getKeyName(int keyCode){
      // Unlisted codes get the generic name in text 37; -99 gives an empty name for a binding
      // being set.
      helpStr=txtData[37];
      
      
      if(keyCode==-99)helpStr = "";
      if(keyCode==-1) helpStr=txtData[38];
      if(keyCode==-2) helpStr=txtData[39];
      if(keyCode==-3) helpStr=txtData[40];
      if(keyCode==-4) helpStr=txtData[41];
      if(keyCode==-5) helpStr=txtData[42];
      if(keyCode==-6) helpStr=txtData[43];
      if(keyCode==-7) helpStr=txtData[44];
      // 48..57, 35 and 42 are the character codes of the keypad digits, '#' and '*', as Canvas
      // KEY_NUM0..KEY_NUM9, KEY_POUND and KEY_STAR define them.
      if(keyCode==48) helpStr=txtData[45]+" 0";
      if(keyCode==49) helpStr=txtData[45]+" 1";
      if(keyCode==50) helpStr=txtData[45]+" 2";
      if(keyCode==51) helpStr=txtData[45]+" 3";
      if(keyCode==52) helpStr=txtData[45]+" 4";
      if(keyCode==53) helpStr=txtData[45]+" 5";
      if(keyCode==54) helpStr=txtData[45]+" 6";
      if(keyCode==55) helpStr=txtData[45]+" 7";
      if(keyCode==56) helpStr=txtData[45]+" 8";
      if(keyCode==57) helpStr=txtData[45]+" 9";
      if(keyCode==35) helpStr=txtData[45]+" #";
      if(keyCode==42) helpStr=txtData[45]+" *";
 
       return helpStr;
   }
   
   //metoda pro nahrani dat
   public void loadData(){
        RecordStore rs = null;
         try {
            // true creates the store when it is missing, so a first run finds zero records and
            // keeps the defaults.
            rs = RecordStore.openRecordStore("BLEACH", true);
            if (rs.getNumRecords() > 0) {
                // The record is read into 128 bytes; a record from saveData is 4 + 5 + 7*4 = 37
                // bytes for a three-letter name.
                byte[] b = new byte[128];
                rs.getRecord(1, b, 0);
                
                ByteArrayInputStream input = new ByteArrayInputStream(b);
        DataInputStream data = new DataInputStream(input);
        
        // Read order must match the write order in saveData: score, name, language, difficulty,
        // then the five keys.
        PC_bestScore=data.readInt();
        PlName=data.readUTF();
        languageSetting=data.readInt();
        difficulty=data.readInt();
        keyUp=data.readInt();
        keyDown=data.readInt();
        keyLeft=data.readInt();
        keyRight=data.readInt();
        keyFire=data.readInt();
               
            } else {
               System.out.println("nic tam neni");
            }
        } catch (Exception e) {
        // Any failure is printed, and the fields not yet read keep 0 or null, which the
        // constructor treats as defaults.
        System.out.println(e);
        } finally {
           if (rs != null) {
               try {
                 rs.closeRecordStore();
               } catch (Exception e) { }
           }
       }
   }
   
   //metoda pro ulozeni dat do pameti
   public void saveData(){
      RecordStore rs = null;
      ByteArrayOutputStream baos;
      DataOutputStream dos;
 
        // The stream grows as needed; the initial size of 1 only sets its first buffer.
        baos = new ByteArrayOutputStream( 1 );
        dos = new DataOutputStream( baos );
      
            try {        
                rs = RecordStore.openRecordStore("BLEACH", true);
                // The store must be closed before deleteRecordStore, and opening it first makes
                // sure it exists. The recreated store holds one record, which is record 1 again
                // for loadData.
                rs.closeRecordStore();
                RecordStore.deleteRecordStore("BLEACH");
                rs = RecordStore.openRecordStore("BLEACH", true);
                
                dos.writeInt(PC_NewScores[0]);
                dos.writeUTF(PC_names[0]);
                // Layout: best score, name, text file number (languageIndex+1), 1 for hard or 2 for
                // normal, then the five key codes.
                dos.writeInt(languageIndex+1);
                if(hardMode==true) dos.writeInt(1);
                else dos.writeInt(2);
                dos.writeInt(keyUp2);
                dos.writeInt(keyDown2);
                dos.writeInt(keyLeft2);
                dos.writeInt(keyRight2);
                dos.writeInt(keyFire2);
                   
                // The record is built in memory and added as the single record of the new store.
                byte[] b = baos.toByteArray();
                rs.addRecord(b,0,b.length);
            } catch (Exception e) {
            System.out.println(e);
            } finally {
                // The store is closed even after a failure; the data stream is closed only when
                // the store was opened.
                if (rs != null) {
                    try {
                      rs.closeRecordStore();
                      dos.close();
                    } catch (Exception e) { }
                }
            }
    }

   //nacte texty z ruznych souboru jazyka, texty jsou oddeleny znakem '#'
   public void loadText(int languageId){
      String fileName = "na"; 
      InputStream fis = null;
      InputStreamReader isr = null;
      int read = 0;
      StringBuffer sb = null;
      int i=0;
      int u=0;
      
      // Entries 0..53 are cleared, so a shorter file leaves its missing entries null instead of
      // keeping the old language.
      for(u=0;u<54;u++)  txtData[u]=null;
      
      u=0;
        
        try {
           fileName="data"+String.valueOf(languageId)+".lng";
           
           // A relative resource name resolves against the class's package; this class declares no
           // package, so the file is looked up at the root of the resources.
           fis = this.getClass().getResourceAsStream(fileName);
           isr = new InputStreamReader(fis);
           char[] chArra2 = new char[32];
           sb = new StringBuffer();
           
          // The reader uses the platform's default encoding and is read in 32-char blocks until it
          // returns -1.
          while ((read = isr.read(chArra2, 0, chArra2.length)) > -1) {
            sb.append(chArra2, 0, read);
          }
          
          String forData=sb.toString();
          i=0;

          // Each '#' starts the next entry, and other characters are appended to the current one.
          // "A#B" gives entry 0 = "A" and entry 1 = "B"; two '#' in a row leave an entry null.
          while(i<forData.length()){
              if(forData.charAt(i)=='#')u++;
              else if(txtData[u]==null) txtData[u] = String.valueOf(forData.charAt(i));
              else  txtData[u] = txtData[u]+String.valueOf(forData.charAt(i));
              
              i++;
          }
                  
      } catch (IOException e) {
          // A read error keeps the entries filled so far.
          fileName="na";
      } finally {
          try { if(isr!=null) isr.close(); } catch (IOException e) {}
      }
    }
}
