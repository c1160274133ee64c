/*
 * Contract for move search: returns the chosen move for the maximizing or minimizing side.
 */
package com.jalrenix.dames;

public interface Algorithm {
    public Move getMove(boolean isMax);
}
