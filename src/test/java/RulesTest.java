/*
 * Checks the rules under the jobs: cursor wrap on each menu page, name characters, key capture,
 * the clock around pauses, shot and body hits, slime and bonuses. Each test sets canvas fields
 * directly to reach a state, runs frames through the GameHarness helpers and asserts on fields.
 * The helpers at the end finish a round with a chosen score, free all 16 shot slots and fire at a
 * bonus placed in the shot's path.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the jobs rest on: menus, name entry, key capture, the clock, hits and bonuses. */
public class RulesTest extends GameHarness {

    @Test
    public void cursorWrapsOnEveryMenuPage() {
        toMenu();
        // Each pair is a page and its item count; UP from item 1 wraps to the last, DOWN from the
        // last back to 1.
        int[][] pageAndSize = {{2, 2}, {3, 5}, {4, 6}, {6, 3}, {7, 3}, {9, 2}};
        for (int[] page : pageAndSize) {
            c.mainMenuPos = page[0];
            c.mainMenuSubPos = 1;
            press(UP);
            assertEquals("page " + page[0], page[1], c.mainMenuSubPos);
            press(DOWN);
            assertEquals("page " + page[0], 1, c.mainMenuSubPos);
        }
        c.mainMenuPos = 1;
        c.mainMenuSubPos = 1;
        // FIRE starts a round and SOFT1 pauses it, so the three-item pause menu can be tried.
        press(FIRE);
        press(SOFT1);
        press(UP);
        assertEquals("pause", 3, c.mainMenuSubPos);
        press(DOWN);
        assertEquals("pause", 1, c.mainMenuSubPos);
        // hiScrWait 0 skips the game-over wait, and page 3 is the two-item play-again choice.
        c.screenStatus = 6;
        c.hiScrWait = 0;
        c.mainMenuPos = 3;
        press(UP);
        assertEquals("play again", 2, c.mainMenuSubPos);
        press(DOWN);
        assertEquals("play again", 1, c.mainMenuSubPos);
    }

    @Test
    public void nameCharactersCycleBothWaysAndCursorStaysOnThree() {
        endRoundWithScore(100);
        assertEquals(4, c.mainMenuPos);
        // Each row is a start character, then what UP and DOWN give: A to Z, then 0 to 9, then
        // underscore, then back to A.
        char[][] upDown = {{'A', 'B', '_'}, {'Z', '0', 'Y'}, {'9', '_', '8'}, {'_', 'A', '9'}, {'0', '1', 'Z'}};
        for (char[] step : upDown) {
            c.nameCharCode = step[0];
            press(UP);
            assertEquals("up from " + step[0], step[1], c.HiText[0]);
            c.nameCharCode = step[0];
            press(DOWN);
            assertEquals("down from " + step[0], step[2], c.HiText[0]);
        }
        // hiStep is the cursor over three characters: LEFT stays at 0 and RIGHT stops at 2.
        press(LEFT);
        assertEquals(0, c.hiStep);
        for (int i = 0; i < 3; i++) press(RIGHT);
        assertEquals(2, c.hiStep);
    }

    @Test
    public void keyCaptureTakesOnlyTheNextKey() {
        toMenu();
        choose(2);
        choose(1);
        // Four DOWNs reach item 5, and FIRE arms capture for the fire key, shown as -99.
        for (int i = 1; i < 5; i++) press(DOWN);
        c.keyPressed(FIRE);
        frame();
        c.keyReleased(FIRE);
        assertEquals(-99, c.keyFire2);
        // While armed, even a menu key becomes the binding; capture then ends, so 52 changes
        // nothing.
        press(DOWN);
        assertEquals("a menu key is taken as the binding", DOWN, c.keyFire2);
        assertEquals("and does not move the cursor", 5, c.mainMenuSubPos);
        press(52);
        assertEquals(DOWN, c.keyFire2);
    }

    @Test
    public void hiddenCanvasPausesOnlyTheGameAndPausedTimeIsLeftOut() {
        toMenu();
        // Hiding on the menu leaves screenStatus 2; in play it pauses, and 50 s paused leave
        // timeLeft at 110.
        c.hideNotify();
        assertEquals(2, c.screenStatus);
        press(FIRE);
        seconds(10);
        assertEquals(110, c.timeLeft);
        c.hideNotify();
        assertEquals(5, c.screenStatus);
        c.gameStartTime -= 50000;
        c.pauseStartTime -= 50000;
        press(FIRE);
        frame();
        assertEquals(110, c.timeLeft);
    }

