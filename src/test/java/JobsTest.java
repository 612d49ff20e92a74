/*
 * Drives one game job per test through the GameHarness helpers, each test starting from a new
 * canvas with the BLEACH record store deleted. Game time is moved by setting splashStartTime,
 * gameStartTime or pauseStartTime back, not by waiting, and keys go in through press, hold and
 * choose, each of which runs frames. Saving is tested by writing through saveData or the menus,
 * then calling restart so that startApp builds a new canvas that reads the record back. Most paint
 * calls only run drawing; job09 also compares pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** One test for each job of the game, in the order of JOBS.md (Exit has its own JVM: ExitTest). */
public class JobsTest extends GameHarness {

    @Test
    public void job01_startLoadsTextsShowsSplashThenMenu() {
        // With no record, the English texts are loaded, and screenStatus 1 is the splash.
        assertEquals("New game", c.txtData[0]);
        assertEquals(1, c.screenStatus);
        frame();
        // A frame right after startApp finds under 2 s gone on the splash clock, so logoPos stays
        // 0.
        assertEquals("the logo waits about 2 s", 0, c.logoPos);
        // Moving splashStartTime back 2100 ms makes the next frame see 2.1 s gone without a real
        // wait.
        c.splashStartTime -= 2100;
        frame();
        assertEquals(1, c.logoPos);
        paint();
        // toMenu runs up to 100 frames while screenStatus is 1; leaving the splash gives
        // screenStatus 2 and drops the logo image.
        toMenu();
        assertEquals(2, c.screenStatus);
        assertEquals(1, c.mainMenuPos);
        assertNull(c.logo);
    }

    @Test
    public void job02_mainMenuOpensEachPageAndWraps() {
        toMenu();
        press(UP);
        assertEquals(5, c.mainMenuSubPos);
        press(DOWN);
        assertEquals(1, c.mainMenuSubPos);
        // Pages opened by main items 2 to 5 in turn: options 3, best score 5, about 8, and exit's
        // confirm page 2.
        int[] pages = {3, 5, 8, 2};
        for (int item = 2; item <= 5; item++) {
            // choose counts from item 1, so each pass starts on the main page with the cursor at
            // 1.
            c.mainMenuPos = 1;
            c.mainMenuSubPos = 1;
            choose(item);
            assertEquals(pages[item - 2], c.mainMenuPos);
            paint();
        }
    }

    @Test
    public void job03_newGameLoadsThenStartsRound() {
        toMenu();
        press(FIRE);
        // One press is enough for loading to reach 100 and the round to start: screenStatus 3, 120
        // s left and health 1000.
        assertEquals(100, c.loadStatus);
        assertEquals(3, c.screenStatus);
        assertEquals(120, c.timeLeft);
        assertEquals(1000, c.health);
        paint();
    }

    @Test
    public void job04_upAndDownMoveTheAimBetween0And11() {
        newGame();
        // Fifteen frames is more than the range needs, so this shows the aim stops at 11 and at 0
        // instead of wrapping.
        hold(UP, 15);
        assertEquals(11, c.playerPos);
        hold(DOWN, 15);
        assertEquals(0, c.playerPos);
    }

    @Test
    public void job05_leftAndRightDashToTheOtherSide() {
        newGame();
        // A dash sets playerSide to 1 and pans the view; six frames later the pan is over.
        press(RIGHT);
        assertEquals(1, c.playerSide);
        assertTrue(c.panning);
        frames(6);
        assertFalse(c.panning);
        press(LEFT);
        assertEquals(0, c.playerSide);
        frames(6);
        assertFalse(c.panning);
    }

