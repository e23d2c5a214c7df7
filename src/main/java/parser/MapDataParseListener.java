package parser;

/**
 * Listener of map parsing, taken (and not kept) by GlobalView.setMapDataParseListener.
 */
public interface MapDataParseListener {
}
