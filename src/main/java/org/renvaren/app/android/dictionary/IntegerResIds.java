package org.renvaren.app.android.dictionary;

/** Resource ids of integer values. */
public final class IntegerResIds {
  public static final int abc_max_action_buttons = 2131296256;
  /**
   * Entry 1 of type 0x09. It has to stay in step with the compiled integer resource.
   */
  public static final int splash_duration = 2131296257;
}
