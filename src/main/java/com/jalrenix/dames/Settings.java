package com.jalrenix.dames;

/**
 * The rules and the CPU's strength. forceJump: captures are compulsory. longMove: kings move and
 * capture at a distance. In GIVEAWAY, the side that cannot move wins.
 */
public class Settings {
    public enum Level { BEGINNER, INTERMEDIATE, ADVANCED }

    public enum Mode { STANDARD, GIVEAWAY }

    /**
     * Static, so the game, board and search share them. Tests reset them before each case.
     */
    public static Level level = Level.BEGINNER;
    public static boolean forceJump = true;
    public static boolean longMove = false;
    public static Mode mode = Mode.STANDARD;
}
