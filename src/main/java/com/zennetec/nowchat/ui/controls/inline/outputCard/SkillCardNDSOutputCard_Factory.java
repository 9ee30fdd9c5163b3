/*
 * Creates SkillCardNDSOutputCard objects with no dependencies; a single factory object is shared
 * by all callers.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import dagger.internal.Factory;

public final class SkillCardNDSOutputCard_Factory implements Factory<SkillCardNDSOutputCard> {
  @Override
  public SkillCardNDSOutputCard get() {
    return newInstance();
  }

  public static SkillCardNDSOutputCard_Factory create() {
    // Every call returns the one factory held by InstanceHolder, built when that class is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static SkillCardNDSOutputCard newInstance() {
    return new SkillCardNDSOutputCard();
  }

  private static final class InstanceHolder {
    static final SkillCardNDSOutputCard_Factory INSTANCE = new SkillCardNDSOutputCard_Factory();
  }
}
