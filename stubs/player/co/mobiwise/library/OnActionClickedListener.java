package co.mobiwise.library;

/**
 * Stand-in for the listener of the InteractivePlayerView library, which no registry serves: it
 * is told the id of an action that was clicked.
 */
public interface OnActionClickedListener {
    void onActionClicked(int id);
}
