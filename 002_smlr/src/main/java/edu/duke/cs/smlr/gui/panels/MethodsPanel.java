/*
 * Builds the Swing panel where the user picks learner settings: data normalization, kernels with
 * polynomial and RBF parameter fields, bias terms, priors, lambdas and the update rule, laid out
 * as two stacked columns. The constructor must run every create method first, because those
 * methods fill in the check boxes and text fields that the listeners and getters read. The getters
 * turn the boxes into arrays of integer codes and turn comma- or space-separated field text into
 * double arrays, falling back to fixed defaults on empty input. setOptions pushes stored choices
 * back into the same widgets, and the item and focus listeners keep the parameter fields shown,
 * selected and checked as the user edits.
 */
package edu.duke.cs.smlr.gui.panels;

import edu.duke.cs.smlr.Graphical;
import edu.duke.cs.smlr.gui.help.Help;
import edu.duke.cs.smlr.gui.help.HelpButton;
import edu.duke.cs.smlr.learn.learners.AbstractLearner;
import edu.duke.cs.smlr.util.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Gather settings of methods for user.
 */
public class MethodsPanel extends AbstractPanel implements ItemListener, FocusListener {
  /**
   * Index k of each array lines up with priorNames, kernelNames and the default arrays below, and
   * with the code arrays in getPriors and getKernels; reordering one without the others changes
   * what the getters return.
   */
  private JCheckBox[] cbPriors;
  private JCheckBox cbStep, cbIter;
  private JCheckBox cbBiasYes, cbBiasNo;
  private JCheckBox[] cbKernels;
  private JCheckBox cbNormalizeYes, cbNormalizeNo;
  private JTextField polyParamField, rbfParamField, lambdaField, biasField;
  private JLabel polyLabel, rbfLabel;
  private final String[] priorNames = {"Laplacian", "Gaussian", "None"};
  private final String[] kernelNames = {"Direct", "Linear", "Polynomial", "RBF", "Cosine"};
  private final boolean[] priorDefaults = {true, false, false};
  private final boolean[] kernelDefaults = {true, false, false, false, false};

  /**
   * The left column holds normalization and kernels, and the right column holds bias, prior,
   * lambda and update rule; each create call assigns the widget fields that later methods use.
   */
  public MethodsPanel(Graphical g) {
    super(g);
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.setBackground(Color.gray);

    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

    JPanel rightPanel = new JPanel();
    rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

    leftPanel.add(createNormalizePanel());
    leftPanel.add(createKernel());

    rightPanel.add(createBias());
    rightPanel.add(createPrior());
    rightPanel.add(createLambdaPanel());
    rightPanel.add(createAlgorithm());

    panel.add(leftPanel);
    panel.add(rightPanel);
  }

  private JPanel createPrior() {
    // create main panel for prior
    JPanel p = new JPanel(new BorderLayout());
    p.setName("Prior");

    Border blackline = BorderFactory.createLineBorder(Color.black);
    TitledBorder title = BorderFactory.createTitledBorder(blackline, "Prior");
    title.setTitleJustification(TitledBorder.CENTER);

    p.setBorder(title);

    /* create check boxes. */
    int priorNum = priorNames.length;
    cbPriors = new JCheckBox[priorNum];
    // Three rows here match the three prior names, so adding a prior also needs this row count
    // raised.
    JPanel centerPanel = new JPanel(new GridLayout(3, 1));
    for (int k = 0; k < priorNum; k++) {
      cbPriors[k] = new JCheckBox(priorNames[k], priorDefaults[k]);
      cbPriors[k].addItemListener(this);
      centerPanel.add(cbPriors[k]);
    }

    JPanel eastPanel = new JPanel();
    eastPanel.add(new HelpButton(Help.PRIORS));

    p.add(eastPanel, BorderLayout.EAST);
    p.add(centerPanel, BorderLayout.CENTER);

    return p;
  }

  private JPanel createAlgorithm() {
    JPanel p = new JPanel(new BorderLayout());
    Border blackline = BorderFactory.createLineBorder(Color.black);
    TitledBorder title = BorderFactory.createTitledBorder(blackline, "Update Rule");
    title.setTitleJustification(TitledBorder.CENTER);
    p.setBorder(title);

    cbStep = new JCheckBox("Component-Wise", true);
    cbIter = new JCheckBox("Non-Component-Wise", false);

    // Unlike the prior and kernel boxes, these two get no item listener, so toggling them changes
    // nothing else until getAlgorithms reads them.
    JPanel centerPanel = new JPanel(new GridLayout(2, 1));
    centerPanel.add(cbStep);
    centerPanel.add(cbIter);

    JPanel eastPanel = new JPanel();
    eastPanel.add(new HelpButton(Help.UPDATE_RULE));

    p.add(centerPanel, BorderLayout.CENTER);
    p.add(eastPanel, BorderLayout.EAST);

    return p;
  }

