/*
 * Tests the rules in Board and Move, and the CPU search of Android run synchronously. The class is
 * its own GameListener: cpuMove keeps the move the search reports, and isThinking always answers
 * true. Each test starts from defaults, since Settings are static and carry over between tests.
 */
package com.jalrenix.dames;

import static com.jalrenix.dames.PieceType.PLAYER_1_KING;
import static com.jalrenix.dames.PieceType.PLAYER_1_NORMAL;
import static com.jalrenix.dames.PieceType.PLAYER_2_NORMAL;
import static com.jalrenix.dames.Turn.PLAYER_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrenix.dames.interfaces.GameListener;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class BoardTest implements GameListener {
    private Move cpuMove;

    public boolean isThinking() {
        return true;
    }

    public void cpuMove(Move move) {
        cpuMove = move;
    }

    @Before
    public void defaults() {
        Settings.level = Settings.Level.BEGINNER;
        Settings.forceJump = true;
        Settings.longMove = false;
        Settings.mode = Settings.Mode.STANDARD;
    }

    /**
     * Builds a start board and then clears every square, so tests place only the pieces they need.
     */
    private static Board empty() {
        Board board = new Board();
        for (PieceType[] row : board.pieces) Arrays.fill(row, null);
        return board;
    }

    @Test
    public void cpuPlaysOnLiveBoardAndTakesWholeChain() {
        Board board = new Board();
        // run, not start, so the search ends before the asserts, and it changes this board itself.
        new Android(this, board).run();
        assertNull(board.pieces[cpuMove.fromRow][cpuMove.fromCol]);
        assertEquals(PLAYER_2_NORMAL, board.pieces[cpuMove.toRow][cpuMove.toCol]);
        assertEquals(1, cpuMove.fromCol - cpuMove.toCol);
        assertEquals(1, Math.abs(cpuMove.toRow - cpuMove.fromRow));

        board = empty();
        board.pieces[3][6] = PLAYER_2_NORMAL;
        board.pieces[4][5] = PLAYER_1_NORMAL;
        // The P2 man jumps (4,5) to land on (5,4), then jumps (6,3) to land on (7,2); only the
        // chain in listOfJump takes both men.
        board.pieces[6][3] = PLAYER_1_NORMAL;
        new Android(this, board).run();
        Board expected = empty();
        expected.pieces[7][2] = PLAYER_2_NORMAL;
        assertArrayEquals(expected.pieces, board.pieces);
    }

    @Test
    public void cpuValuesOnlyItsOwnManOnSecondColumnHigher() {
        Board board = empty();
        board.pieces[0][2] = PLAYER_2_NORMAL;
        board.pieces[7][5] = PLAYER_2_NORMAL;
        // P2 has exactly two steps, (0,2) to (1,1) and (7,5) to (6,4); the P1 men on column 7 have
        // none, as their forward column is off the board.
        for (int r = 2; r < 5; r++) board.pieces[r][7] = PLAYER_1_NORMAL;
        new Android(this, board).run();
        assertEquals(PLAYER_2_NORMAL, board.pieces[1][1]);
    }

    @Test
    public void forcedJumpsAndLongMoves() {
        Board board = empty();
        board.pieces[3][2] = PLAYER_1_NORMAL;
        board.pieces[4][3] = PLAYER_2_NORMAL;
        assertEquals(1, board.getLegalMoves(PLAYER_1).size());
        assertTrue(board.getLegalMoves(PLAYER_1).get(0).isJump);
        Settings.forceJump = false;
        // The jump over (4,3) to (5,4) plus the step to (2,3).
        assertEquals(2, board.getLegalMoves(PLAYER_1).size());

        board = empty();
        // The king meets the P2 man 4 squares down the diagonal, beyond reach 1 until longMove is
        // on.
        board.pieces[0][1] = PLAYER_1_KING;
        board.pieces[4][5] = PLAYER_2_NORMAL;
        assertTrue(board.getLegalMoves(PLAYER_1).stream().noneMatch(m -> m.isJump));
        Settings.forceJump = true;
        Settings.longMove = true;
        // 4 * 8 + 5 encodes square (4,5); with reach 8 the king can land on (5,6) or (6,7), and
        // forced jumps drop its steps.
        for (Move m : board.getLegalMoves(PLAYER_1)) assertEquals(4 * 8 + 5, m.jumpedRow * 8 + m.jumpedCol);
        assertEquals(2, board.getLegalMoves(PLAYER_1).size());
    }

    @Test
    public void chainEndsOnCrowningAndUndoRestores() {
        Board board = empty();
        board.pieces[1][3] = PLAYER_1_NORMAL;
        board.pieces[2][4] = PLAYER_2_NORMAL;
        board.pieces[4][6] = PLAYER_2_NORMAL;
        board.pieces[6][6] = PLAYER_2_NORMAL;
        PieceType[][] before = board.copyBoard(board).pieces;
        // With forced jumps this is the capture over (2,4) to (3,5).
        Move first = board.getLegalMoves(PLAYER_1).get(0);
        board.makeMove(first, true);
        Move second = board.getLegalJumpsFrom(PLAYER_1, first).get(0);
        board.makeMove(second, true);
        assertEquals(PLAYER_1_KING, board.pieces[5][7]);
        // A king on (5,7) could take (6,6), but the crowning jump ends the chain.
        assertTrue(board.getLegalJumpsFrom(PLAYER_1, second).isEmpty());
        second.undo(board.pieces);
        first.undo(board.pieces);
        assertArrayEquals(before, board.pieces);
    }

    @Test
    public void gameOverWithoutPiecesOrWhenBlocked() {
        Board board = empty();
        board.pieces[2][0] = PLAYER_1_NORMAL;
        // No P2 piece is left; then both P2 captures would land at column -1, so P2 is blocked
        // while P1 still has a step.
        assertTrue(board.isGameOver(true));
        board.pieces[4][0] = PLAYER_1_NORMAL;
        board.pieces[3][1] = PLAYER_2_NORMAL;
        assertTrue(board.isGameOver(true));
        assertFalse(board.isGameOver(false));
    }
}
