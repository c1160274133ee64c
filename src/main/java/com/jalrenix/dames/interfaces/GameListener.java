package com.jalrenix.dames.interfaces;

import com.jalrenix.dames.Move;

/**
 * The game as the CPU's search thread sees it.
 */
public interface GameListener {
    /**
     * CheckersGame keeps this true from starting a search until cpuMove.
     */
    boolean isThinking();

    /** move is already on the board. */
    void cpuMove(Move move);
}
