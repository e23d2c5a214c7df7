/*
 * Extends BasePlayerHelper and nests a static class whose six methods each pass their arguments
 * unchanged to the same-named BasePlayerHelper.Defaults method and return its result. The helper
 * instance is passed explicitly, so code holding any PlayerHelper can reach the track, live,
 * source, state, controller and renderer lookups with a static call.
 */
package app.player;

public interface PlayerHelper extends BasePlayerHelper {

    // 委托给 BasePlayerHelper 的默认实现
    final class DefaultHelper {

        /**
         * The int type is handed through as-is; its meaning is defined by Defaults.getTrack.
         */
        public static PlayerTrack getTrack(PlayerHelper playerHelper, PlayerFactory playerFactory, int type) {
            return BasePlayerHelper.Defaults.getTrack(playerHelper, playerFactory, type);
        }

        public static boolean isLive(PlayerHelper playerHelper, PlayerMedia media) {
            return BasePlayerHelper.Defaults.isLive(playerHelper, media);
        }

        public static PlayerItem getSource(PlayerHelper playerHelper, PlayerMedia media) {
            return BasePlayerHelper.Defaults.getSource(playerHelper, media);
        }

        /**
         * Returns the int state from Defaults unchanged, with no mapping here.
         */
        public static int getState(PlayerHelper playerHelper, PlayerFactory playerFactory) {
            return BasePlayerHelper.Defaults.getState(playerHelper, playerFactory);
        }

        public static PlayerController getController(PlayerHelper playerHelper, PlayerMedia media) {
            return BasePlayerHelper.Defaults.getController(playerHelper, media);
        }

        public static PlayerItem getRenderer(PlayerHelper playerHelper, PlayerMedia media) {
            return BasePlayerHelper.Defaults.getRenderer(playerHelper, media);
        }
    }
}
