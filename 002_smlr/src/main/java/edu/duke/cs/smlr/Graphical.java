/*
 * Builds the main window with four tabs (task, data, methods, choose) and keeps them in step
 * through component events. When a data tab becomes visible and its file is flagged as new by
 * newData, newTestData or newUnlabeledData, the table is loaded through a SwingWorker, and the
 * flag is cleared only if the load succeeds. makeSettingsProperty turns the methods-panel choices
 * and the technical preferences into a cross product of LearnProperty jobs. getSettings writes one
 * job as a line of command-line flags, and loadSettings reads such lines back into every panel,
 * while saveSettings writes the lines from choosePanel.tasks() to a file.
 */
package edu.duke.cs.smlr;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;

import edu.duke.cs.smlr.gui.MenuMaker;
import edu.duke.cs.smlr.gui.frames.AboutFrame;
import edu.duke.cs.smlr.gui.frames.PreferencesFrame;
import edu.duke.cs.smlr.gui.panels.ChoosePanel;
import edu.duke.cs.smlr.gui.panels.DataPanel;
import edu.duke.cs.smlr.gui.panels.DataPanelTop;
import edu.duke.cs.smlr.gui.panels.MethodsPanel;
import edu.duke.cs.smlr.gui.panels.TaskPanel;
import edu.duke.cs.smlr.learn.properties.LearnProperty;
import edu.duke.cs.smlr.learn.properties.ModifyProperty;
import edu.duke.cs.smlr.util.Constants;
import edu.duke.cs.smlr.util.Core;
import edu.duke.cs.smlr.util.HaltingException;
import edu.duke.cs.smlr.util.Messages;
import edu.duke.cs.smlr.util.SwingWorker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Registered as ComponentListener on its own panels; only the shown and hidden callbacks do any
 * work, reloading data tables and refreshing the job list.
 */
public class Graphical extends JFrame implements ComponentListener
{
	// Panels.
	// Top-level panels.
	private TaskPanel taskPanel;
	/**
	 * One DataPanel per data set; getSettings reads each one's ModifyProperty to write the deleted
	 * rows and columns.
	 */
	private DataPanel dataTrainPanel;
	private DataPanel dataTestPanel;
	private DataPanel dataUnlabeledPanel;
	/**
	 * Holds the three DataPanels as sub-tabs and is itself the component in the main Data tab, so
	 * its shown event has to be mapped to whichever sub-tab is visible.
	 */
	private DataPanelTop dataTop;
	private MethodsPanel methodsPanel;
	private ChoosePanel choosePanel;
	/**
	 * switchToTaskPanel selects by component, so it relies on the taskPanel object whose panel was
	 * added here.
	 */
	private JTabbedPane tabbedPane;
	
	// Frames (i.e. dialogs, floating stuff like about, etc.)
	private PreferencesFrame preferencesFrame;
	private AboutFrame aboutFrame;
	
	// Track when data has changed so it only gets reloaded when it should
	public volatile boolean newData = false;
	/**
	 * These reload flags are set by loadSettings when a line names a file and cleared by the
	 * loader after a successful read; volatile makes a write from one thread visible to the
	 * handlers reading them on another.
	 */
	public volatile boolean newTestData = false;
	public volatile boolean newUnlabeledData = false;
	
	// Detect if we're on a Mac
	public boolean isMacOSX = false;
	
	// Rows/columns to delete, as read in by loadSettings
	ModifyProperty modPropTrain;
	/**
	 * Like modPropTrain, these stay null until loadSettings runs; after that they hold 0-based row
	 * and column indices, one less than the numbers in the file, for the next loadTable call.
	 */
	ModifyProperty modPropTest;
	ModifyProperty modPropUnlabeled;
	
	/**
	 * Returns x consecutive copies of curr, block k filling indices k*curr.length up to
	 * (k+1)*curr.length-1, each element a new LearnProperty built from the original. Callers then
	 * set one field per block, so the most recently expanded option varies slowest. A count of 1
	 * or less returns the same array, not a copy. Example: curr [A,B] and x=3 give [A,B,A,B,A,B].
	 */
	private LearnProperty[] expand(LearnProperty[] curr, int x) {
		if (x <=1) return curr;
		LearnProperty[] temp = new LearnProperty[curr.length * x];
		for(int i=0; i<x; i++) {
			for(int j=0; j<curr.length; j++) {
				temp[i*curr.length + j] = new LearnProperty(curr[j]);
			}
		}
		return temp;
	}
	
	/**
	 * Result length is curr.length + replacement.length - 1; the other elements are copied around
	 * the inserted block. Before index, tempIndex equals i, so the block lands at positions index
	 * to index+x-1. Example: curr [A,B,C], replacement [X,Y], index 1 gives [A,X,Y,C].
	 */
	private LearnProperty[] replaceOneWithMany(LearnProperty[] curr, LearnProperty[] replacement, int index) {
		// Replaces curr[index] with the elements of replacement
		int x = replacement.length;
		LearnProperty[] temp = new LearnProperty[curr.length + x  - 1];
		int tempIndex = 0;
		for(int i=0; i<curr.length; i++) {
			if (i==index) {
				for(int k=0; k<x; k++)
					temp[i+k] = new LearnProperty(replacement[k]);
				// Moves past the whole inserted block so the elements after index follow it.
				tempIndex += x;
			} else {
				temp[tempIndex] = new LearnProperty(curr[i]);
				tempIndex += 1;
			}
		}
		return temp;
	}
	
