package com.jalrenix.dames;

import java.util.ArrayList;

/**
 * One step of a piece, and for a jump the square of the piece it takes.
 */
public class Move {
    final int fromRow, fromCol, toRow, toCol;
    boolean isJump;
    int jumpedRow, jumpedCol;
    /** The rest of a capture chain, replayed by Board.makeMove for the CPU. */
    ArrayList<Move> listOfJump = new ArrayList<>();
    /** What perform changed, for undo. */
    private PieceType moved, jumped;
    boolean crowned;

    Move(int fromRow, int fromCol, int toRow, int toCol) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
    }

    Move(int fromRow, int fromCol, int toRow, int toCol, int jumpedRow, int jumpedCol) {
        this(fromRow, fromCol, toRow, toCol);
        isJump = true;
        this.jumpedRow = jumpedRow;
        this.jumpedCol = jumpedCol;
    }

    public void perform(PieceType[][] pieces) {
        moved = pieces[fromRow][fromCol];
        pieces[fromRow][fromCol] = null;
        // Example: a PLAYER_1 man that lands on column 7 is crowned.
        crowned = moved == PieceType.PLAYER_1_NORMAL && toCol == Board.COLS - 1
                || moved == PieceType.PLAYER_2_NORMAL && toCol == 0;
        // ordinal() + 1 gives the king of the same player, because each NORMAL is followed by its
        // KING.
        pieces[toRow][toCol] = crowned ? PieceType.values()[moved.ordinal() + 1] : moved;
        if (isJump) {
            jumped = pieces[jumpedRow][jumpedCol];
            pieces[jumpedRow][jumpedCol] = null;
        }
    }

    public void undo(PieceType[][] pieces) {
        pieces[toRow][toCol] = null;
        pieces[fromRow][fromCol] = moved;
        if (isJump) pieces[jumpedRow][jumpedCol] = jumped;
    }
}
