/*
 * Holds three independent ints with plain accessors. It does not extend BaseIntStore2, so it
 * declares its own first and second; all start at 0.
 */
package app.state;

import app.store.IntStore;

public class IntTriple implements IntStore
{
  private int first;
  private int second;
  private int third;

  public int getSecond()
  {
    return this.second;
  }

  public int getThird()
  {
    return this.third;
  }

  public int getFirst()
  {
    return this.first;
  }

  public void setSecond(int second)
  {
    this.second = second;
  }

  public void setThird(int third)
  {
    this.third = third;
  }

  public void setFirst(int first)
  {
    this.first = first;
  }
}
