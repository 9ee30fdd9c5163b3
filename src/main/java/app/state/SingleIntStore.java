/*
 * Holds one int with a getter and setter; it starts at 0.
 */
package app.state;

import app.store.IntStore;

public class SingleIntStore implements IntStore
{
  private int value;

  public int getValue()
  {
    return this.value;
  }

  public void setValue(int value)
  {
    this.value = value;
  }
}