  private JPanel createKernel() {
    JPanel p = new JPanel(new BorderLayout());
    p.setName("Kernels");

    Border blackline = BorderFactory.createLineBorder(Color.black);
    TitledBorder title = BorderFactory.createTitledBorder(blackline, "Kernel Choice");
    title.setTitleJustification(TitledBorder.CENTER);
    p.setBorder(title);

    // create main panel for kernels
    JPanel kerns = new JPanel(new GridLayout(5, 1));
    {
      // kernels panel
      int numKernels = kernelNames.length;
      cbKernels = new JCheckBox[numKernels];
      for (int k = 0; k < numKernels; k++) {
        cbKernels[k] = new JCheckBox(kernelNames[k], kernelDefaults[k]);
        cbKernels[k].addItemListener(this);
        kerns.add(cbKernels[k]);
      }
    }

    // create parameter panel for kernels
    JPanel params = new JPanel(new GridLayout(5, 1));
    {

      // right panel consist of parameter fields and labels
      polyParamField = new JTextField(Double.toString(2));
      // Both parameter fields start hidden because Polynomial and RBF start unchecked;
      // itemStateChanged flips visibility on each change, so the two must begin in step.
      polyParamField.setVisible(false);
      polyParamField.addFocusListener(this);
      rbfParamField = new JTextField(Double.toString(2));
      rbfParamField.setVisible(false);
      rbfParamField.addFocusListener(this);

      // polynomial label and field
      polyLabel = new JLabel("Enter Degree(s) Below");
      polyLabel.setVisible(false);
      JPanel pPanel = new JPanel(new GridLayout(2, 1));
      pPanel.add(polyLabel);
      pPanel.add(polyParamField);

      // rbf label and field
      rbfLabel = new JLabel("Enter Bandwidth(s) Below");
      rbfLabel.setVisible(false);
      JPanel rPanel = new JPanel(new GridLayout(2, 1));
      rPanel.add(rbfLabel);
      rPanel.add(rbfParamField);

      // The blank panels pad rows 0, 1 and 4 so the degree field lands beside Polynomial (index 2)
      // and the bandwidth field beside RBF (index 3).
      params.add(new JPanel());
      params.add(new JPanel());
      params.add(pPanel);
      params.add(rPanel);
      params.add(new JPanel());
    }

    // center panel consist of kernel choice and parameter window
    JPanel centerPanel = new JPanel(new BorderLayout(20, 0));
    centerPanel.add(kerns, BorderLayout.WEST);
    centerPanel.add(params, BorderLayout.CENTER);

    JPanel eastPanel = new JPanel();
    eastPanel.add(new HelpButton(Help.KERNELS));

    p.add(centerPanel, BorderLayout.CENTER);
    p.add(eastPanel, BorderLayout.EAST);

    return p;

  }

  private JPanel createBias() {
    // add panel for fields
    JPanel p = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    p.setName("Bias");

    Border blackline = BorderFactory.createLineBorder(Color.black);
    TitledBorder title = BorderFactory.createTitledBorder(blackline, "Bias Term");
    title.setTitleJustification(TitledBorder.CENTER);
    p.setBorder(title);

    cbBiasYes = new JCheckBox("Add Bias(es) ", true);
    cbBiasNo = new JCheckBox("Do Not Add Bias", false);

    // The field starts visible, matching cbBiasYes, which starts checked.
    biasField = new JTextField(Double.toString(1), 10);
    biasField.setVisible(true);
    biasField.addFocusListener(this);

    // Only the "yes" box is listened to; its state alone drives whether biasField is shown.
    cbBiasYes.addItemListener(this);

    c.fill = GridBagConstraints.HORIZONTAL;

    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 0.0;
    p.add(cbBiasYes, c);

    c.gridx = 1;
    c.weightx = 1.0;
    p.add(biasField, c);

    c.gridy = 1;
    c.gridx = 0;
    c.gridwidth = 2;
    p.add(cbBiasNo, c);

    c.insets = new Insets(5, 5, 5, 5);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.0;
    // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the help button takes the rest of
    // the first row.
    c.gridwidth = 0;
    p.add(new HelpButton(Help.BIAS), c);

    return p;
  }

