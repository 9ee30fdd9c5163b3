/*
 * Adds one int, extra, to the two inherited from BaseIntStore2; all start at 0.
 */
package app.state;

import app.store.IntStore;

public class ChildIntStore extends BaseIntStore2 implements IntStore
{
  private int extra;

  public int getExtra() {
    return this.extra;
  }

  public void setExtra(int extra) {
    this.extra = extra;
  }
}