    @Test
    public void job06_shotCostsHealthFliesAlongTheAimAndLeaves() {
        newGame();
        hold(UP, 6);
        // Six frames of UP leave the aim at 6, so each frame the shot moves by six times entry 6
        // of shPartX, and up the screen by six times entry 6 of shPartY.
        press(FIRE);
        // Each shot costs 5 health, 1000 to 995.
        assertEquals(995, c.health);
        assertTrue(c.ShotReal[0]);
        int x = c.PoX[0], y = c.PoY[0];
        frame();
        assertEquals(x + c.shPartX[6] * 6, c.PoX[0]);
        assertEquals(y - c.shPartY[6] * 6, c.PoY[0]);
        frames(25);
        assertFalse(c.ShotReal[0]);
    }

    @Test
    public void job07_eachWaveWakesOneMoreEnemySlot() {
        newGame();
        assertTrue(c.spriteActive[0] && c.spriteActive[1]);
        for (int i = 2; i < 7; i++) assertFalse(c.spriteActive[i]);
        // Gaps between wakes, as cumulative game time: slots 2, 3 and 4 at 10, 20 and 30 s, slot 5
        // at 50 s and slot 6 at 60 s.
        int[] secondsToWave = {10, 10, 10, 20, 10};
        for (int w = 0; w < 5; w++) {
            c.gameStartTime -= secondsToWave[w] * 1000L;
            frame();
            assertTrue("slot " + (2 + w), c.spriteActive[2 + w]);
            // The next slot must still be asleep, so each wave wakes exactly one.
            if (w < 4) assertFalse(c.spriteActive[3 + w]);
        }
    }

    @Test
    public void job08_bonusShowsForSixSecondsAndItsTextForThree() {
        newGame();
        // The bonus appears at 5 s and is still drawn at 10 s but not at 11 s.
        seconds(4);
        assertFalse(c.bonusDraw);
        seconds(1);
        assertTrue(c.bonusDraw);
        seconds(5);
        assertTrue(c.bonusDraw);
        seconds(1);
        assertFalse(c.bonusDraw);

        // A kind 1 bonus at 45, 80 is hit by the next shot from the left: 5000 score, the bonus
        // hidden and its text shown, still there at 2 s and gone at 3 s.
        c.bonusDraw = true;
        c.kindofBonus = 1;
        c.bonusX = 45;
        c.bonusY = 80;
        press(FIRE);
        assertEquals(5000, c.score);
        assertFalse(c.bonusDraw);
        assertTrue(c.showBonusText);
        paint();
        seconds(2);
        assertTrue(c.showBonusText);
        seconds(1);
        assertFalse(c.showBonusText);
    }

    @Test
    public void job09_healthComesBackButNotWhileDashingAndHudIsDrawn() {
        newGame();
        // Health comes back 10 a second, 500 to 510.
        c.health = 500;
        seconds(1);
        assertEquals(510, c.health);
        // The second that passes during the dash adds nothing.
        press(RIGHT);
        seconds(1);
        assertEquals(510, c.health);
        frames(6);
        // An enemy at 64, 40 gives the minimap something to draw.
        placeEnemy(0, 2, 64, 40);
        int[] screen = paint();
        // On the 128 by 128 screen with health 510 of 1000, x 40 of row 113 falls on the filled
        // bar and x 85 on the lost part.
        assertEquals("health bar", 0x20c020, pixel(screen, 40, 113));
        assertEquals("lost health", 0x5a5a80, pixel(screen, 85, 113));
        assertEquals("time", 0xffffff, pixel(screen, 112, 121));
        assertEquals("score", 0xffffff, pixel(screen, 61, 121));
        assertEquals("minimap", 0xf82010, pixel(screen, 17, 117));
    }

    @Test
    public void job10_hardModeFiresEveryTenFramesAndIgnoresFire() {
        c.hardMode = true;
        newGame();
        // Zeroing autoFireTimer gives a known start: with FIRE held, nine frames fire nothing and
        // the tenth fires one shot costing 5.
        c.autoFireTimer = 0;
        c.keyPressed(FIRE);
        frames(9);
        assertEquals(1000, c.health);
        frame();
        assertEquals(995, c.health);
        assertTrue(c.ShotReal[0]);
        c.keyReleased(FIRE);
    }

