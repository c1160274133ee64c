package com.jalrenix.dames;

import java.util.ArrayList;

/**
 * The pieces, [row][col], and the rules. PLAYER_1's men advance towards column COLS - 1, PLAYER_2's
 * towards column 0, and are crowned there.
 */
public class Board {
    /**
     * ROWS and COLS are equal; the screen code sizes both the squares and the taps by the height
     * alone.
     */
    public static final int ROWS = 8;
    public static final int COLS = 8;
    PieceType[][] pieces = new PieceType[ROWS][COLS];

    /** The start position: 12 men each on the dark squares of the three columns at its side. */
    public Board() {
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                // Only dark squares, where r + c is odd, hold pieces. Each column has 4 of them,
                // so three columns give 12 men.
                if ((r + c) % 2 == 0) continue;
                if (c < 3) pieces[r][c] = PieceType.PLAYER_1_NORMAL;
                else if (c >= COLS - 3) pieces[r][c] = PieceType.PLAYER_2_NORMAL;
            }
        }
    }

    /**
     * Copies the argument, not this. Cloning each row gives the copy its own arrays, so later
     * moves leave the original unchanged.
     */
    public Board copyBoard(Board board) {
        Board copy = new Board();
        for (int r = 0; r < ROWS; r++) copy.pieces[r] = board.pieces[r].clone();
        return copy;
    }

    /** With Settings.forceJump, only the jumps where there are any. */
    public ArrayList<Move> getLegalMoves(Turn turn) {
        ArrayList<Move> steps = new ArrayList<>(), jumps = new ArrayList<>();
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (pieces[r][c] != null && pieces[r][c].owner() == turn) addMoves(r, c, steps, jumps);
            }
        }
        // With forceJump off, or with no jump at all, every move is returned. Jumps still come
        // first in the list.
        if (Settings.forceJump && !jumps.isEmpty()) return jumps;
        jumps.addAll(steps);
        return jumps;
    }

    /** The further jumps of the piece that m, already performed, moved; none once it is crowned. */
    public ArrayList<Move> getLegalJumpsFrom(Turn turn, Move m) {
        ArrayList<Move> jumps = new ArrayList<>();
        // Passing null for steps leaves only jumps. A man crowned by m ends the chain here.
        if (!m.crowned) addMoves(m.toRow, m.toCol, null, jumps);
        return jumps;
    }

    /** The side to move, PLAYER_2 where isMax, has no legal move. */
    public boolean isGameOver(boolean isMax) {
        return getLegalMoves(isMax ? Turn.PLAYER_2 : Turn.PLAYER_1).isEmpty();
    }

    /** A CPU move carries the rest of its capture chain in listOfJump. */
    public void makeMove(Move move, boolean isHuman) {
        move.perform(pieces);
        if (!isHuman) {
            for (Move jump : move.listOfJump) jump.perform(pieces);
        }
    }

    /** Steps (when steps is not null) and jumps of the piece on r, c. */
    private void addMoves(int r, int c, ArrayList<Move> steps, ArrayList<Move> jumps) {
        PieceType piece = pieces[r][c];
        // The direction in columns towards the player's crowning column.
        int forward = piece.owner() == Turn.PLAYER_1 ? 1 : -1;
        // COLS is enough to cross the board, so a long-moving king is stopped only by the edge or
        // a piece.
        int reach = piece.isKing() && Settings.longMove ? COLS : 1;
        for (int dr = -1; dr <= 1; dr += 2) {
            for (int dc = -1; dc <= 1; dc += 2) {
                // A man goes only towards its own crowning column, along either row direction, and
                // takes only that way too.
                if (!piece.isKing() && dc != forward) continue;
                int i = 1;
                for (; i <= reach && isEmpty(r + i * dr, c + i * dc); i++) {
                    if (steps != null) steps.add(new Move(r, c, r + i * dr, c + i * dc));
                }
                // i is now the distance of the first piece met, which may be taken.
                int jr = r + i * dr, jc = c + i * dc;
                // i > reach means every square in reach was empty. Past that test, pieces[jr][jc]
                // is inside and not null.
                if (i > reach || !isInside(jr, jc) || pieces[jr][jc].owner() == piece.owner()) continue;
                // The landing squares are the empty ones just past the taken piece, up to reach of
                // them. Example: a long-moving king on (0,1) over (4,5) lands on (5,6) or (6,7).
                for (int j = i + 1; j <= i + reach && isEmpty(r + j * dr, c + j * dc); j++) {
                    jumps.add(new Move(r, c, r + j * dr, c + j * dc, jr, jc));
                }
            }
        }
    }

    private boolean isInside(int r, int c) {
        return r >= 0 && r < ROWS && c >= 0 && c < COLS;
    }

    private boolean isEmpty(int r, int c) {
        return isInside(r, c) && pieces[r][c] == null;
    }
}
