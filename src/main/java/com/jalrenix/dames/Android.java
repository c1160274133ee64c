/*
 * Runs the computer's turn on its own thread: it searches a copy of the board as the maximizing
 * side, then applies the move to the real board and reports it only if the listener is still
 * thinking.
 */
package com.jalrenix.dames;

import com.jalrenix.dames.interfaces.GameListener;

public class Android extends Thread {
    Board board;
    GameListener gameListener;

    public Android(GameListener gameListener, Board board) {
        this.board = board;
        this.gameListener = gameListener;
    }

    @Override
    public void run() {
        Board newBoard = board.copyBoard(board);
        Move bestMove = new AlfaBeta(newBoard).getMove(true);

        if (bestMove != null && gameListener.isThinking()) {
            board.makeMove(bestMove, false);
            gameListener.cpuMove(bestMove);
        }
    }
}
