package edu.duke.cs.smlr.learn.properties;

import edu.duke.cs.smlr.learn.interfaces.IMatrix;
import edu.duke.cs.smlr.util.Constants;

public class LearnProperty
{
  private IMatrix data;
  private IMatrix classifications;
  private String  fileName;
  private double  lambda;
  private double  convTol;
  private double  killThreshold;
  private Object  kernelPar;
  private int     maxIters;
  private int     kernel;
  private int     prior;
  private int     method;
  private boolean useOverrelaxation;
  private boolean cacheExp;
  private boolean cacheKer;
  private double  bias;
  private boolean normalize;

  private boolean display = true;
  
  public LearnProperty() {
	  this.display = true;
  }

  public int hashCode(){
	  return (int) ( lambda*1e3 + convTol*1e3 + killThreshold*1e3 + 
			  (kernelPar != null ? kernelPar.hashCode() : 0 )+
			  maxIters + (kernel*kernel*kernel) % 1729 +
			  (prior*prior*prior) % 6781 +
			  (method*method*method) % 1233 + 
			  ((bias+10)*(bias+20)*(bias+30)) % 973 + (normalize ? 223 : 0));	  
  }

  /**
   * Makes a LearnProperty from another LearnProperty.
   * 
   * @param l
   *            The LearnProperty.
   */
  public LearnProperty(LearnProperty l) {
    this.data = l.getTrainingData();
    this.classifications = l.getClassifications();
    this.fileName = l.getFileName();
    this.lambda = l.getLambda();
    this.convTol = l.getConvTol();
    this.killThreshold = l.getKillThreshold();
    this.kernelPar = l.getKernelPar();
    this.maxIters = l.getMaxIters();
    this.kernel = l.getKernel();
    this.prior = l.getPrior();
    this.method = l.getMethod();
    this.useOverrelaxation = l.isUseOverrelaxation();
    this.cacheExp = l.isCacheExp();
    this.cacheKer = l.isCacheKer();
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
    String sep = "\n";
    s += "File name: " + fileName;
    s += sep + "Lambda = " + lambda;
    s += sep + "Convergence tolerance = " + convTol;
    s += sep + "Kill threshold = " + killThreshold;
    // kernel code 20 has no kernel parameter or kernel cache to report
    if (kernelPar != null && kernel != 20)
      s += sep + "Kernel parameter = " + kernelPar.toString();
    s += sep + "Max iterations = " + maxIters;
    s += sep + "Kernel: " + Constants.toString(kernel);
    s += sep + "Prior: " + Constants.toString(prior);
    s += sep + "Method: " + Constants.toString(method);
    if (useOverrelaxation) s += sep + "Using Overrelaxation";
    if (cacheExp) s += sep + "Caching exponentials";
    if (cacheKer & kernel != 20) s += sep + "Caching kernel functions";
    if (bias != 0.0) s += sep + "Added bias term of " + bias;
    if (normalize)
      s += sep + "Normalizing data";
    else
      s += sep + "Not normalizing data";
    return s;
  }
  
  /**
   * Create the string representation for quick cross validation.
   */
  public String toQuickString(){
	  
	String kparstr ="";
	
	// only kernel codes 40 and 10 take a kernel parameter
	if (kernel == 40 || kernel == 10){
		kparstr = ", Kernel Paramter = " + kernelPar.toString();
	}
	  
    return "Lambda = " + lambda
    	+ ", Kernel = " + Constants.toString(kernel)
    	+ kparstr
    	+ ", Prior = " + Constants.toString(prior)
    	+ ", Method: " + Constants.toString(method)
    	+ ", Bias: " + bias
    	+ ", Normalize: " + normalize;
  }

  /**
   * @return Returns the display.
   */
  public boolean isDisplay() {
    return display;
  }

  /**
   * @param display The display to set.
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
   * @return Returns the convTol.
   */
  public double getConvTol() {
    return convTol;
  }

  /**
   * @return Returns the trainingData.
   */
  public IMatrix getTrainingData() {
    return data;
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
   * @return Returns the lambda.
   */
  public double getLambda() {
    return lambda;
  }

  /**
   * @return Returns the maxIters.
   */
  public int getMaxIters() {
    return maxIters;
  }

  /**
   * @return Returns the method.
   */
  public int getMethod() {
    return method;
  }

  /**
   * @return Returns the prior.
   */
  public int getPrior() {
    return prior;
  }

  /**
   * @param classifications
   *            The classifications to set.
   */
  public void setClassifications(IMatrix classifications) {
    this.classifications = classifications;
  }

  /**
   * @param convTol
   *            The convTol to set.
   */
  public void setConvTol(double convTol) {
    this.convTol = convTol;
  }

  /**
   * @param data
   *            The trainingData to set.
   */
  public void setTrainingData(IMatrix data) {
    this.data = data;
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
   * @param lambda
   *            The lambda to set.
   */
  public void setLambda(double lambda) {
    this.lambda = lambda;
  }

  /**
   * @param maxIters
   *            The maxIters to set.
   */
  public void setMaxIters(int maxIters) {
    this.maxIters = maxIters;
  }

  /**
   * @param method
   *            The method to set.
   */
  public void setMethod(int method) {
    this.method = method;
  }

  /**
   * @param prior
   *            The prior to set.
   */
  public void setPrior(int prior) {
    this.prior = prior;
  }

  /**
   * @return Returns the useOverrelaxation.
   */
  public boolean isUseOverrelaxation() {
    return useOverrelaxation;
  }

  /**
   * @param useOverrelaxation
   *            The useOverrelaxation to set.
   */
  public void setUseOverrelaxation(boolean useOverrelaxation) {
    this.useOverrelaxation = useOverrelaxation;
  }

  /**
   * @return Returns the killThreshold.
   */
  public double getKillThreshold() {
    return killThreshold;
  }

  /**
   * @param killThreshold
   *            The killThreshold to set.
   */
  public void setKillThreshold(double killThreshold) {
    this.killThreshold = killThreshold;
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
   * @return Returns the fileName.
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * @param fileName
   *            The fileName to set.
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * @return Returns the normalize.
   */
  public boolean isNormalize() {
    return normalize;
  }

  /**
   * @param normalize
   *            The normalize to set.
   */
  public void setNormalize(boolean normalize) {
    this.normalize = normalize;
  }

  /**
   * @return Returns the cacheExp.
   */
  public boolean isCacheExp() {
    return cacheExp;
  }

  /**
   * @param cacheExp
   *            The cacheExp to set.
   */
  public void setCacheExp(boolean cacheExp) {
    this.cacheExp = cacheExp;
  }

  /**
   * @return Returns the cacheKer.
   */
  public boolean isCacheKer() {
    return cacheKer;
  }

  /**
   * @param cacheKer
   *            The cacheKer to set.
   */
  public void setCacheKer(boolean cacheKer) {
    this.cacheKer = cacheKer;
  }
}
