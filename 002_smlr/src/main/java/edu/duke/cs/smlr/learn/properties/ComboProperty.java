/*
 * Pairs training settings with testing settings, plus an optional data point map for each side.
 * Constructors store new LearnProperty and TestProperty copies, so later setter calls on the
 * caller's objects do not reach this one. The maps start null unless copied from another combo or
 * set through the setters.
 */
package edu.duke.cs.smlr.learn.properties;

import edu.duke.cs.smlr.util.DataPointMap;

public class ComboProperty
{
  private LearnProperty learnProperty;
  private TestProperty  testProperty;
  private DataPointMap learnDataMap;
  private DataPointMap testDataMap;
  

  private boolean display = true;
 
  /**
   * The test settings come from the same learn settings, so testing runs on the training data.
   */
  public ComboProperty(LearnProperty lp)
  {
    this.learnProperty = new LearnProperty(lp);
    this.testProperty = new TestProperty(lp);
  }
  
  public ComboProperty(LearnProperty lp, TestProperty tp)
  {
    this.learnProperty = new LearnProperty(lp);
    this.testProperty = new TestProperty(tp);
  }
  
  public ComboProperty(ComboProperty cp)
  {
    // The properties are rebuilt as new objects, but both maps are shared by reference with cp.
    this.learnProperty = new LearnProperty(cp.getLearnProperty());
    this.testProperty = new TestProperty(cp.getTestProperty());
    this.learnDataMap = cp.getLearnDataMap();
    this.testDataMap = cp.getTestDataMap();
  }
  
  public ComboProperty() {
    this.learnProperty = new LearnProperty();
    this.testProperty = new TestProperty();
  }
  
  
  /**
   * The string representation of this
   */
  public String toString() {
    if (!display) return "";

    // Each part is blank when its own display flag is off.
    return learnProperty.toString()
    		+ testProperty.toString();
  }
  
  /**
   * @return Returns the learnProperty.
   */
  public LearnProperty getLearnProperty() {
    return learnProperty;
  }
  /**
   * @return Returns the testProperty.
   */
  public TestProperty getTestProperty() {
    return testProperty;
  }
  
  public DataPointMap getLearnDataMap(){
	  return learnDataMap;
  }
  
  public DataPointMap getTestDataMap(){
	  return testDataMap;
  }
  
  public void setLearnDataMap(DataPointMap m){
	  this.learnDataMap = m;
  }
  
  public void setTestDataMap(DataPointMap m){
	  this.testDataMap = m;
  }
  
  
}
