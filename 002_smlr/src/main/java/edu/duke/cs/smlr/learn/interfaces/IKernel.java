package edu.duke.cs.smlr.learn.interfaces;

/**
 * X1 is the data to transform and X2 supplies training statistics and partner rows. A nonzero bias
 * appends one column of 1's to whatever matrix the kernel produces.
 */
public interface IKernel {
	/**
	 * apply a kernel to a data matrix. There is the possibility
	 * for a bias by adding an additional column of '1's
	 * 
	 * @param X1
	 *            matrix to be transformed into an Kernel matrix
	 * @param X2
	 *            the training data
	 * @param kernelPar
	 *            parameter(s) of the kernel, e.g. the bandwidth for the RBF
	 *            kernel. The larger bandwidth is, the 'smoother' the data
	 *            becomes
	 * @param bias
	 *            non-zero => add an additional column of 1's
	 * @param useNormalizedData
	 *            normalize the training data before applying the kernel and the
	 *            weights.
	 * @return a Kernel matrix (if the direct kernel is chosen then the original
	 *         matrix is returned)
	 */
	public IMatrix computeKernel(IMatrix X1, IMatrix X2, Object kernelPar, double bias, boolean useNormalizedData);
}
