package edu.duke.cs.smlr.learn.interfaces;

import java.io.FileNotFoundException;

/**
 * getN and getD give the shape of getX. getY holds one class label for each row of getX.
 */
public interface IReader {

	/**
	 * read in from given file
	 * 
	 * @param filename
	 * @throws FileNotFoundException
	 */
	void read(String filename) throws FileNotFoundException;

	/**
	 * return the input matrix X (N x d)
	 * 
	 * @return
	 */
	IMatrix getX();

	/**
	 * return the vector describing classes (N x 1)
	 * 
	 * @return
	 */
	IMatrix getY();

	/**
	 * get the number of observations read in
	 * 
	 * @return
	 */
	int getN();

	/**
	 * get the number of input features
	 * 
	 * @return
	 */
	int getD();

	/**
	 * get the number of classes in the data
	 * 
	 * @return
	 */
	int getM();

}
