/*
 * Drives the game through its launcher with taps, as a user would. At size 900 × 480, board
 * squares are 60 px and button bands 480 / 9 px, and every test resets the static Settings first.
 */
package com.jalrenix.dames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckersGameTest {
    private final AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);
    private final CheckersGame game = launcher.game;

    @Before
    public void setUp() {
        Settings.level = Settings.Level.BEGINNER;
        Settings.forceJump = true;
        Settings.longMove = false;
        Settings.mode = Settings.Mode.STANDARD;
        game.resize(900, 480);
    }

    private void square(int row, int col) {
        // Taps the centre of a 60 px square.
        game.tap(col * 60 + 30, row * 60 + 30);
    }

    private void button(int index) {
        // x = 700 is past the 480 px board; index * 480 / 9 + 20 lies inside band index, e.g.
        // index 8 gives 446, and 446 * 9 / 480 = 8.
        game.tap(700, index * 480 / 9 + 20);
    }

    @Test
    public void moveGetsReplyAndUndoTakesBothBack() throws Exception {
        square(1, 2);
        square(2, 3);
        assertEquals(PieceType.PLAYER_1_NORMAL, game.board.pieces[2][3]);
        // Waits up to 1000 × 10 ms for the search thread.
        for (int i = 0; i < 1000 && game.isThinking(); i++) Thread.sleep(10);
        assertFalse(game.isThinking());
        // Every P2 man starts on columns 5 to 7, so one on column 4 shows the reply.
        assertTrue(Arrays.stream(game.board.pieces).anyMatch(row -> row[4] == PieceType.PLAYER_2_NORMAL));
        button(1);
        assertArrayEquals(new Board().pieces, game.board.pieces);
        assertEquals(2, game.undoLeft);
        game.setExtraUndo(0);
        button(1);
        // Runs what was posted to the main thread; the test expects the video reward to give 3
        // undos and a toast.
        ShadowLooper.idleMainLooper();
        assertEquals(3, game.undoLeft);
        assertEquals("You have earned 3 extra undo!", ShadowToast.getTextOfLatestToast());
    }

    private void takeLastPiece(String expected) {
        for (PieceType[] row : game.board.pieces) Arrays.fill(row, null);
        game.board.pieces[3][2] = PieceType.PLAYER_1_NORMAL;
        game.board.pieces[4][3] = PieceType.PLAYER_2_NORMAL;
        square(3, 2);
        // Jumps the only P2 man, so the CPU cannot move and the game ends.
        square(5, 4);
        ShadowLooper.idleMainLooper();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastCaptureEndsGameAndNewGameRestarts() {
        takeLastPiece("You win!");
        assertTrue(launcher.isAlreadyShownOnce);
        button(0);
        assertArrayEquals(new Board().pieces, game.board.pieces);
        Settings.mode = Settings.Mode.GIVEAWAY;
        takeLastPiece("You lose!");
    }

    @Test
    public void buttonsChangeSettingsAndOpenLinks() {
        // Presses Level, Mode, Forced jump and Long move once each.
        for (int i = 2; i <= 5; i++) button(i);
        assertEquals(Settings.Level.INTERMEDIATE, Settings.level);
        assertEquals(Settings.Mode.GIVEAWAY, Settings.mode);
        assertFalse(Settings.forceJump);
        assertTrue(Settings.longMove);
        String[] links = {"https://www.facebook.com/dames", "twitter://user?screen_name=dames", "market://details?id=com.jalrenix.dames"};
        for (int i = 0; i < 3; i++) {
            button(6 + i);
            assertEquals(links[i], shadowOf(launcher).getNextStartedActivity().getDataString());
        }
    }
}