    @Test
    public void job11_softKeyPausesThenContinueRestartAndMenu() {
        newGame();
        press(SOFT1);
        assertEquals(5, c.screenStatus);
        paint();
        // Thirty seconds pass on both clocks while paused; continuing must leave timeLeft at 120,
        // so the paused span is not counted.
        c.gameStartTime -= 30000;
        c.pauseStartTime -= 30000;
        press(FIRE);
        frame();
        assertEquals(3, c.screenStatus);
        assertEquals("paused time is not counted", 120, c.timeLeft);

        c.health = 100;
        // SOFT2 pauses too; pause item 2 restarts the round with full health.
        press(SOFT2);
        choose(2);
        assertEquals(3, c.screenStatus);
        assertEquals(1000, c.health);

        press(SOFT1);
        // Pause item 3 goes back to the main menu.
        choose(3);
        assertEquals(2, c.screenStatus);
        assertEquals(1, c.mainMenuPos);
    }

    @Test
    public void job12_gameOverByTimeOffersPlayAgainAndByHealthSavesNewBest() throws Exception {
        newGame();
        // 121 s is past the 120 s limit: game-over screen 6 with endReason 1.
        c.gameStartTime -= 121000;
        frame();
        assertEquals(6, c.screenStatus);
        assertEquals(1, c.endReason);
        press(FIRE);
        // FIRE is ignored for 30 frames; after that each FIRE steps a page, up to the play-again
        // page 3, where item 1 starts a new round.
        assertEquals("input waits 30 frames", 1, c.mainMenuPos);
        frames(30);
        press(FIRE);
        assertEquals(2, c.mainMenuPos);
        press(FIRE);
        assertEquals(3, c.mainMenuPos);
        paint();
        press(FIRE);
        assertEquals(3, c.screenStatus);
        assertEquals(1000, c.health);

        // Health 0 gives endReason 2, and score 1000 above the best of 0 adds a name page 4.
        c.score = 1000;
        c.health = 0;
        frame();
        assertEquals(2, c.endReason);
        frames(30);
        press(FIRE);
        press(FIRE);
        assertEquals(4, c.mainMenuPos);
        // UP, RIGHT, UP enter the name BA_, which restart reads back with the score.
        press(UP);
        press(RIGHT);
        press(UP);
        paint();
        press(FIRE);
        assertEquals(2, c.screenStatus);
        restart();
        assertEquals("BA_", c.PC_names[0]);
        assertEquals(1000, c.PC_NewScores[0]);
    }

    @Test
    public void job13_bestScorePageShowsSavedNameAndScore() throws Exception {
        // Setting fields and calling saveData tests reading back without playing a round.
        c.PC_names[0] = "XYZ";
        c.PC_NewScores[0] = 1234;
        c.saveData();
        restart();
        toMenu();
        choose(3);
        assertEquals(5, c.mainMenuPos);
        assertEquals("XYZ", c.PC_names[0]);
        assertEquals(1234, c.PC_NewScores[0]);
        paint();
        press(FIRE);
        assertEquals(1, c.mainMenuPos);
    }

    @Test
    public void job14_aboutPageOpensAndCloses() {
        toMenu();
        choose(4);
        assertEquals(8, c.mainMenuPos);
        paint();
        press(FIRE);
        assertEquals(1, c.mainMenuPos);
    }

    @Test
    public void job15_reboundKeyIsSavedAndMovesTheAim() throws Exception {
        toMenu();
        // Options item 1 opens the key page 4; item 1 there arms capture for the up key, shown by
        // -99 until a key comes.
        choose(2);
        choose(1);
        assertEquals(4, c.mainMenuPos);
        paint();
        choose(1);
        assertEquals(-99, c.keyUp2);
        // Key 50 becomes the up binding and survives restart; in play the old UP code, -1, no
        // longer moves the aim, and 50 moves it to 1.
        press(50);
        assertEquals(50, c.keyUp2);
        restart();
        assertEquals(50, c.keyUp2);
        newGame();
        press(UP);
        assertEquals(0, c.playerPos);
        press(50);
        assertEquals(1, c.playerPos);
    }