  private JPanel createNormalizePanel() {
    JPanel p = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    Border blackline = BorderFactory.createLineBorder(Color.black);
    TitledBorder title = BorderFactory.createTitledBorder(blackline, "Data Normalization");
    title.setTitleJustification(TitledBorder.CENTER);
    p.setBorder(title);

    cbNormalizeYes = new JCheckBox("Normalize", true);
    cbNormalizeNo = new JCheckBox("Do Not Normalize", false);

    c.fill = GridBagConstraints.HORIZONTAL;

    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1.0;
    p.add(cbNormalizeYes, c);

    c.gridy = 1;
    p.add(cbNormalizeNo, c);

    // Insets are set only after the two boxes are added, so only the help button gets the 5-pixel
    // padding.
    c.insets = new Insets(5, 5, 5, 5);
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.0;
    p.add(new HelpButton(Help.NORMALIZE), c);

    return p;
  }

  private JPanel createLambdaPanel() {
    JPanel p = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    Border blackline = BorderFactory.createLineBorder(Color.black);
    TitledBorder title = BorderFactory.createTitledBorder(blackline, "Sparsity Control");
    title.setTitleJustification(TitledBorder.CENTER);
    p.setBorder(title);

    // Created empty, so getLambdas returns its 0.1 default until the user types something.
    lambdaField = new JTextField(10);
    lambdaField.addFocusListener(this);

    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 0.0;
    c.weighty = 0.0;

    c.gridx = 0;
    c.gridy = 0;
    p.add(new JLabel("Lambda(s): "), c);

    c.weightx = 1.0;
    c.gridx = 1;
    p.add(lambdaField, c);

    c.insets = new Insets(5, 5, 5, 5);
    c.weightx = 0.0;
    c.gridx = 2;
    p.add(new HelpButton(Help.SPARSITY), c);

    return p;
  }

  /**
   * Respond to changes of the kernel and bias check boxes.
   */
  public void itemStateChanged(ItemEvent e) {
    // Several sources share this listener, so each branch compares the event source by identity.
    Object source = e.getItemSelectable();

    // update degree visibility
    if(source == cbKernels[2]) {
      // Flipping rather than reading isSelected works because every real state change fires one
      // event and the field starts hidden while its box is unchecked; the label then copies the
      // field's visibility.
      polyParamField.setVisible(!polyParamField.isVisible());
      polyLabel.setVisible(polyParamField.isVisible());
    }

    // update bandwidth visibility
    if(source == cbKernels[3]) {
      rbfParamField.setVisible(!rbfParamField.isVisible());
      rbfLabel.setVisible(rbfParamField.isVisible());
    }

    if(source == cbBiasYes) {
      biasField.setVisible(cbBiasYes.isSelected());
    }
  }

  /** Helper method: return list of which priors selected */
  public int[] getPriors() {
    // Each selected box adds the code at its own index, in box order; for example, with Gaussian
    // and None checked the result is the second and third codes, in that order.
    final int[] consts = {AbstractLearner.LAPLACIAN, AbstractLearner.GAUSSIAN, 35};
    int checked = 0;
    int[] prs = new int[3];
    for(int k = 0; k < 3; k++)
      if(cbPriors[k].isSelected())
        prs[checked++] = consts[k];
    // When nothing is checked, the method also checks the first box in the UI, so the panel then
    // shows what was returned.
    if(checked == 0) {
      checked++;
      // User didn't select a prior, default to the first one.
      int defIndex = 0;
      cbPriors[defIndex].setSelected(true);
      prs[0] = consts[defIndex];
    }
    // The scratch array is trimmed to the number of entries actually filled.
    final int[] priors = new int[checked];
    for(int k = 0; k < checked; k++)
      priors[k] = prs[k];
    return priors;
  }

  /** Helper method: return list of which kernels selected */
  public int[] getKernels() {
    // Codes are taken by box index; for example, with Linear and RBF checked the result is {30,
    // 10}.
    final int[] consts = {20, 30, 40, 10, 50};
    int checked = 0;
    int[] kers = new int[5];
    for(int k = 0; k < 5; k++)
      if(cbKernels[k].isSelected())
        kers[checked++] = consts[k];
    final int defIndex = 0;
    // If no kernel is checked, the Direct box is checked and its code alone is returned.
    if(checked == 0) {
      checked++;
      cbKernels[defIndex].setSelected(true);
      kers[0] = consts[defIndex];
    }
    final int[] kernels = new int[checked];
    for(int k = 0; k < checked; k++)
      kernels[k] = kers[k];
    return kernels;
  }

