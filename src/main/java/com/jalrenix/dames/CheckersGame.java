/*
 * Draws the board with a column of nine buttons on each frame, and turns taps into moves for
 * PLAYER_1, the human. A first tap selects a piece that has a legal move, and a second tap on a
 * target square plays the matching move. A jump that can go on keeps the selection in chain until
 * the capture ends. When the human's turn ends and the CPU can still move, an Android thread
 * starts on the live board, and thinking blocks board taps and undo until cpuMove clears it.
 * history holds one board copy per human turn.
 */
package com.jalrenix.dames;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.jalrenix.dames.interfaces.AndroidListener;
import com.jalrenix.dames.interfaces.GameListener;

import java.util.ArrayList;

/**
 * The game screen: the board as high as the screen at the left, a column of buttons at its right.
 * The human plays PLAYER_1; the CPU's move is searched on the Android thread.
 */
public class CheckersGame extends ApplicationAdapter implements GameListener {
    /**
     * The screen height is split into this many button bands; indices 0 to 8 match the labels in
     * render and the cases of pressButton, with 8 falling to default.
     */
    private static final int BUTTONS = 9;
    private final AndroidListener androidListener;
    Board board;
    /** The boards before each of the human's moves, for undo. */
    private final ArrayList<Board> history = new ArrayList<>();
    /**
     * Starts at 3 in each new game; at 0 the Undo button turns to a video ad instead.
     */
    int undoLeft;
    /**
     * selectedRow -1 means nothing is selected, and then no move can match in tap, since no move
     * starts on row -1.
     */
    private int selectedRow, selectedCol;
    /** The jump that the selected piece must go on from, or null. */
    private Move chain;
    /**
     * Volatile, as the CPU's search runs on its own thread while taps and isThinking read this
     * flag.
     */
    private volatile boolean thinking;
    private boolean over;
    /**
     * Set by resize; the board fills the height × height square at the left, and the buttons fill
     * the remaining width - height.
     */
    private int width, height;
    private ShapeRenderer shapes;
    private SpriteBatch batch;
    private BitmapFont font;

    public CheckersGame(AndroidListener androidListener) {
        this.androidListener = androidListener;
        // Runs before create, so a board exists before the first render or tap.
        newGame();
    }

    private void newGame() {
        board = new Board();
        history.clear();
        undoLeft = 3;
        selectedRow = -1;
        chain = null;
        thinking = false;
        over = false;
    }

    @Override
    public void create() {
        shapes = new ShapeRenderer();
        batch = new SpriteBatch();
        font = new BitmapFont();
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                tap(x, y);
                return true;
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The ortho projection puts the origin at the bottom left, so rows are drawn downward from
        // height, while taps count y from the top.
        Matrix4 projection = new Matrix4().setToOrtho2D(0, 0, width, height);
        shapes.setProjectionMatrix(projection);
        batch.setProjectionMatrix(projection);
        // At height 480, each square is 480 / 8 = 60 px and each button band is 480 / 9 ≈ 53.3 px.
        float size = height / (float) Board.ROWS, buttonHeight = height / (float) BUTTONS;
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (int r = 0; r < Board.ROWS; r++) {
            for (int c = 0; c < Board.COLS; c++) {
                float x = c * size + size / 2, y = height - r * size - size / 2;
                // Odd r + c gives the dark squares, the ones Board fills at the start.
                shapes.setColor((r + c) % 2 == 1 ? Color.BROWN : Color.TAN);
                shapes.rect(c * size, y - size / 2, size, size);
                PieceType piece = board.pieces[r][c];
                if (piece == null) continue;
                shapes.setColor(r == selectedRow && c == selectedCol ? Color.GREEN
                        : piece.owner() == Turn.PLAYER_1 ? Color.WHITE : Color.RED);
                shapes.circle(x, y, size * 0.4f);
                shapes.setColor(Color.GOLD);
                if (piece.isKing()) shapes.circle(x, y, size * 0.2f);
            }
        }
        shapes.setColor(Color.NAVY);
        // Each band is inset 2 px on every side, starting 2 px to the right of the board.
        for (int i = 1; i <= BUTTONS; i++) shapes.rect(height + 2, height - i * buttonHeight + 2, width - height - 4, buttonHeight - 4);
        shapes.end();
        batch.begin();
        String[] labels = {"New game", "Undo (" + undoLeft + ")", "Level: " + Settings.level, "Mode: " + Settings.mode,
                "Forced jump: " + (Settings.forceJump ? "on" : "off"), "Long move: " + (Settings.longMove ? "on" : "off"),
                "Facebook", "Twitter", "Rate"};
        for (int i = 0; i < BUTTONS; i++) font.draw(batch, labels[i], height + 10, height - (i + 0.4f) * buttonHeight);
        batch.end();
    }

