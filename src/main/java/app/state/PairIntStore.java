/*
 * Adds third and fourth to BaseIntStore2's first and second, giving four plain settable ints that
 * all start at 0.
 */
package app.state;

import app.store.IntStore;

public class PairIntStore extends BaseIntStore2 implements IntStore
{
  private int third;
  private int fourth;

  public int getThird()
  {
    return this.third;
  }

  public int getFourth()
  {
    return this.fourth;
  }

  public void setThird(int third)
  {
    this.third = third;
  }

  public void setFourth(int fourth)
  {
    this.fourth = fourth;
  }
}