  /** Helper method: return list of algorithms selected */
  public int[] getAlgorithms() {
    int checked = 0;
    if(cbIter.isSelected())
      checked++;
    if(cbStep.isSelected())
      checked++;
    // If neither rule is checked, Component-Wise is checked so that one code is always returned.
    if(checked == 0) {
      checked++;
      cbStep.setSelected(true);
    }
    int[] algorithms = new int[checked];
    int index = 0;
    // Order is fixed: the Non-Component-Wise code comes first, so with both checked the result is
    // {27, 17}.
    if(cbIter.isSelected())
      algorithms[index++] = 27;
    if(cbStep.isSelected())
      algorithms[index++] = 17;

    return algorithms;

  }

  /**
   * Returns bias values, with 0 standing for "no bias". For example, with both boxes checked and
   * text "0.5, 2", the split gives ["0.5", "", "2"], so count = 1 + 2 = 3 and the result is {0,
   * 0.5, 2}.
   */
  public double[] getBias() {
    try {
      if(cbBiasNo.isSelected() || cbBiasYes.isSelected()) {
        int count = 0;
        if(cbBiasNo.isSelected())
          count++;
        if(cbBiasYes.isSelected()) {
          // the double value must be added
          String[] args = biasField.getText().split("[, ]");
          for(int i = 0; i < args.length; i++)
            if(!args[i].equals(""))
              count++;
        }

        // Yes checked with an empty field gives count 0, so the result falls back to {1}.
        if(count == 0)
          return new double[]{1};
        int index = 0;
        double[] d = new double[count];

        if(cbBiasNo.isSelected())
          d[index++] = 0;

        if(cbBiasYes.isSelected()) {

          // The text is split again rather than kept from the counting pass; both passes must skip
          // the same empty tokens so the index ends exactly at count.
          String[] args = biasField.getText().split("[, ]");

          for(int i = 0; i < args.length; i++) {
            if(!args[i].equals("")) {
              d[index++] = Double.parseDouble(args[i]);
            }
          }
        }
        return d;

      }
      return new double[]{1};
    } catch (NumberFormatException ex) {
      // On a bad number, the field text is replaced by an error message and a default is returned:
      // {0, 1} if the no-bias box is checked, otherwise {1}.
      biasField.setText(Messages.ERROR_COMMA_LIST);
      return cbBiasNo.isSelected() ? new double[]{0, 1} : new double[]{1};
    }

  }

  /** Helper method: return whether user wants to normalize */
  public boolean getNormalizeYes() {
    return cbNormalizeYes.isSelected();
  }

  /** Helper method: return whether user wants the data left unnormalized */
  public boolean getNormalizeNo() {
    return cbNormalizeNo.isSelected();
  }

  /** Helper method: return the polynomial degrees entered */
  public double[] getPolyPars() {
    // Same parsing scheme as the other list getters. An empty field splits to [""], so count is 0
    // and the default degree {2} is returned; text "2, 3" gives {2.0, 3.0}.
    try {
      String[] args = polyParamField.getText().split("[, ]");
      // count number that aren't ""
      int count = 0;
      for(int i = 0; i < args.length; i++)
        if(!args[i].equals(""))
          count++;
      if(count == 0)
        return new double[]{2};
      int index = 0;
      double[] d = new double[count];
      for(int i = 0; i < args.length; i++) {
        if(!args[i].equals("")) {
          d[index++] = Double.parseDouble(args[i]);
        }
      }
      return d;
    } catch (NumberFormatException ex) {
      // The field is overwritten with a literal hint rather than the Messages constant used by the
      // other getters.
      polyParamField.setText("Use a comma-separated list");
      return new double[]{2};
    }
  }

  /** Helper method: return the RBF bandwidths entered */
  public double[] getRBFPars() {
    try {
      String[] args = rbfParamField.getText().split("[, ]");
      // count number that aren't ""
      int count = 0;
      for(int i = 0; i < args.length; i++)
        if(!args[i].equals(""))
          count++;
      int index = 0;
      // An empty or blank field gives the default bandwidth {2}.
      if(count == 0)
        return new double[]{2};
      double[] d = new double[count];
      for(int i = 0; i < args.length; i++)
        if(!args[i].equals(""))
          d[index++] = Double.parseDouble(args[i]);
      return d;
    } catch (NumberFormatException ex) {
      rbfParamField.setText(Messages.ERROR_COMMA_LIST);
      return new double[]{2};
    }
  }