    /** A tap in screen coordinates, origin top left. */
    public void tap(int x, int y) {
        // Any x past the board is a button, and y * 9 / height picks its band: y = 200 at height
        // 480 gives 1800 / 480 = 3, the Mode button. Buttons still work while the CPU thinks.
        if (x >= height) {
            pressButton(y * BUTTONS / height);
            return;
        }
        if (thinking || over) return;
        // Both use height because the board is square; at height 480, a tap at (150, 90) gives r =
        // 1, c = 2.
        int r = y * Board.ROWS / height, c = x * Board.COLS / height;
        ArrayList<Move> moves = chain == null ? board.getLegalMoves(Turn.PLAYER_1)
                : board.getLegalJumpsFrom(Turn.PLAYER_1, chain);
        for (Move m : moves) {
            if (m.fromRow == selectedRow && m.fromCol == selectedCol && m.toRow == r && m.toCol == c) {
                play(m);
                return;
            }
        }
        // A piece that has a move is selected, unless a capture chain holds the selection.
        for (Move m : moves) {
            // With forceJump on and a jump available, only jumping pieces have moves, so only they
            // can be selected.
            if (chain == null && m.fromRow == r && m.fromCol == c) {
                selectedRow = r;
                selectedCol = c;
            }
        }
    }

    private void play(Move move) {
        // Only the first jump of a chain saves a copy, so one undo takes back the whole chain
        // together with the CPU's reply.
        if (chain == null) history.add(board.copyBoard(board));
        board.makeMove(move, true);
        // The chain goes on only while the landing piece has more jumps, and getLegalJumpsFrom
        // gives none once the piece is crowned.
        chain = move.isJump && !board.getLegalJumpsFrom(Turn.PLAYER_1, move).isEmpty() ? move : null;
        if (chain != null) {
            selectedRow = move.toRow;
            selectedCol = move.toCol;
            return;
        }
        selectedRow = -1;
        // checkGameOver(true) asks whether the CPU can move; the search starts only if it can.
        if (!checkGameOver(true)) {
            thinking = true;
            new Android(this, board).start();
        }
    }

    /** In STANDARD, the side to move (the CPU where isMax) loses when it cannot move; in GIVEAWAY it wins. */
    private boolean checkGameOver(boolean isMax) {
        over = board.isGameOver(isMax);
        if (over) {
            // A stuck CPU is a win in STANDARD and a loss in GIVEAWAY; a stuck human is the
            // reverse.
            androidListener.makeToast(isMax == (Settings.mode == Settings.Mode.STANDARD) ? "You win!" : "You lose!", 0);
            androidListener.showInterstitial(0);
        }
        return over;
    }

    private void pressButton(int button) {
        switch (button) {
            case 0:
                newGame();
                androidListener.showMaybeInterstitial();
                break;
            case 1:
                undo();
                break;
            case 2:
                // Cycles BEGINNER, INTERMEDIATE, ADVANCED and back; these static settings outlive
                // newGame.
                Settings.level = Settings.Level.values()[(Settings.level.ordinal() + 1) % 3];
                break;
            case 3:
                // 1 - ordinal toggles between the two modes.
                Settings.mode = Settings.Mode.values()[1 - Settings.mode.ordinal()];
                break;
            case 4:
                Settings.forceJump = !Settings.forceJump;
                break;
            case 5:
                Settings.longMove = !Settings.longMove;
                break;
            case 6:
                androidListener.openFacebook();
                break;
            case 7:
                androidListener.openTwitter();
                break;
            default:
                androidListener.openUri("market://details?id=com.jalrenix.dames");
        }
    }

    /** Takes back the human's last move and the CPU's reply. */
    private void undo() {
        // Refused while the search thread works on the board.
        if (thinking) return;
        if (undoLeft == 0) {
            if (androidListener.isVideoAdsLoaded()) androidListener.showVideoAds();
            else androidListener.makeToast("No undo left", 0);
        } else if (!history.isEmpty()) {
            // Restores the board saved before the human's last move; with an empty history the
            // count stays unchanged.
            board = history.remove(history.size() - 1);
            undoLeft--;
            selectedRow = -1;
            chain = null;
            over = false;
        }
    }

    public void setExtraUndo(int undo) {
        undoLeft = undo;
    }

    @Override
    public boolean isThinking() {
        return thinking;
    }

    @Override
    public void cpuMove(Move move) {
        thinking = false;
        // The reply is already on the board, so only the human's side is checked.
        checkGameOver(false);
    }
}
