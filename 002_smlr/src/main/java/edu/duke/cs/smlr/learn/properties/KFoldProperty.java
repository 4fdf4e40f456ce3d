package edu.duke.cs.smlr.learn.properties;

import edu.duke.cs.smlr.util.Constants;

public class KFoldProperty
{
  private LearnProperty learnProperty;
  private int           k;
  private int           behavior;

  private boolean       display = true;
  
  public KFoldProperty() {
  }
  
  public KFoldProperty(LearnProperty learnProperty, int k, int behavior) {
    this.learnProperty = learnProperty;
    this.k = k;
    this.behavior = behavior;
  }

  /**
   * This returns a string representation of the K-Fold algorithm properties.
   * 
   * @return A string representation of the K-Fold algorithm properties.
   */
  public String toString() {
    if (!display) return "";

    String sep = ", ";

    return "K = " + k + sep + "behavior = " + Constants.toString(this.behavior);
  }

  public boolean isDisplay() {
    return display;
  }

  public void setDisplay(boolean display) {
    this.display = display;
  }

  /**
   * @return Returns the behavior.
   */
  public int getBehavior() {
    return behavior;
  }

  /**
   * @param behavior The behavior to set.
   */
  public void setBehavior(int behavior) {
    this.behavior = behavior;
  }

  /**
   * @return Returns the k.
   */
  public int getK() {
    return k;
  }

  /**
   * @param k The k to set.
   */
  public void setK(int k) {
    this.k = k;
  }

  /**
   * @return Returns the learnProperty.
   */
  public LearnProperty getLearnProperty() {
    return this.learnProperty;
  }

  /**
   * @param learnProperty The learnProperty to set.
   */
  public void setLearnProperty(LearnProperty learnProperty) {
    this.learnProperty = learnProperty;
  }

}
