/*
 * Interface adding nothing beyond the members of PlayerMedia.
 */
package app.player;

public interface PlayerEventListener extends PlayerMedia {
}
