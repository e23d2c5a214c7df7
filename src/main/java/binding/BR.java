/*
 * Integer ids for the data binding variables, numbered from 0 upward. Binding code passes them to
 * calls such as setVariable and notifyPropertyChanged.
 */
package binding;

/** What the data binding compiler generates: one id per layout variable, _all for every field. */
public class BR {
  /**
   * Passed to notifyPropertyChanged, 0 stands for every property at once.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int click = 2;

  public static final int clickHandler = 3;

  public static final int clickProxy = 4;

  public static final int connectActivity = 5;

  public static final int fragment = 6;

  public static final int handler = 7;

  public static final int listener = 8;

  public static final int paddingTop = 9;

  public static final int presenter = 10;

  public static final int proxyClick = 11;

  public static final int statusBar = 12;

  public static final int statusBarHeight = 13;

  public static final int value = 14;

  public static final int viewModel = 15;

  public static final int vm = 16;
}
