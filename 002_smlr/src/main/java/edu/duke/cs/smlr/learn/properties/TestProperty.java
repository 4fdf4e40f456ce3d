package edu.duke.cs.smlr.learn.properties;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;

public class TestProperty {
  private IMatrix trainingData;
  private IMatrix testData;
  private IMatrix classifications;
  private String  testingFileName;
  private IMatrix weights;
  private String weightFileName;
  private Object  kernelPar;
  private int     kernel;
  private double  bias;
  private boolean normalize;
  private boolean display;

  public TestProperty() {
	  this.display = true;
  }

  /**
   * Creates a TestProperty from another TestProperty.
   * @param t The TestProperty to copy from.
   */
  public TestProperty(TestProperty t) {
      this.testData        = t.getTestData();
      this.trainingData    = t.getTrainingData();
      this.classifications = t.getClassifications();
      this.testingFileName = t.getTestingFileName();
      this.weights         = t.getWeights();
      this.weightFileName  = t.getWeightFileName();
      this.kernelPar       = t.getKernelPar();
      this.kernel          = t.getKernel();
      this.bias            = t.getBias();
      this.normalize       = t.isNormalize();
      this.display         = t.isDisplay();
  }
  
  /**
   * Creates a TestProperty from a LearnProperty, to be used when testing on the
   * training set.
   */
  public TestProperty(LearnProperty l) {
  	this.testData = l.getTrainingData();
  	this.trainingData = l.getTrainingData();
  	this.classifications = l.getClassifications();
  	this.weights = null;
  	this.kernelPar = l.getKernelPar();
  	this.kernel = l.getKernel();
  	this.bias = l.getBias();
  	this.normalize = l.isNormalize();
  }
  
  

  /**
   * Creates the string representation.
   * 
   * @return The string representation.
   */
  public String toString() {
    if (!display) return "";

    String s = new String();
    s += "Testing File name: " + testingFileName;

    return s;
  }

  /**
   * @return Returns the trainingData.
   */
  public IMatrix getTrainingData() {
    return trainingData;
  }

  /**
   * @param trainingData The trainingData to set.
   */
  public void setTrainingData(IMatrix trainingData) {
    this.trainingData = trainingData;
  }

  /**
   * @return Returns the display.
   */
  public boolean isDisplay() {
    return display;
  }

  /**
   * @param display
   *            The display to set.
   */
  public void setDisplay(boolean display) {
    this.display = display;
  }

  /**
   * @return Returns the classifications.
   */
  public IMatrix getClassifications() {
    return classifications;
  }

  /**
   * @return Returns the testData.
   */
  public IMatrix getTestData() {
    return testData;
  }
  /**
   * @return Returns the kernel.
   */
  public int getKernel() {
    return kernel;
  }
  /**
   * @return Returns the kernelPar.
   */
  public Object getKernelPar() {
    return kernelPar;
  }
  /**
   * @return Returns the weights.
   */
  public IMatrix getWeights() {
    return weights;
  }
  /**
   * @param classifications
   *            The classifications to set.
   */
  public void setClassifications(IMatrix classifications) {
    this.classifications = classifications;
  }
  /**
   * @param data
   *            The testData to set.
   */
  public void setTestData(IMatrix data) {
    this.testData = data;
  }
  /**
   * @param kernel
   *            The kernel to set.
   */
  public void setKernel(int kernel) {
    this.kernel = kernel;
  }
  /**
   * @param kernelPar
   *            The kernelPar to set.
   */
  public void setKernelPar(Object kernelPar) {
    this.kernelPar = kernelPar;
  }
  /**
   * @param weights
   *            The weights to set.
   */
  public void setWeights(IMatrix weights) {
    this.weights = weights;
  }
  /**
   * @return Returns the bias.
   */
  public double getBias() {
    return bias;
  }
  /**
   * @param bias 
   *            The bias to set.
   */
  public void setBias(double bias) {
    this.bias = bias;
  }
  /**
   * @return Returns the testingFileName.
   */
  public String getTestingFileName() {
    return testingFileName;
  }
  /**
   * @param testingFileName The testingFileName to set.
   */
  public void setTestingFileName(String testingFileName) {
    this.testingFileName = testingFileName;
  }
  /**
   * @return Returns the weightFileName.
   */
  public String getWeightFileName() {
    return weightFileName;
  }
  /**
   * @param weightFileName The weightFileName to set.
   */
  public void setWeightFileName(String weightFileName) {
    this.weightFileName = weightFileName;
  }
  /**
   * @return Returns the normalize.
   */
  public boolean isNormalize() {
    return normalize;
  }
  /**
   * @param normalize The normalize to set.
   */
  public void setNormalize(boolean normalize) {
    this.normalize = normalize;
  }
}