  /** Helper method: return the lambdas entered */
  public double[] getLambdas() {
    try {
      String[] args = lambdaField.getText().split("[, ]");
      // count number that aren't ""
      int count = 0;
      for(int i = 0; i < args.length; i++)
        if(!args[i].equals(""))
          count++;
      int index = 0;
      // An empty field gives the default lambda {0.1}. Negative values are not rejected here; only
      // focusLost checks the sign.
      if(count == 0)
        return new double[]{0.1};
      double[] d = new double[count];
      for(int i = 0; i < args.length; i++)
        if(!args[i].equals(""))
          d[index++] = Double.parseDouble(args[i]);
      return d;
    } catch (NumberFormatException ex) {
      lambdaField.setText(Messages.ERROR_COMMA_LIST);
      return new double[]{0.1};
    }
  }

  /**
   * Responds to text field gaining focus.
   */
  public void focusGained(FocusEvent e) {
    // The cast holds because this listener is only added to the four text fields in this class.
    JTextField source = (JTextField) e.getSource();
    // Selecting the whole text lets a typed entry replace the old list in one step.
    source.setSelectionStart(0);
    source.setSelectionEnd(source.getText().length());
  }

  /**
   * Responds to text field losing focus.
   */
  public void focusLost(FocusEvent e) {
    JTextField source = (JTextField) e.getSource();
    try {
      // Every non-empty token is parsed just to validate it. A token that does not parse replaces
      // the text with the comma-list message, and a negative lambda replaces it with the
      // must-be-positive message; the loop keeps going after that replacement.
      String[] args = source.getText().split("[, ]");
      for(int i = 0; i < args.length; i++) {
        if(!args[i].equals("")) {
          double d = Double.parseDouble(args[i]);
          if(source == lambdaField && d < 0)
            source.setText(Messages.ERROR_MUST_BE_POSITIVE);
        }
      }
    } catch (NumberFormatException ex) {
      source.setText(Messages.ERROR_COMMA_LIST);
    }
  }

  /* Set the options shown in the panel. */
  public void setOptions(
      final boolean[] normalizes,
      final boolean[] kernels,
      final TreeSet polyParams,
      final TreeSet rbfParams,
      final TreeSet biases,
      final boolean[] priors,
      final TreeSet lambdas,
      final boolean[] updateRules) {
    // Both normalizes and updateRules must hold at least two entries, and kernels and priors may
    // be no longer than the five and three boxes. Setting a kernel box fires itemStateChanged,
    // which keeps the parameter fields shown in step.
    cbNormalizeYes.setSelected(normalizes[0]);
    cbNormalizeNo.setSelected(normalizes[1]);

    for(int i = 0; i < kernels.length; i++)
      cbKernels[i].setSelected(kernels[i]);

    // poly params
    String s = "";
    // Copying the TreeSet into a list gives index access in ascending order, so {3.0, 2.0} is
    // written as "2.0, 3.0".
    ArrayList pParams = new ArrayList();
    pParams.addAll(polyParams);

    for(int i = 0; i < polyParams.size(); i++) {
      s += pParams.get(i);
      if(i != pParams.size() - 1)
        s += ", ";
    }
    polyParamField.setText(s);

    s = "";
    ArrayList rParams = new ArrayList();
    rParams.addAll(rbfParams);

    for(int i = 0; i < rbfParams.size(); i++) {
      s += rParams.get(i);
      if(i != rParams.size() - 1)
        s += ", ";
    }
    rbfParamField.setText(s);

    // biases: must first check if zero is in any of the terms or not and activate the cb
    cbBiasNo.setSelected(biases.contains(new Double(0)));
    // The box is cleared first and rechecked only if a nonzero bias turns up, so a set holding
    // only 0 leaves it unchecked; its listener then hides biasField.
    cbBiasYes.setSelected(false);

    s = "";
    ArrayList b = new ArrayList();
    b.addAll(biases);
    for(int i = 0; i < biases.size(); i++) {
      // a zero bias is covered by the no-bias check box above
      if(((Double) b.get(i)).doubleValue() != 0) {
        cbBiasYes.setSelected(true);
        s += b.get(i);
        if(i != b.size() - 1)
          s += ", ";
      }
    }
    biasField.setText(s);

    // priors
    for(int i = 0; i < priors.length; i++)
      cbPriors[i].setSelected(priors[i]);

    // set proper text of lambdas
    s = "";
    // Lambdas are written in ascending order, separated by ", ", the same format the getters parse
    // back.
    ArrayList l = new ArrayList();
    l.addAll(lambdas);

    for(int i = 0; i < lambdas.size(); i++) {
      s += l.get(i);
      if(i != l.size() - 1)
        s += ", ";
    }

    lambdaField.setText(s);

    // algorithm, setting the check box values
    cbStep.setSelected(updateRules[0]);
    cbIter.setSelected(updateRules[1]);
  }
}