	/**
	 * Detects Mac OS, builds menus, panels and tabs, registers this frame as listener on the
	 * panels whose showing or hiding matters, centers the window and shows it.
	 */
	public Graphical()
	{
		// Make the frame and give it a size
		//set the title of the window and make it close properly
		// Check if we're on a Mac
       try
        {
			// A SecurityException from reading os.name is swallowed, leaving isMacOSX false.
			if (System.getProperty("os.name").indexOf("Mac") != -1) isMacOSX = true;
        }
        catch (SecurityException e) {}
		
        if(isMacOSX)
        {
            // Try to enable the preferences menu and set the application listener. Since we don't know if the com.apple.eawt package is present we have to do this through reflection
            // If there is some error, just don't do anything and don't set the about (assume something bad)
            // Equivalent to: "new Application().setEnabledPreferencesMenu(true);"
            Class[] oneBooleanClass = new Class[1];
            // Argument type and value arrays for the one-boolean reflective call
            // setEnabledPreferencesMenu(true).
            oneBooleanClass[0] = boolean.class;
            Object[] oneBooleanTrue = new Object[1];
            oneBooleanTrue[0] = Boolean.valueOf(true);
            
            try 
            {
                // Each failure in this block is caught and printed below, and the frame is then
                // built without some or all of the Mac menu hooks.
                Class macAppClass = Class.forName("com.apple.eawt.Application");
                Object macApp = macAppClass.newInstance();
                
                // Try to trigger a security exception. If there is one, set the menu enabled.
                new Application();
                
                // Found by name with a single boolean parameter, then invoked on the instance
                // created above.
                Method method1 = macAppClass.getMethod("setEnabledPreferencesMenu", oneBooleanClass);
                method1.invoke(macApp, oneBooleanTrue);
                
                // Now try to set the about menu
                // If there is some error, just catch it and don't do anything.
                
                Class theirMacAppListenerClass = Class.forName("com.apple.eawt.ApplicationListener");
                // The project's listener is also loaded by name; it must have a public constructor
                // taking a Graphical, which receives this frame.
                Class ourMacAppListenerClass = Class.forName("edu.duke.cs.smlr.gui.MacAppListener");
                Class oneListenerClass[] = new Class[1];
                oneListenerClass[0] = theirMacAppListenerClass;
                
                // The parameter type is the ApplicationListener interface, so invoke accepts the
                // new listener only if it is one; otherwise IllegalArgumentException is caught
                // below.
                Method method2 = macAppClass.getMethod("addApplicationListener", oneListenerClass);
                
                Class oneGraphicalClass[] = new Class[1];
                oneGraphicalClass[0] = Graphical.class;
                Constructor listenerConstructor = ourMacAppListenerClass.getConstructor(oneGraphicalClass);
                Object theObject[] = new Object[1];
                Object newListener = listenerConstructor.newInstance(this);
                theObject[0] = newListener;
                
                method2.invoke(macApp, theObject);
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
                // Set up the about menu anyway.
                new ApplicationAdapter();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
                // Try to set the preferences menu directly
                Application bob = new Application();
                bob.setEnabledPreferencesMenu(true);
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
		this.setTitle(Messages.TITLE_MAIN);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Set the menu
		MenuMaker.makeMenus(this);
		
		// Set the size.
		this.setSize(650,500);
		
		// Add the top-level panel
		JPanel topPanel;
		topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		this.getContentPane().add(topPanel);
		
		// Must come before the tab and listener set-up below, which dereference every panel field.
		setPanels();
		
		// The three data panels become sub-tabs of dataTop in training, testing, unlabeled order.
		dataTop.addTab(dataTrainPanel, "Training Data", "View and modify the training data, if needed");
		dataTop.addTab(dataTestPanel, "Testing Data", "View and modify the testing data, if needed");
		dataTop.addTab(dataUnlabeledPanel, "Unlabeled Data", "View and modify the unlabeled data, if needed");
		// Set up the tabbed pane (for the tasks, data, etc.)
		tabbedPane = new JTabbedPane();
		tabbedPane.addTab(Messages.TITLE_TASK, null,taskPanel.getPanel(), Messages.TOOLTIP_TASK);
		tabbedPane.addTab(Messages.TITLE_DATA, null, dataTop.getPanel(), Messages.TOOLTIP_DATA);
		tabbedPane.addTab(Messages.TITLE_METHODS, null, methodsPanel.getPanel(), Messages.TOOLTIP_METHODS);
		tabbedPane.addTab(Messages.TITLE_CHOOSE, null, choosePanel.getPanel(), Messages.TOOLTIP_CHOOSE);
		// Listeners go on the choose panel (job list refreshed on show and hide), on dataTop
		// (entering the Data tab reloads the visible sub-tab) and on each data panel (switching
		// sub-tabs reloads that one).
		choosePanel.getPanel().addComponentListener(this);
		dataTop.getPanel().addComponentListener(this);
		dataTrainPanel.getPanel().addComponentListener(this);
		dataTestPanel.getPanel().addComponentListener(this);
		dataUnlabeledPanel.getPanel().addComponentListener(this);
		topPanel.add(tabbedPane, BorderLayout.CENTER);
		// Change the location of the main frame
		//  to be centered
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the size set above, so setSize must come first; a 1280x800 screen places the
		// 650x500 frame at (315,150).
		this.setLocation((dim.width-this.getWidth())/2, (dim.height-this.getHeight())/2);
		// Show it!
		this.setVisible(true);
	}
	
	/**
	 * Replaces every panel and frame field; the tabs and listeners set up in the constructor refer
	 * to the objects made by its first call.
	 */
	public void setPanels()
	{
		// Initialize the panels
		taskPanel = new TaskPanel(this);
		dataTrainPanel = new DataPanel(this);
		dataTestPanel = new DataPanel(this);
		dataUnlabeledPanel = new DataPanel(this);
		dataTop = new DataPanelTop(this);
		methodsPanel = new MethodsPanel(this);
		choosePanel = new ChoosePanel(this);
		
		// Frames
		preferencesFrame = new PreferencesFrame(this);
		aboutFrame = new AboutFrame(this);
	}
	
	public void showAboutFrame()
	{
		aboutFrame.setVisible(true);
	}
	
    public void showPreferencesFrame()
	{
		preferencesFrame.setVisible(true);
	}
	
	public void switchToTaskPanel()
	{
		tabbedPane.setSelectedComponent(taskPanel.getPanel());
	}
	
	// Test if the data panels need to be reloaded
	//  do it if they do
	public void componentResized(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	/**
	 * Only the choose panel's hiding is handled; saveSettings makes the same updateUnselected call
	 * before rebuilding the job list.
	 */
	public void componentHidden(ComponentEvent e) {
		if(e.getSource() == choosePanel.getPanel()) {
			choosePanel.updateUnselected();
		}
	}
	/**
	 * Dispatches on the event source. A data panel shown directly, or dataTop shown while that
	 * panel is its visible sub-tab, triggers a check: with no file loaded the unloaded view is
	 * shown, with a file loaded the table is reloaded only if its new-data flag is set, and
	 * otherwise the current table stays.
	 */
	public void componentShown(ComponentEvent e) {
		if(e.getSource() == dataTrainPanel.getPanel() || (e.getSource() == dataTop.getPanel() && dataTrainPanel.getPanel().isShowing())) 
		{
			if(taskPanel.isTrainingLoaded()) {
				if(newData) {
					// The loading view goes up first; finished swaps it for the loaded view, or
					// the error path swaps it for the unloaded view.
					dataTrainPanel.showLoadingPanel();
					SwingWorker worker = new SwingWorker() {
						public Object construct() {
							// Reads the training file with the current class column and the
							// deletions that loadSettings recorded.
							try { dataTrainPanel.loadTable(taskPanel.getTrainingFile(), taskPanel.getClassColumn(), modPropTrain); }
							catch (HaltingException ex) {
								// The error dialog and the view change are posted with invokeLater
								// so they run on the Swing event thread.
								SwingUtilities.invokeLater(new Runnable() { public void run() {
									javax.swing.JOptionPane.showMessageDialog(dataTrainPanel.getPanel(),
										Messages.ERROR_FILE_FORMAT,
										Messages.ERROR_FILE_FORMAT_TITLE,
										javax.swing.JOptionPane.ERROR_MESSAGE);
									dataTrainPanel.showUnloadedPanel();
								} });
								// Any other string keeps finished from showing the loaded view and
								// leaves newData true, so the load is retried the next time the
								// tab is shown.
								return "Not loaded";
							}
							// Cleared only after loadTable returns without a HaltingException.
							newData = false;
							return "Loaded.";
						}
						public void finished() {
							// Compared with the literal returned in construct; the two strings
							// must stay identical.
							if(get().equals("Loaded.")) {
								dataTrainPanel.showLoadedPanel();
							}
						}
					};
					worker.start();
				}
			} else {
				dataTrainPanel.showUnloadedPanel();
			}
		} else if(e.getSource() == dataTestPanel.getPanel() || (e.getSource() == dataTop.getPanel() && dataTestPanel.getPanel().isShowing())) {
			if(taskPanel.isTestLoaded()) {
				if(newTestData) {
					dataTestPanel.showLoadingPanel();
					SwingWorker worker = new SwingWorker() {
						public Object construct() {
							try { dataTestPanel.loadTable(taskPanel.getTestFile(), taskPanel.getClassColumn(), modPropTest); }
							catch (HaltingException ex) {
								SwingUtilities.invokeLater(new Runnable() { public void run() {
									javax.swing.JOptionPane.showMessageDialog(dataTestPanel.getPanel(),
										Messages.ERROR_FILE_FORMAT,
										Messages.ERROR_FILE_FORMAT_TITLE,
										javax.swing.JOptionPane.ERROR_MESSAGE);
									dataTestPanel.showUnloadedPanel();
								} });
								return "Not loaded";
							}
							newTestData = false;
							return "Loaded.";
						}
						public void finished() {
							if(get().equals("Loaded.")) {
								dataTestPanel.showLoadedPanel();
							}
						}
					};
					worker.start();
				}
			} else {
				dataTestPanel.showUnloadedPanel();
			}
		}
		// Same steps for the unlabeled set, which passes class column -100, the value getSettings
		// also treats as having no class column.
		if(e.getSource() == dataUnlabeledPanel.getPanel() || (e.getSource() == dataTop.getPanel() && dataUnlabeledPanel.getPanel().isShowing())) {
			if(taskPanel.isUnlabeledLoaded()) {
				if(newUnlabeledData) {
					dataUnlabeledPanel.showLoadingPanel();
					SwingWorker worker = new SwingWorker() {
						public Object construct() {
							try { dataUnlabeledPanel.loadTable(taskPanel.getUnlabeledFile(), -100, modPropUnlabeled); }
							catch (HaltingException ex) {
								SwingUtilities.invokeLater(new Runnable() { public void run() {
									javax.swing.JOptionPane.showMessageDialog(dataUnlabeledPanel.getPanel(),
										Messages.ERROR_FILE_FORMAT,
										Messages.ERROR_FILE_FORMAT_TITLE,
										javax.swing.JOptionPane.ERROR_MESSAGE);
									dataUnlabeledPanel.showUnloadedPanel();
								} });
								return "Not loaded";
							}
							newUnlabeledData = false;
							return "Loaded.";
						}
						public void finished() {
							if(get().equals("Loaded.")) {
								dataUnlabeledPanel.showLoadedPanel();
							}
						}
					};
					worker.start();
				}
			} else {
				dataUnlabeledPanel.showUnloadedPanel();
			}
		}
		// Showing the choose tab rebuilds the whole job list from the current panels and hands it
		// to the choose panel.
		if(e.getSource() == choosePanel.getPanel()) {
			makeSettingsProperty();
			choosePanel.update(settingsProperty);
		}
	}
	
	public boolean isTestLoaded()
	{
		return taskPanel.isTestLoaded();
	}
	
	public boolean isTrainingLoaded()
	{
		return taskPanel.isTrainingLoaded();
	}
	
	public boolean isUnlabeledLoaded()
	{
		return taskPanel.isUnlabeledLoaded();
	}
	
	public String getTrainingFileName()
	{
		return taskPanel.getTrainingFile();
	}
	
	public int getClassColumn()                 // Returns taskPanel.getClassColumn()
	{
		return taskPanel.getClassColumn();
	}
	
	public boolean isKFoldSelected()
	{// 32 is the k-fold task
		return (taskPanel.getTestChoice() == 32 ? true : false);
	}
	
	public int getEvalChoice()
	{// Returns taskPanel.getTestChoice()
		return taskPanel.getTestChoice();
	}
	
	public void setKFoldDisplay(boolean on)
	{
		preferencesFrame.getOutputFrame().setKFoldDisplay(on);
	}
	
	public void setTestDisplay(boolean on)
	{
		preferencesFrame.getOutputFrame().setTestDisplay(on);
	}
	
	public void reenableLearn()
	{
		choosePanel.reenableLearn();
	}
	
 	/**
 	 * Job list from makeSettingsProperty, one LearnProperty per combination of chosen options;
 	 * each rebuild replaces it.
 	 */
 	private LearnProperty[] settingsProperty;
	/**
	 * Rebuilds settingsProperty without passing it on to the choose panel.
	 */
	public void selectTests()
	{
		makeSettingsProperty();
	}
	
	/**
	 * Starts from one LearnProperty holding the training file name and the technical settings,
	 * then multiplies it by each option list in turn: normalize, bias, kernel (with polynomial or
	 * RBF parameters spliced in), method, prior, lambda, with propCount tracking the live length.
	 * Example: both normalize boxes, 2 biases, one plain kernel plus RBF with 3 parameters, 1
	 * method, 1 prior and 2 lambdas give 1, 2, 4, 8, then the 4 RBF entries become 12 for 16, then
	 * 16, 16, 32 jobs.
	 */
	private void makeSettingsProperty()
	{
		int propCount = 1;
		settingsProperty = new LearnProperty[propCount];
		// First, take in all of the settings from the panels.  All of these values will be common to all Properties.
		settingsProperty[0] = new LearnProperty();
		settingsProperty[0].setFileName(taskPanel.getTrainingFile());
		settingsProperty[0].setConvTol(preferencesFrame.getTechnicalFrame().getConvergenceTolerance());
		settingsProperty[0].setCacheExp(preferencesFrame.getTechnicalFrame().isCacheExponentials());
		settingsProperty[0].setKillThreshold(preferencesFrame.getTechnicalFrame().getKillThreshold());
		settingsProperty[0].setMaxIters(preferencesFrame.getTechnicalFrame().getMaximumIterations());
		settingsProperty[0].setUseOverrelaxation(preferencesFrame.getTechnicalFrame().isOverrelaxation());
		settingsProperty[0].setCacheKer(preferencesFrame.getTechnicalFrame().isCacheKernels());

		// Next we double up the array for every choice for normalize.
		if(methodsPanel.getNormalizeYes() && methodsPanel.getNormalizeNo()) {
			// With both boxes checked, block 0 gets normalize=true (k==0) and block 1 false; with
			// neither box checked the code also uses true.
			settingsProperty = expand(settingsProperty, 2);
			for(int k=0;k<2;k++) {
				for(int i=0;i<propCount; i++) {
					settingsProperty[k*propCount + i].setNormalize(k==0);
				}
			}
			propCount = propCount * 2;
		} else if (methodsPanel.getNormalizeNo()) {
			for(int i=0;i<propCount; i++) {
				settingsProperty[i].setNormalize(false);
			}
		} else if (methodsPanel.getNormalizeYes()) {
			for(int i=0; i< propCount; i++) {
				settingsProperty[i].setNormalize(true);
			}
		} else {
			for(int i=0;i<propCount; i++) {
				//default to normalize=Y
				settingsProperty[i].setNormalize(true);
			}
		}
		
		// Next we expand it based on the number of bias values
		double biases[] = methodsPanel.getBias();
		int methods[] = methodsPanel.getAlgorithms();
		int kernels[] = methodsPanel.getKernels();
		int priors[] = methodsPanel.getPriors();
		double lambdas[] = methodsPanel.getLambdas();
		
		// Bias block k holds a copy of every entry made so far, each set to biases[k].
		int bLength = biases.length;
		settingsProperty = expand(settingsProperty, bLength);
		for(int k=0; k<bLength; k++) {
			for(int i=0;i<propCount; i++) {
				settingsProperty[k*propCount + i].setBias(biases[k]);
			}
		}
		propCount = propCount * bLength;
		// Next we do the kernels, since they include the parameters
		int kLength = kernels.length;
		settingsProperty = expand(settingsProperty, kLength);
		for(int k=0; k<kLength; k++) {
			for(int i=0;i<propCount; i++) {
				settingsProperty[k*propCount + i].setKernel(kernels[k]);
			}
		}
		propCount = propCount * kLength;
		// Each polynomial (40) or RBF (10) entry is replaced by one copy per parameter from the
		// methods panel. i and propCount advance past the inserted copies, which still carry the
		// same kernel and would otherwise be expanded again.
		for(int i=0; i<propCount;i++) {
			int pLength;
			if(settingsProperty[i].getKernel() == 40) {// create additional elements for each poly par
				double pars[] = methodsPanel.getPolyPars();
				pLength = pars.length;
				LearnProperty[] replacement = new LearnProperty[pLength];
				for(int k=0;k<pLength; k++) {
					replacement[k] = new LearnProperty(settingsProperty[i]);
					replacement[k].setKernelPar(new Double(pars[k]));
				}
				settingsProperty = replaceOneWithMany(settingsProperty, replacement, i);
				i += pLength-1;
				propCount += pLength-1;
			} else if(settingsProperty[i].getKernel() == 10) {// create additional els for each rbf par
				double pars[] = methodsPanel.getRBFPars();
				pLength = pars.length;
				LearnProperty[] replacement = new LearnProperty[pLength];
				for(int k=0;k<pLength; k++) {
					replacement[k] = new LearnProperty(settingsProperty[i]);
					replacement[k].setKernelPar(new Double(pars[k]));
				}
				settingsProperty = replaceOneWithMany(settingsProperty, replacement, i);
				i += pLength-1;
				propCount += pLength-1;
			}
		}
		// Now expand it based on the number of methods
		int mLength = methods.length;
		// Methods, priors and lambdas multiply the full list, including the per-parameter kernel
		// copies.
		settingsProperty = expand(settingsProperty, mLength);
		for(int k=0; k<mLength; k++) {
			for(int i=0;i<propCount; i++) {
				settingsProperty[k*propCount + i].setMethod(methods[k]);
			}
		}
		propCount *= mLength;
		// Priors.
		int pLength = priors.length;
		settingsProperty = expand(settingsProperty, pLength);
		for(int k=0; k<pLength; k++) {
			for(int i=0;i<propCount; i++) {
				settingsProperty[k*propCount + i].setPrior(priors[k]);
			}
		}
		propCount *= pLength;
		int lLength = lambdas.length;
		settingsProperty = expand(settingsProperty, lLength);
		for(int k=0; k<lLength; k++) {
			for(int i=0;i<propCount; i++) {
				settingsProperty[k*propCount + i].setLambda(lambdas[k]);
			}
		}
		propCount = propCount * lLength;
	}
	
	/**
	 * Builds one job line: task and files from taskPanel, the save path from choosePanel, the
	 * job's own options from l, then deletions, class column and display flags shared by all jobs.
	 * Paths are quoted because loadSettings splits each line on single spaces and leaves the
	 * quoted names to Core.parseFileName.
	 */
	public String getSettings(LearnProperty l)
	{
		String s = "";
		// grab everything from taskPanel
		s += "-behavior " + Constants.toString(taskPanel.getTestChoice());
		// The k-fold count and behavior are written only for task 32.
		if(taskPanel.getTestChoice() == 32) // k-fold
		{
			s += " -kfold " + taskPanel.getK();
			s += " -kfoldbehavior " + Constants.toString(taskPanel.getKfoldOption());
		}
		if (taskPanel.isTrainingLoaded())
			s += " -training \"" + taskPanel.getTrainingFile() + "\"";
		if (taskPanel.isTestLoaded())
			s += " -testing \"" + taskPanel.getTestFile() + "\"";
		if (taskPanel.isUnlabeledLoaded())
			s += " -unlabeled \"" + taskPanel.getUnlabeledFile() + "\"";
		//grab everything from choosePanel
		s += " -saveto \"" + choosePanel.getSaveToFile() + "\"";
		//grab everything from the LearnProperty
		s += " -lambda " + l.getLambda();
        s += " -convergencetol " + l.getConvTol();
        s += " -killthreshold " + l.getKillThreshold();
		s += " -maxiterations " + l.getMaxIters();
		s += " -kernel " + Constants.toString(l.getKernel());
		// polynomial and RBF kernels take a parameter
		if(l.getKernel() == 40 || l.getKernel() == 10)	{
			s += " -kernelparam " + l.getKernelPar();
		}
		s += " -prior " + Constants.toString(l.getPrior());
		s += " -algorithm " + Constants.toString(l.getMethod());
		s += " -overrelaxed " + l.isUseOverrelaxation();
		s += " -cacheexp " + l.isCacheExp();
		s += " -cachekernel " + l.isCacheKer();
		// A zero bias is written as false, which loadSettings reads back as 0.0; any other bias is
		// written as its number, such as 1.0.
		s += " -bias " +  (l.getBias() != 0 ? Double.toString(l.getBias()): "false");
		s += " -normalize " + l.isNormalize();
		ModifyProperty mp;
		mp = dataTrainPanel.getModifyProperty();
		// Deleted rows and columns are held 0-based and written 1-based, so stored row 0 is
		// written as 1; loadSettings subtracts 1 again.
		if(!(mp.getDeletedRows().isEmpty())) {
			s+= " -deleterowstrain";
			Iterator it = mp.getDeletedRows().iterator();
			while(it.hasNext()) {
				s += " "+(((Integer) it.next()).intValue()+1);
			}
		}
		if(!(mp.getDeletedColumns().isEmpty())) {
			s+= " -deletecolumnstrain";
			Iterator it = mp.getDeletedColumns().iterator();
			while(it.hasNext()) {
				s += " "+(((Integer) it.next()).intValue()+1);
			}
		}
		mp = dataTestPanel.getModifyProperty();
		if(!(mp.getDeletedRows().isEmpty())) {
			s+= " -deleterowstest";
			Iterator it = mp.getDeletedRows().iterator();
			while(it.hasNext()) {
				s += " "+(((Integer) it.next()).intValue()+1);
			}
		}
		if(!(mp.getDeletedColumns().isEmpty())) {
			s+= " -deletecolumnstest";
			Iterator it = mp.getDeletedColumns().iterator();
			while(it.hasNext()) {
				s += " "+(((Integer) it.next()).intValue()+1);
			}
		}
		mp = dataUnlabeledPanel.getModifyProperty();
		if(!(mp.getDeletedRows().isEmpty())) {
			s+= " -deleterowsunlabeled";
			Iterator it = mp.getDeletedRows().iterator();
			while(it.hasNext()) {
				s += " "+(((Integer) it.next()).intValue()+1);
			}
		}
		if(!(mp.getDeletedColumns().isEmpty())) {
			s+= " -deletecolumnsunlabeled";
			Iterator it = mp.getDeletedColumns().iterator();
			while(it.hasNext()) {
				s += " "+(((Integer) it.next()).intValue()+1);
			}
		}
		// Class column codes: -100 writes no flag, -10 is first, -20 is last, -2 is guess, and any
		// other value is a 0-based index written 1-based.
		int classColumn = getClassColumn();
		if(classColumn != -100) {
			s += " -choosecolumn ";
			if(classColumn == -10) {// first.
				s += "first";
			} else if(classColumn == -20) {// last.
				s += "last";
			} else if(classColumn == -2) {// guess.
				s += "guess";
			} else {
				s += Integer.toString(classColumn+1);
			}
		}
		// The 18 display flags are written in a fixed order; loadSettings reads them back as 4
		// learning, 6 testing and 8 cross-validation flags in that same order.
		boolean opts[] = preferencesFrame.getOutputFrame().getDisplayOptions();
		s += " -displayweights " + opts[0];
		s += " -displayiterations " + opts[1];
		s += " -displaybasisused " + opts[2];
		s += " -displaytime " + opts[3];
		s += " -displayprobabilities " + opts[4];
		s += " -displayclassifications " + opts[5];
		s += " -displaynumwrong " + opts[6];
		s += " -displaynumcorrect " + opts[7];
		s += " -displaypercentage " + opts[8];
		s += " -displaymisclassifications " + opts[9];
		s += " -displaytotalcorrect " + opts[10];
		s += " -displaytotalwrong " + opts[11];
		s += " -displaytotalpercentage " + opts[12];
		s += " -displayaverageweights " + opts[13];
		s += " -displayweightcounts " + opts[14];
		s += " -displayaverageweightcounts " + opts[15];
		s += " -displayconfusionmatrix " + opts[16];
		s += " -displayroccurve " + opts[17];

		return s;
	}
	
	/**
	 * With reloadChoose set, the job list is rebuilt first, repeating what hiding and then showing
	 * the choose tab would do.
	 */
	public void saveSettings(String fileName, boolean reloadChoose) {
		// Do the "gather job settings" action again,
		// to reload the jobs.
		if(reloadChoose) {
			choosePanel.updateUnselected();
			makeSettingsProperty();
			choosePanel.update(settingsProperty);
		}

		// Get the task lines.
		String[] settings = choosePanel.tasks();

		// A FileNotFoundException from opening the stream is an IOException, so it reaches the
		// same error dialog.
		try {
			// Open the file in a PrintWriter
			PrintWriter writer = new PrintWriter(new FileOutputStream(fileName));

			// Write all the lines to the file
			for (int i = 0; i < settings.length; i++) {
				writer.println(settings[i]);
			}

			// Close up the PrintWriter stream, which hides write errors until asked
			writer.close();
			// checkError still reports after close; raising here skips the success dialog when a
			// write failed.
			if (writer.checkError()) throw new IOException();

			// And alert success
			JOptionPane.showMessageDialog(this,
				Messages.SUCCESS_SAVING_SETTINGS,
				Messages.SUCCESS_SAVING_SETTINGS_TITLE, JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException e) {
			// There was an error if we get here
			JOptionPane.showMessageDialog(this,
				  Messages.ERROR_SAVING_FILE,
				  Messages.ERROR_SAVING_FILE_TITLE,
				  JOptionPane.ERROR_MESSAGE);
		}
	}
		
	/**
	 * Reads every line, then parses each one as space-separated flags. Scalar settings (task,
	 * files, class column, k-fold, save path, display and technical values) are overwritten by
	 * each line, so the last line wins. Set-like choices (normalize, kernels and their parameters,
	 * biases, priors, lambdas, algorithms, deletions) accumulate over all lines, reversing the
	 * cross product of makeSettingsProperty. A missing or unreadable file shows a message and
	 * changes nothing.
	 */
	public void loadSettings(String fileName)
	{
		// Grab the lines from the file
		ArrayList sArray = new ArrayList();
		try
		{
			BufferedReader input = new BufferedReader(new FileReader(fileName));
			String s = "";
			while(s!=null)
			{
				s = input.readLine();
				if(s!=null) sArray.add(s);
			}
			input.close();
		}
		catch(FileNotFoundException e)
		{
			// FileNotFoundException has to be caught before its superclass IOException.
			JOptionPane.showMessageDialog(this, Messages.ERROR_FILE_NOT_FOUND);
			return;
		}
		catch(IOException e)
		{
			JOptionPane.showMessageDialog(this, Messages.ERROR_FILE_FORMAT);
			return;
		}
		// Go through each line and parse it
		int count = sArray.size();
		
		// Variables for the taskPanel
		int task = 42;
		// Defaults used when no line sets a value, such as the guess column (-2), K of 1 and task
		// 42, the value loocv maps to.
		String trainingFile = "";
		int classChoice = -2;
		String testFile = "";
		String unlabeledFile = "";
		int K = 1;
		int kBehavior = 103;

		// Variables for the dataPanel
		TreeSet rowsToDeleteTrain = new TreeSet();
		TreeSet colsToDeleteTrain = new TreeSet();
		TreeSet rowsToDeleteTest = new TreeSet();
		TreeSet colsToDeleteTest = new TreeSet();
		TreeSet rowsToDeleteUnlabeled = new TreeSet();
		TreeSet colsToDeleteUnlabeled = new TreeSet();
		
		// Variables for the methodsPanel
		boolean normalizes[] = new boolean[2]; // true,false
		// Kernel slots are filled below in the order direct, linear, polynomial, rbf, cosine;
		// normalizes[0] records true and normalizes[1] records false.
		boolean kernels[] = new boolean[5];
		TreeSet polyParams = new TreeSet();
		TreeSet rbfParams = new TreeSet();
		TreeSet biases = new TreeSet();
		boolean priors[] = new boolean[3];
		TreeSet lambdas = new TreeSet();
		boolean updateRules[] = new boolean[2];

		// Variables for the outputFrame
		boolean learnDisplays[] = new boolean[4];
		boolean testDisplays[] = new boolean[6];
		boolean crossDisplays[] = new boolean[8];

		// Variables for the choosePanel
		String saveFile = "";
		
		// Variables for the technicalFrame
		double killThresh = 1e-6;
		double convTol = 1e-4;
		int maxIter = 10000;
		boolean overrelaxed = false;
		boolean cacheExp = false;
		boolean cacheKer = true;
		
		
		for (int i = 0; i < count;i++)
		{

			String temp = (String)sArray.get(i);
			ArrayList options = new ArrayList(Arrays.asList(temp.split(" ")));
			// Check for contains in a HashSet because it is faster
			//  when you have a lot of checks
			HashSet optionsSet = new HashSet(options);
			// The sentinel starts with a dash and is added after optionsSet is built, so it never
			// matches a flag. It ends every value-list scan and keeps the token after the last
			// real one in range.
			options.add("-[null string]");
			int index = 0;
			String s = "";
			// Start by grabbing the behavior task
			if(optionsSet.contains("-behavior")) {
				// grab the things after the tag
				index = options.indexOf("-behavior") + 1;
				s = (String)options.get(index);
				if(s.equals("testontesting")) task = 22;
				if(s.equals("testontraining")) task = 12;
				if(s.equals("kfoldtest")) task = 32;
				if(s.equals("loocv")) task = 42;
				if(s.equals("unlabeled")) task = 52;
			}
			// A line with -training sets newData so the table reloads on the next show. A line
			// without it resets the name, so only the last line decides. A quoted path containing
			// spaces spans several tokens after the split, and Core.parseFileName is given the
			// position after the flag.
			if(optionsSet.contains("-training")) {
				index = options.indexOf("-training") + 1;
				trainingFile = Core.parseFileName(options, index);
				newData = true;
			} else
				trainingFile = "No File Loaded";
			if(optionsSet.contains("-choosecolumn")) {
				index = options.indexOf("-choosecolumn") + 1;
				String next = (String)options.get(index);
				try {
					// Columns in the file are 1-based, so 3 becomes index 2; 0 or a negative
					// number falls back to guess (-2).
					int col = Integer.parseInt(next);
					col = col - 1;
					if(col >= 0)
						classChoice=col;
					else classChoice = -2;
				} catch (NumberFormatException e) {
					if(next.equals("first")) {
						classChoice = -10;
					} else if(next.equals("last")) {
						classChoice = -20;
					} else if(next.equals("guess")) {
						classChoice = -2;
					} else {
						// Anything else falls back to the default (guess).
						classChoice = -2;
					}
				}
			}
			if(optionsSet.contains("-testing")) {
				index = options.indexOf("-testing") + 1;
				testFile = Core.parseFileName(options, index);
				newTestData = true;
			}
			if(optionsSet.contains("-unlabeled")) {
				index = options.indexOf("-unlabeled") + 1;
				unlabeledFile = Core.parseFileName(options, index);
				newUnlabeledData = true;
			}
			// If everything is present for KFold, read in the params
			if(optionsSet.contains("-kfold")) {
				// Any line without a valid -kfold value resets K to 1.
				index = options.indexOf("-kfold") + 1;
				try {
					K = Integer.parseInt((String)options.get(index));
				} catch (NumberFormatException e) {
					K = 1;
				}
			} else
				K = 1;
			if(optionsSet.contains("-kfoldbehavior")) {
				index = options.indexOf("-kfoldbehavior") + 1;
				s = (String)options.get(index);
				if(s.equals("ratiorandom")) kBehavior = 103;
				if(s.equals("random")) kBehavior = 100;
				if(s.equals("inplace")) kBehavior = 105;
			}
			// Collects numbers until the next token starting with a dash, which the sentinel
			// guarantees, and skips non-numbers. The TreeSet drops duplicates and keeps the
			// 1-based values sorted; the five blocks below work the same way.
			if(optionsSet.contains("-deleterowstrain")) {
				index = options.indexOf("-deleterowstrain")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						rowsToDeleteTrain.add(new Integer(Integer.parseInt(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}
			if(optionsSet.contains("-deletecolumnstrain")) {
				index = options.indexOf("-deletecolumnstrain")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						colsToDeleteTrain.add(new Integer(Integer.parseInt(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}

			if(optionsSet.contains("-deleterowstest")) {
				index = options.indexOf("-deleterowstest")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						rowsToDeleteTest.add(new Integer(Integer.parseInt(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}
			if(optionsSet.contains("-deletecolumnstest")) {
				index = options.indexOf("-deletecolumnstest")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						colsToDeleteTest.add(new Integer(Integer.parseInt(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}

			if(optionsSet.contains("-deleterowsunlabeled")) {
				index = options.indexOf("-deleterowsunlabeled")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						rowsToDeleteUnlabeled.add(new Integer(Integer.parseInt(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}
			if(optionsSet.contains("-deletecolumnsunlabeled")) {
				index = options.indexOf("-deletecolumnsunlabeled")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						colsToDeleteUnlabeled.add(new Integer(Integer.parseInt(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}// juice up the methodsPanel with stuff:
			if(optionsSet.contains("-normalize")) {
				index = options.indexOf("-normalize") + 1;
				s = (String)options.get(index);
				if(s.equals("true")) normalizes[0] = true;
				if(s.equals("false")) normalizes[1] = true;
			}
			if(optionsSet.contains("-kernel")) {
				index = options.indexOf("-kernel") + 1;
				s = (String)options.get(index);
				if(s.equals("direct")) kernels[0] = true;
				if(s.equals("linear")) kernels[1] = true;
				// Parameters are read after -kernelparam wherever that flag appears on the line.
				if(s.equals("polynomial")) {
					kernels[2] = true;
					index = options.indexOf("-kernelparam")+1;
					while(!((String)options.get(index)).startsWith("-")) {
						String curr = (String)options.get(index);
						try {
							polyParams.add(new Double(Double.parseDouble(curr)));
						} catch (NumberFormatException e) {
							// skip it. this just isn't a number
						}
						index += 1;
					}
				}
				if(s.equals("rbf")) {
					kernels[3] = true;
					index = options.indexOf("-kernelparam")+1;
					while(!((String)options.get(index)).startsWith("-")) {
						String curr = (String)options.get(index);
						try {
							rbfParams.add(new Double(Double.parseDouble(curr)));
						} catch (NumberFormatException e) {
							// skip it. this just isn't a number
						}
						index += 1;
					}
				}
				if(s.equals("cosine")) kernels[4] = true;
			}
			if(optionsSet.contains("-bias")) {
				index = options.indexOf("-bias") +1;
				s = (String)options.get(index);
				// false is the marker getSettings writes for a zero bias.
				if(s.equals("false")) {
					biases.add(new Double(0.0));
				} else {
					try {
						biases.add(new Double(s));
					} catch (NumberFormatException e) {
						//do nothing, it's not a number.
					}
				}
			}
			if(optionsSet.contains("-prior")) {
				index = options.indexOf("-prior") + 1;
				s = (String)options.get(index);
				if(s.equals("laplacian")) priors[0] = true;
				if(s.equals("gaussian")) priors[1] = true;
				if(s.equals("none")) priors[2] = true;
			}
			if(optionsSet.contains("-lambda")) {
				index = options.indexOf("-lambda")+1;
				while(!((String)options.get(index)).startsWith("-")) {
					String curr = (String)options.get(index);
					try {
						lambdas.add(new Double(Double.parseDouble(curr)));
					} catch (NumberFormatException e) {
						// skip it. this just isn't a number
					}
					index += 1;
				}
			}
			if(optionsSet.contains("-algorithm")) {
				index = options.indexOf("-algorithm") + 1;
				s = (String)options.get(index);
				if(s.equals("component")) updateRules[0] = true;
				if(s.equals("noncomponent")) updateRules[1] = true;
			}// Juice up the outputFrame with stuff.
			// Display flags are read without a presence check. An absent flag makes indexOf return
			// -1, so the line's first token is read, and anything but true or false takes the
			// default in the final else, which differs from flag to flag.
			s = (String)options.get(options.indexOf("-displayweights") + 1);
			if(s.equals("true")) learnDisplays[0] = true;
			else if(s.equals("false")) learnDisplays[0] = false;
			else learnDisplays[0] = false;
			s = (String)options.get(options.indexOf("-displayiterations") + 1);
			if(s.equals("true")) learnDisplays[1] = true;
			else if(s.equals("false")) learnDisplays[1] = false;
			else learnDisplays[1] = true;
			s = (String)options.get(options.indexOf("-displaybasisused") + 1);
			if(s.equals("true")) learnDisplays[2] = true;
			else if(s.equals("false")) learnDisplays[2] = false;
			else learnDisplays[2] = true;
			s = (String)options.get(options.indexOf("-displaytime") + 1);
			if(s.equals("true")) learnDisplays[3] = true;
			else if(s.equals("false")) learnDisplays[3] = false;
			else learnDisplays[3] = true;
			s = (String)options.get(options.indexOf("-displayprobabilities") + 1);
			if(s.equals("true")) testDisplays[0] = true;
			else if(s.equals("false")) testDisplays[0] = false;
			else testDisplays[0] = false;
			s = (String)options.get(options.indexOf("-displayclassifications") + 1);
			if(s.equals("true")) testDisplays[1] = true;
			else if(s.equals("false")) testDisplays[1] = false;
			else testDisplays[1] = false;
			s = (String)options.get(options.indexOf("-displaynumwrong") + 1);
			if(s.equals("true")) testDisplays[2] = true;
			else if(s.equals("false")) testDisplays[2] = false;
			else testDisplays[2] = true;
			s = (String)options.get(options.indexOf("-displaynumcorrect") + 1);
			if(s.equals("true")) testDisplays[3] = true;
			else if(s.equals("false")) testDisplays[3] = false;
			else testDisplays[3] = true;
			s = (String)options.get(options.indexOf("-displaypercentage") + 1);
			if(s.equals("true")) testDisplays[4] = true;
			else if(s.equals("false")) testDisplays[4] = false;
			else testDisplays[4] = true;
			s = (String)options.get(options.indexOf("-displaymisclassifications") + 1);
			if(s.equals("true")) testDisplays[5] = true;
			else if(s.equals("false")) testDisplays[5] = false;
			else testDisplays[5] = true;
			s = (String)options.get(options.indexOf("-displaytotalcorrect") + 1);
			if(s.equals("true")) crossDisplays[0] = true;
			else if(s.equals("false")) crossDisplays[0] = false;
			else crossDisplays[0] = true;
			s = (String)options.get(options.indexOf("-displaytotalwrong") + 1);
			if(s.equals("true")) crossDisplays[1] = true;
			else if(s.equals("false")) crossDisplays[1] = false;
			else crossDisplays[1] = true;
			s = (String)options.get(options.indexOf("-displaytotalpercentage") + 1);
			if(s.equals("true")) crossDisplays[2] = true;
			else if(s.equals("false")) crossDisplays[2] = false;
			else crossDisplays[2] = true;
			s = (String)options.get(options.indexOf("-displayaverageweights") + 1);
			if(s.equals("true")) crossDisplays[3] = true;
			else if(s.equals("false")) crossDisplays[3] = false;
			else crossDisplays[3] = false;
			s = (String)options.get(options.indexOf("-displayweightcounts") + 1);
			if(s.equals("true")) crossDisplays[4] = true;
			else if(s.equals("false")) crossDisplays[4] = false;
			else crossDisplays[4] = false;
			s = (String)options.get(options.indexOf("-displayaverageweightcounts") + 1);
			if(s.equals("true")) crossDisplays[5] = true;
			else if(s.equals("false")) crossDisplays[5] = false;
			else crossDisplays[5] = false;
			s = (String)options.get(options.indexOf("-displayconfusionmatrix") + 1);
			if(s.equals("true")) crossDisplays[6] = true;
			else if(s.equals("false")) crossDisplays[6] = false;
			else crossDisplays[6] = true;
			s = (String)options.get(options.indexOf("-displayroccurve") + 1);
			if(s.equals("true")) crossDisplays[7] = true;
			else if(s.equals("false")) crossDisplays[7] = false;
			else crossDisplays[7] = true;

			// Juice up the choosePanel with stuff
			if(optionsSet.contains("-saveto")) {
				// saveFile follows the same last-line-wins rule as trainingFile.
				index = options.indexOf("-saveto") + 1;
				saveFile = Core.parseFileName(options, index);
			} else {
				saveFile = "No File Loaded";
			}
			// Juice up the technicalFrame with stuff.
			if(optionsSet.contains("-killthreshold")) {
				// An unparsable number restores the default rather than keeping an earlier line's
				// value.
				s = (String)options.get(options.indexOf("-killthreshold") + 1);
				try {
					killThresh = Double.parseDouble(s);
				} catch (NumberFormatException e) {
					// not a number. Don't even try to change it.
                    // Just use default value.
					killThresh = 1e-6;
				}
			}
			if(optionsSet.contains("-convergencetol")) {
				s = (String)options.get(options.indexOf("-convergencetol") + 1);
				try {
					convTol = Double.parseDouble(s);
				} catch (NumberFormatException e) {
					convTol = 1e-4;
				}
			}
			if(optionsSet.contains("-maxiterations")) {
				s = (String)options.get(options.indexOf("-maxiterations") + 1);
				try {
					maxIter = Integer.parseInt(s);
				} catch (NumberFormatException e) {
					maxIter = 10000;
				}
			}
			if(optionsSet.contains("-overrelaxed")) {
				s = (String)options.get(options.indexOf("-overrelaxed") + 1);
				if(s.equals("true")) overrelaxed = true;
				else if(s.equals("false")) overrelaxed = false;
				else overrelaxed = false;
			}
			if(optionsSet.contains("-cacheexp")) {
				s = (String)options.get(options.indexOf("-cacheexp") + 1);
				if(s.equals("true")) cacheExp = true;
				else if(s.equals("false")) cacheExp = false;
				else cacheExp = true;
			}
			if(optionsSet.contains("-cachekernel")) {
				s = (String)options.get(options.indexOf("-cachekernel") + 1);
				if(s.equals("false")) cacheKer = false;
				else if(s.equals("true")) cacheKer = true;
				else cacheKer = true;
			}
		}
		// Numbers from the file are 1-based. The ModifyProperty objects for the next loadTable get
		// them minus 1 (row 5 becomes 4), while the data panels' setOptions receive the 1-based
		// sets.
		modPropTrain = new ModifyProperty();
		Iterator it = rowsToDeleteTrain.iterator();
		while(it.hasNext()) modPropTrain.getDeletedRows().add(new Integer(((Integer) it.next()).intValue() -1));
		it = colsToDeleteTrain.iterator();
		while(it.hasNext()) modPropTrain.getDeletedColumns().add(new Integer(((Integer) it.next()).intValue() -1));
		modPropTest = new ModifyProperty();
		it = rowsToDeleteTest.iterator();
		while(it.hasNext()) modPropTest.getDeletedRows().add(new Integer(((Integer) it.next()).intValue() -1));
		it = colsToDeleteTest.iterator();
		while(it.hasNext()) modPropTest.getDeletedColumns().add(new Integer(((Integer) it.next()).intValue() -1));
		modPropUnlabeled = new ModifyProperty();
		it = rowsToDeleteUnlabeled.iterator();
		while(it.hasNext()) modPropUnlabeled.getDeletedRows().add(new Integer(((Integer) it.next()).intValue() -1));
		it = colsToDeleteUnlabeled.iterator();
		while(it.hasNext()) modPropUnlabeled.getDeletedColumns().add(new Integer(((Integer) it.next()).intValue() -1));
		// Every panel and frame is updated from the collected values in one pass, after all lines
		// are parsed.
		taskPanel.setOptions(task, trainingFile, classChoice, testFile, unlabeledFile, K, kBehavior);
		dataTrainPanel.setOptions(rowsToDeleteTrain, colsToDeleteTrain);
		dataUnlabeledPanel.setOptions(rowsToDeleteUnlabeled, colsToDeleteUnlabeled);
		dataTestPanel.setOptions(rowsToDeleteTest, colsToDeleteTest);
		methodsPanel.setOptions(normalizes, kernels, polyParams, rbfParams, biases, priors, lambdas, updateRules);
		choosePanel.setOptions(saveFile);
		preferencesFrame.getOutputFrame().setOptions(learnDisplays, testDisplays, crossDisplays);
		preferencesFrame.getTechnicalFrame().setOptions(killThresh, convTol, maxIter,
														overrelaxed, cacheExp, cacheKer);
	}
	
	/**
	 * Builds the window, which the constructor has already made visible.
	 */
	public static void main(String args[])
	{
		Graphical mainFrame = new Graphical();
		mainFrame.setVisible(true);
	}
}