    @Test
    public void job16_difficultyIsChosenAndSaved() throws Exception {
        toMenu();
        // Options item 2 opens difficulty page 6; item 1 sets hard mode and goes back to options,
        // item 2 sets normal.
        choose(2);
        choose(2);
        assertEquals(6, c.mainMenuPos);
        paint();
        choose(1);
        assertEquals(3, c.mainMenuPos);
        restart();
        assertTrue(c.hardMode);
        toMenu();
        choose(2);
        choose(2);
        choose(2);
        restart();
        assertFalse(c.hardMode);
    }

    @Test
    public void job17_languageReloadsAllTextsAndIsSaved() throws Exception {
        toMenu();
        choose(2);
        // Options item 3 opens language page 7; item 2 replaces every text, at index 0 and 52
        // alike, and item 1 brings English back.
        choose(3);
        assertEquals(7, c.mainMenuPos);
        paint();
        choose(2);
        assertEquals("Nova hra", c.txtData[0]);
        assertEquals("+10 s +500", c.txtData[52]);
        restart();
        assertEquals("Nova hra", c.txtData[0]);
        toMenu();
        paint();
        choose(2);
        choose(3);
        choose(1);
        assertEquals("New game", c.txtData[0]);
    }

    @Test
    public void job18_resetNoKeepsAndYesRestoresDefaults() throws Exception {
        // Saving values away from the defaults gives the reset something to undo.
        c.keyUp2 = 50;
        c.PC_names[0] = "XYZ";
        c.PC_NewScores[0] = 900;
        c.hardMode = true;
        c.languageIndex = 1;
        c.saveData();
        restart();
        toMenu();
        choose(2);
        choose(4);
        // Options item 4 opens reset page 9; item 1 goes back keeping the values, item 2 writes
        // the defaults.
        assertEquals(9, c.mainMenuPos);
        press(FIRE);
        assertEquals(3, c.mainMenuPos);
        assertEquals(50, c.keyUp2);
        choose(4);
        choose(2);
        restart();
        assertEquals(-1, c.keyUp2);
        assertEquals("AAA", c.PC_names[0]);
        assertEquals(0, c.PC_NewScores[0]);
        assertFalse(c.hardMode);
        assertEquals(0, c.languageIndex);
    }

    @Test
    public void job20_savedRecordIsReadBackAndMissingOneGivesDefaults() throws Exception {
        // Without a record the up and fire bindings are -1 and -5, the harness codes for UP and
        // FIRE.
        int[] defaults = {c.keyUp2, c.keyDown2, c.keyLeft2, c.keyRight2, c.keyFire2};
        assertEquals(-1, defaults[0]);
        assertEquals(-5, defaults[4]);
        assertEquals("AAA", c.PC_names[0]);
        assertEquals(0, c.PC_NewScores[0]);
        assertFalse(c.hardMode);
        assertEquals(0, c.languageIndex);

        c.PC_names[0] = "Q7_";
        c.PC_NewScores[0] = 4321;
        c.hardMode = true;
        c.languageIndex = 1;
        c.keyUp2 = 49;
        c.keyDown2 = 50;
        c.keyLeft2 = 51;
        c.keyRight2 = 52;
        c.keyFire2 = 53;
        c.saveData();
        restart();
        assertEquals("Q7_", c.PC_names[0]);
        // HiText holds the name's characters, so index 1 of Q7_ is '7'.
        assertEquals('7', c.HiText[1]);
        assertEquals(4321, c.PC_NewScores[0]);
        assertTrue(c.hardMode);
        // Language 1 is applied on load, giving its first text.
        assertEquals("Nova hra", c.txtData[0]);
        int[] keys = {c.keyUp2, c.keyDown2, c.keyLeft2, c.keyRight2, c.keyFire2};
        for (int i = 0; i < 5; i++) assertEquals(49 + i, keys[i]);
    }
}