    @Test
    public void shotTipInsideEnemyBurstsItWithItsTypeScore() {
        newGame();
        // Fifteen shots then 25 frames empty the field, so the next shot takes ring slot 15 and
        // still hits.
        for (int i = 0; i < 15; i++) press(FIRE);
        frames(25);
        placeEnemy(0, 2, 50, 80);
        press(FIRE);
        assertTrue("the sixteenth shot, in ring slot 15, hits too", c.spriteDestroyed[0]);
        clearShots();
        // On the frame it is fired, a shot from the left at aim 0 has its tip at x 51, y 85.
        placeEnemy(0, 2, 51, 80);
        press(FIRE);
        assertTrue("tip on the left edge is outside", c.spriteActive[0]);
        // Score for enemy types 0 to 5; each burst adds one kill.
        int[] scores = {150, 200, 100, 225, 250, 170};
        for (int type = 0; type < 6; type++) {
            clearShots();
            c.score = 0;
            c.kills = 0;
            placeEnemy(0, type, 50, 80);
            press(FIRE);
            assertFalse("type " + type, c.spriteActive[0]);
            assertTrue(c.spriteDestroyed[0]);
            assertEquals("type " + type, scores[type], c.score);
            assertEquals(1, c.kills);
        }
        frames(6);
        assertFalse("the burst slot respawns", c.spriteDestroyed[0]);

        press(RIGHT);
        frames(6);
        clearShots();
        c.score = 0;
        // From the right the tip is at x 77.
        placeEnemy(0, 1, 70, 80);
        press(FIRE);
        assertEquals(200, c.score);
    }

    @Test
    public void bodyContactCostsThirtyOncePerSpawnOnEitherSide() {
        newGame();
        // Type 2 at 0, 80 touches the player: three frames cost only 30, and a new spawn costs
        // another 30.
        placeEnemy(0, 2, 0, 80);
        frames(3);
        assertEquals(970, c.health);
        placeEnemy(0, 2, 0, 80);
        frame();
        assertEquals(940, c.health);
        park();
        press(RIGHT);
        frames(6);
        // On the right side, type 5 at 80 and type 0 at 95 both touch.
        placeEnemy(1, 5, 80, 80);
        frames(3);
        assertEquals(910, c.health);
        placeEnemy(1, 0, 95, 80);
        frame();
        assertEquals("a narrow enemy inside the right-side box", 880, c.health);
    }

    @Test
    public void slimeFromSpittersCostsTwentyOncePerSpawnOnEitherSide() {
        newGame();
        c.gameStartTime -= 41000;
        frame();
        park();
        slimeHitsOnce(1, 60);
        press(RIGHT);
        frames(6);
        slimeHitsOnce(0, 20);
        // A type 2 enemy facing the player still never spits.
        placeEnemy(1, 2, 20, 30);
        c.spriteDir[1] = 0;
        frame();
        assertFalse("type 2 does not spit", c.sliDrawn[1]);
    }

    /** A type 1 enemy at x walking in direction dir, towards the player, spits below 80 s. */
    void slimeHitsOnce(int dir, int x) {
        placeEnemy(0, 1, x, 30);
        c.spriteDir[0] = dir;
        // Forcing canSpit makes the spit come on the first frame; 40 frames later exactly 20
        // health is gone.
        c.canSpit[0] = true;
        int before = c.health;
        frame();
        assertTrue(c.sliDrawn[0]);
        frames(40);
        assertEquals(before - 20, c.health);
    }

    @Test
    public void healthBonusIsCappedAndTimeBonusAddsTenSeconds() {
        newGame();
        // A health bonus adds 95, capped at 1000, and each bonus adds 500 score: 500, 1000, 1500;
        // the time bonus moves gameStartTime 10 s on.
        c.health = 800;
        shootBonus(0);
        assertEquals(895, c.health);
        assertEquals(500, c.score);
        c.health = 1000;
        shootBonus(0);
        assertEquals(1000, c.health);
        long start = c.gameStartTime;
        shootBonus(2);
        assertEquals(start + 10000, c.gameStartTime);
        assertEquals(1500, c.score);
    }

    @Test
    public void scoreEqualToBestAsksNoNameAndNoGoesToMenu() {
        // A score equal to the best asks no name: page 3, item 2 to the menu, best unchanged.
        c.PC_NewScores[0] = 500;
        endRoundWithScore(500);
        assertEquals(3, c.mainMenuPos);
        choose(2);
        assertEquals(2, c.screenStatus);
        assertEquals(1, c.mainMenuPos);
        assertEquals(500, c.PC_NewScores[0]);
    }

    /** Ends a new round by health with this score, then steps past the reason and the score. */
    void endRoundWithScore(int score) {
        newGame();
        c.score = score;
        c.health = 0;
        // 31 frames pass the 30-frame wait; two FIREs step past the reason and score pages.
        frames(31);
        press(FIRE);
        press(FIRE);
    }

    void clearShots() {
        for (int i = 0; i < 16; i++) c.ShotReal[i] = false;
    }

    void shootBonus(int kind) {
        clearShots();
        c.bonusDraw = true;
        c.kindofBonus = kind;
        c.bonusX = 45;
        c.bonusY = 80;
        press(FIRE);
        assertFalse(c.bonusDraw);
    }
}
