/*
 * Picks a computer move by a depth-limited negamax search with alpha-beta pruning over a shared
 * Board, applying moves to board.pieces in place and undoing each one before the next is tried.
 * getMove records the start time and searches from the root, which is the only depth that shuffles
 * its moves and sets bestMove. performJump extends a jump into one chain of follow-up jumps, and
 * undoJump reverses that chain. Leaves, finished games and nodes reached after the time budget are
 * scored by evaluate from the side to move.
 */
package com.jalrenix.dames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AlfaBeta implements Algorithm {
    Board board;
    final int INFINITY = 100000;
    int maxDepth = 6;
    /**
     * Once this much time has passed since getMove, each node not yet expanded is scored
     * statically, so the search still returns, with shallower results.
     */
    final long MAX_TIME = 10000; // milliseconds
    Move bestMove;
    long startTime = 0;

    /**
     * Depth by level: 4 for beginner, 7 for intermediate and 8 otherwise, cut to 4 and 5 when
     * forceJump and longMove are both off.
     */
    public AlfaBeta(Board board) {
        this.board = board;
        if (Settings.level == Settings.Level.BEGINNER) {
            maxDepth = 4;
        } else if (Settings.level == Settings.Level.INTERMEDIATE) {
            maxDepth = 7;
            if (!Settings.forceJump && !Settings.longMove) maxDepth = 4;
        } else {
            maxDepth = 8;
            if (!Settings.forceJump && !Settings.longMove) maxDepth = 5;
        }
    }

    @Override
    public Move getMove(boolean isMax) {
        startTime = System.currentTimeMillis();
        alfaBeta(isMax, -INFINITY, INFINITY, maxDepth);
        return bestMove;
    }

    private int alfaBeta(boolean isMax, int alpha, int beta, int depth) {
        int est, best;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (depth != 0 && !board.isGameOver(isMax) && elapsedTime <= MAX_TIME) {
            best = -INFINITY;

            Turn turn;
            // The maximizing side always moves as PLAYER_2.
            if (isMax) turn = Turn.PLAYER_2;
            else turn = Turn.PLAYER_1;

            ArrayList<Move> moves = board.getLegalMoves(turn);
            // Only root moves are shuffled, so equally scored moves win in varying order, since a
            // later move must score strictly higher to replace bestMove.
            if (depth == maxDepth)
                Collections.shuffle(moves, new Random());

            if (moves != null) {
                // The loop stops once best reaches beta, because the remaining moves cannot change
                // the result. A null or empty list leaves the node at -INFINITY.
                while (moves.size() > 0 && best < beta) {
                    Move m = moves.remove(0);
                    m.perform(board.pieces);
                    ArrayList<Move> listOfJump = new ArrayList<>();
                    if (m.isJump) {
                        listOfJump = performJump(turn, m, listOfJump);
                    }
                    // The window is narrowed to the best score so far, then negated and swapped
                    // for the child.
                    if (best > alpha) alpha = best;

                    est = -alfaBeta(!isMax, -beta, -alpha, depth - 1);

                    // Follow-up jumps were applied after m, so they are undone first. At the root
                    // the chain is kept on the move.
                    if (listOfJump.size() > 0) {
                        if (depth == maxDepth) m.listOfJump = listOfJump;
                        undoJump(listOfJump);
                    }
                    m.undo(board.pieces);

                    if (est > best) {
                        best = est;
                        if (depth == maxDepth) bestMove = m;
                    }
                }
            }
        } else {
            best = evaluate(isMax);
        }
        return best;
    }

    private void undoJump(ArrayList<Move> listOfJump) {
        for (int i = listOfJump.size() - 1; i >= 0; i--) {
            listOfJump.get(i).undo(board.pieces);
        }
    }

    /**
     * Applies one follow-up jump at a time from m's landing square and appends it to listOfJump
     * until none remains. Among several options it draws at random and takes the first one flagged
     * isJump, or the last one drawn. Only that single chain is searched.
     */
    private ArrayList<Move> performJump(Turn turn, Move m, ArrayList<Move> listOfJump) {
        Move nextMove = null;
        ArrayList<Move> nextJump = board.getLegalJumpsFrom(turn, m);
        if (nextJump == null || nextJump.size() == 0) {
            return listOfJump;
        }
        if (nextJump.size() == 1) {
            nextMove = nextJump.get(0);
        } else {
            while (nextJump.size() > 0) {
                nextMove = nextJump.remove((int) (Math.random() * nextJump.size()));
                if (nextMove.isJump) break;
            }
        }
        nextMove.perform(board.pieces);
        listOfJump.add(nextMove);
        performJump(turn, nextMove, listOfJump);
        return listOfJump;
    }

    /**
     * A normal piece is worth 5, or 7 on column COLS-2 for player 1 and on column 1 for player 2,
     * and a king is worth 10. Example: player 2 with three normals and a king has 25, and player 1
     * with four normals, one of them on column COLS-2, has 22. With isMax in STANDARD mode that
     * scores 3 plus mobility, and other modes negate it.
     */
    private int evaluate(boolean isMax) {
        int score, o1 = 0, o2 = 0, t1 = 0, t2 = 0, pieceValue, weight;
        weight = 1;
        for (int r = 0; r < board.ROWS; r++) {
            for (int c = 0; c < board.COLS; c++) {
                PieceType pieceType = board.pieces[r][c];
                if (pieceType != null) {
                    pieceValue = 5;
                    switch (pieceType) {
                        case PLAYER_1_NORMAL:
                            if (c == board.COLS - 2) pieceValue = 7;
                            o1 += pieceValue * weight;
                            break;
                        case PLAYER_1_KING:
                            o1 += 10;
                            break;
                        case PLAYER_2_NORMAL:
                            if (c == 1) pieceValue = 7;
                            o2 += pieceValue * weight;
                            break;
                        case PLAYER_2_KING:
                            o2 += 10;
                            break;
                    }
                }
            }

        }
        if (!Settings.forceJump && !Settings.longMove) {
            ArrayList<Move> moves = board.getLegalMoves(Turn.PLAYER_1);
            if (moves != null) t1 = moves.size();
            moves = board.getLegalMoves(Turn.PLAYER_2);
            if (moves != null) t2 = moves.size();
        }
        if (isMax) {
            if (Settings.mode == Settings.Mode.STANDARD) score = o2 - o1 + (t2 - t1);
            else score = o1 - o2 + (t1 - t2);
        } else {
            if (Settings.mode == Settings.Mode.STANDARD) score = o1 - o2 + (t1 - t2);
            else score = o2 - o1 + (t2 - t1);
        }

        return score;
    }

}
