/*
 * Interface adding nothing beyond the members of PlayerItem.
 */
package app.player;

public interface PlayerListenerBase extends PlayerItem {
}
