package com.jalrenix.dames;

/**
 * PLAYER_1 is the human, PLAYER_2 the CPU.
 */
public enum Turn {
    /**
     * PieceType.owner() maps the first two piece types to PLAYER_1.
     */
    PLAYER_1, PLAYER_2
}
