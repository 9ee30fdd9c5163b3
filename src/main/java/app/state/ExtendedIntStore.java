/*
 * Extends BaseIntStore2's two ints with four more, third through sixth, giving six independent int
 * slots with plain getters and setters. No value is checked or derived, and every field is 0 until
 * set.
 */
package app.state;

import app.store.IntStore;

public class ExtendedIntStore extends BaseIntStore2 implements IntStore
{
  private int third;
  private int fourth;
  private int fifth;
  private int sixth;

  public int getThird()
  {
    return this.third;
  }

  public int getFourth()
  {
    return this.fourth;
  }

  public int getFifth()
  {
    return this.fifth;
  }

  public int getSixth()
  {
    return this.sixth;
  }

  public void setThird(int third)
  {
    this.third = third;
  }

  public void setFourth(int fourth)
  {
    this.fourth = fourth;
  }

  public void setFifth(int fifth)
  {
    this.fifth = fifth;
  }

  public void setSixth(int sixth)
  {
    this.sixth = sixth;
  }
}
