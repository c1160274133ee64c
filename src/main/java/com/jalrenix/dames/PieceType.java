/*
 * The four pieces; their order matters, since owner splits the ordinals at 2 and Move.perform
 * crowns by taking ordinal + 1.
 */
package com.jalrenix.dames;

public enum PieceType {
    PLAYER_1_NORMAL, PLAYER_1_KING, PLAYER_2_NORMAL, PLAYER_2_KING;

    Turn owner() {
        return ordinal() < 2 ? Turn.PLAYER_1 : Turn.PLAYER_2;
    }

    boolean isKing() {
        return this == PLAYER_1_KING || this == PLAYER_2_KING;
    }
}
