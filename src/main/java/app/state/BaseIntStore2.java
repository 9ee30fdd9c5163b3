/*
 * Mutable holder for two ints, first and second, each starting at 0. ChildIntStore,
 * ExtendedIntStore and PairIntStore extend it.
 */
package app.state;

import app.store.IntStore;

public class BaseIntStore2 implements IntStore
{
  private int first;
  private int second;

  public int getSecond()
  {
    return this.second;
  }

  public int getFirst()
  {
    return this.first;
  }

  public void setSecond(int second)
  {
    this.second = second;
  }

  public void setFirst(int first)
  {
    this.first = first;
  }
}
