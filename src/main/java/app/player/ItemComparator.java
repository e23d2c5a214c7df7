package app.player;

/**
 * Equality test between two PlayerItem values, supplied by the caller.
 */
public interface ItemComparator {
    boolean areItemsEqual(PlayerItem first, PlayerItem second);
}
