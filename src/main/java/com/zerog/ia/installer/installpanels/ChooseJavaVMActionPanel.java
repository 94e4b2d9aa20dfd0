/*
 * Builds and runs the installer wizard panel where the user either keeps the first radio option or
 * picks a Java VM from a list. A background thread fills the list through VMSearch and a listener
 * that feeds addVMPath, and the "choose" button adds a single browsed file after validating it.
 * setupPanel builds the widgets, commitPanel refreshes the header and starts a search, and
 * onPanelShown locks navigation and seeds the selection. applySelectedVM then hands the choice to
 * the installer. The search thread and the UI share the searching flag, the list and the
 * navigation-lock state.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.ChooseJavaVMAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.BidiUtil;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.ia.installer.util.magicfolders.JavaHomeMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.SystemDriveRootMF;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.jvm.Validator;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;

import unnamed.AlertDialog;
import unnamed.FileOpenDialog;
import unnamed.InstallLog;
import unnamed.BidiManager;
import unnamed.ColorScheme;
import unnamed.ErrorDialog;
import unnamed.HeaderTextPanel;
import unnamed.FrameUtil;
import unnamed.PlatformFlags;
import unnamed.SizedButton;
import unnamed.TextLabel;
import unnamed.GuiEnvironment;
import unnamed.VMSearch;
import unnamed.FontSet;
import unnamed.ComponentFactory;
import unnamed.RadioButton;
import unnamed.ComponentListProvider;
import unnamed.ItemList;
import unnamed.RadioGroup;
import unnamed.VMSearchListener;
import unnamed.SearchLocationDialog;

/**
 * Acts as its own listener for both radios and both buttons, so every handler tells controls apart
 * by comparing the event source with the fields.
 */
public class ChooseJavaVMActionPanel extends ZGInstallPanelProxy
    implements ActionListener, ItemListener, ComponentListProvider {
  private RadioGroup buttonGroup;

  private HeaderTextPanel headerPanel;

  private RadioButton installRadio;

  private RadioButton selectRadio;

  private ItemList vmList;

  private SizedButton chooseButton;

  private SizedButton searchButton;

  private final Vector vmEntries = new Vector(10);

  /**
   * commitPanel sets this to true and onPanelShown resets it; performSearch locks navigation only
   * while it is false.
   */
  private boolean panelShown = false;

  /**
   * Written by the search thread and read on the UI thread to decide whether the search button
   * stops a search or starts a new one.
   */
  private boolean searching = false;

  private final String chooseLabel = IAResourceBundle.getValue(
      "ChooseJavaVMActionPanel.chooseStr");

  private final String searchLabel = IAResourceBundle.getValue(
      "ChooseJavaVMActionPanel.searchStr");

  private final String stopLabel = IAResourceBundle.getValue(
      "ChooseJavaVMActionPanel.stopStr");

  private final String searchingForVMsPrefix = IAResourceBundle.getValue(
      "ChooseJavaVMActionPanel.searchingForVMsStr");

  private final String stoppingLabel = IAResourceBundle.getValue(
      "ChooseJavaVMActionPanel.stoppingSearch");

  private final String doneLabel = IAResourceBundle.getValue("StepMaster.doneStr");

  /**
   * Kept between browse calls.
   */
  private String selectedVMPath;

  private int selectedIndex = 0;

  private boolean vmSearchDone = false;

  private TextLabel blankLabel;

  private TextLabel searchStatusLabel;

  private ChooseJavaVMAction vmAction;

  private static JavaHomeMF javaHomeFolder = (JavaHomeMF) MagicFolder.get(996);

  private BidiUtil bidi = BidiManager.getBidiUtil();

  /**
   * Enabled state of the wizard's Previous button, captured when navigation is locked so that
   * unlocking can restore it rather than force it on.
   */
  private boolean savedPreviousEnabled = true;

  /**
   * The cast means the action passed in must be a ChooseJavaVMAction, or construction fails with
   * ClassCastException.
   */
  public ChooseJavaVMActionPanel(InstallPanelAction action) {
    super(action);
    this.vmAction = (ChooseJavaVMAction) action;
  }

  /**
   * In silent or console mode no widgets are built, so every component field stays null.
   */
  public void setupPanel() {
    if (PlatformFlags.silentMode || PlatformFlags.consoleMode) {
      return;
    }
    this.createComponents();
    this.layoutComponents();
    this.addListeners();
    this.panelBuilt = true;
  }

  /**
   * Each commit starts a fresh search through refreshVMList, and panelShown is set only after the
   * search thread has been started.
   */
  public boolean commitPanel(CustomCodePanelProxy proxy) {
    if (PlatformFlags.silentMode || PlatformFlags.consoleMode) {
      return false;
    }
    if (!this.panelBuilt) {
      this.initPanel();
    }
    this.headerPanel.setHeaderText(this.bidi.formatText(this.vmAction.getHeader()));
    this.refreshVMList();
    this.panelShown = true;
    return true;
  }

  /**
   * The two radios share one group, and the install radio starts selected. Labels come from
   * resource strings whose mnemonic is split out by MnemonicString before bidi formatting.
   */
  private void createComponents() {
    String[] buttonLabels = {
        this.searchLabel,
        this.chooseLabel
    };
    this.buttonGroup = ComponentFactory.createButtonGroup();
    MnemonicString installString = new MnemonicString(IAResourceBundle.getValue(
        "ChooseJavaVMActionPanel.installCb"));
    this.installRadio = ComponentFactory.createRadioButton(this.bidi.formatText(installString.toString()));
    this.installRadio.setMnemonic(installString.getMnemonicChar());
    MnemonicString selectString = new MnemonicString(IAResourceBundle.getValue(
        "ChooseJavaVMActionPanel.selectCb"));
    this.selectRadio = ComponentFactory.createRadioButton(this.bidi.formatText(selectString.toString()));
    this.selectRadio.setMnemonic(selectString.getMnemonicChar());
    this.bidi.applyComponentOrientation(this.installRadio);
    this.bidi.applyComponentOrientation(this.selectRadio);
    this.installRadio.setFont(FontSet.controlFont);
    this.selectRadio.setFont(FontSet.controlFont);
    this.buttonGroup.addRadioButton(this.installRadio);
    this.buttonGroup.addRadioButton(this.selectRadio);
    this.installRadio.setSelected(true);
    this.selectRadio.setSelected(false);
    this.headerPanel = new HeaderTextPanel(this.bidi.formatText(this.vmAction.getHeader()),
        this.bidi.getHorizontalAlignment(Label.LEFT));
    this.vmList = ComponentFactory.createList();
    MnemonicString chooseString = new MnemonicString(this.chooseLabel);
    MnemonicString searchString = new MnemonicString(this.searchLabel);
    this.chooseButton = ComponentFactory.createButton(this.bidi.formatText(chooseString.toString()),
        buttonLabels);
    this.searchButton = ComponentFactory.createButton(this.bidi.formatText(searchString.toString()),
        buttonLabels);
    this.chooseButton.setMnemonic(chooseString.getMnemonicChar());
    this.searchButton.setMnemonic(searchString.getMnemonicChar());
    this.blankLabel = ComponentFactory.createLabel(" ");
    this.searchStatusLabel = ComponentFactory.createLabel(" ");
    this.searchStatusLabel.attachTo(this.vmList);
    this.headerPanel.setFont(FontSet.headerFont);
    this.blankLabel.setFont(FontSet.smallFont);
    this.searchStatusLabel.setFont(FontSet.smallFont);
    this.vmList.setBackground(ColorScheme.getListBackground());
    this.vmList.setForeground(ColorScheme.getListForeground());
    this.bidi.applyComponentOrientation(this.vmList);
  }

  /**
   * Grid rows run from the header (0) through the radios (1–2, added only when the user has a VM
   * choice), the list (3) and the status label (4), to the buttons (5). In right-to-left layouts
   * the two buttons swap columns 1 and 2 and their anchors, mirroring their order.
   */
  private void layoutComponents() {
    this.contentPanel.addConstrained(this.headerPanel, 0, 0, GridBagConstraints.REMAINDER, 1,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
    if (this.vmAction.getUserHasVMChoice()) {
      if (this.bidi.getComponentOrientation().isLeftToRight()) {
        this.contentPanel.addConstrained(this.installRadio, 0, 1, GridBagConstraints.REMAINDER, 1,
            GridBagConstraints.NONE, new Insets(2, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        this.contentPanel.addConstrained(this.selectRadio, 0, 2, GridBagConstraints.REMAINDER, 1,
            GridBagConstraints.NONE, new Insets(3, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      } else {
        this.contentPanel.addConstrained(this.installRadio, 0, 1, GridBagConstraints.REMAINDER, 1,
            GridBagConstraints.NONE, new Insets(2, 10, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
        this.contentPanel.addConstrained(this.selectRadio, 0, 2, GridBagConstraints.REMAINDER, 1,
            GridBagConstraints.NONE, new Insets(3, 10, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
      }
    }
    this.contentPanel.addConstrained(this.vmList, 0, 3, GridBagConstraints.REMAINDER, 1,
        GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    this.contentPanel.addConstrained(this.searchStatusLabel, 1, 4, GridBagConstraints.REMAINDER, 1,
        GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), GridBagConstraints.WEST, 1.0, 0.0);
    if (this.vmAction.getAllowSearchInOtherLocations()) {
      if (this.bidi.getComponentOrientation().isLeftToRight()) {
        this.contentPanel.addConstrained(this.searchButton, 1, 5, 1, 1,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      } else {
        this.contentPanel.addConstrained(this.searchButton, 2, 5, 1, 1,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
      }
    }
    if (this.vmAction.getAllowChooseSpecificExe()) {
      if (this.bidi.getComponentOrientation().isLeftToRight()) {
        this.contentPanel.addConstrained(this.chooseButton, 2, 5, 1, 1,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.EAST, 0.0, 0.0);
      } else {
        this.contentPanel.addConstrained(this.chooseButton, 1, 5, 1, 1,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      }
    }
  }

  private void addListeners() {
    this.installRadio.addItemListener(this);
    this.selectRadio.addItemListener(this);
    this.searchButton.addActionListener(this);
    this.chooseButton.addActionListener(this);
  }

  /**
   * Besides enabling the list, this sets the select radio to match, so it doubles as the way code
   * switches between the two options.
   */
  private void setVMListEnabled(boolean enabled) {
    this.selectRadio.setSelected(enabled);
    this.vmList.setEnabled(enabled);
    this.vmList.setBackground(enabled ? ColorScheme.getListBackground() : ColorScheme.getDisabledBackground());
  }

  /**
   * Falls back to FileOpenDialog when Swing is off, console mode is on, the toolkit type is not 2
   * or JFileChooser cannot be loaded. Both dialogs start at the system drive root.
   */
  public void browseForVM() {
    SystemDriveRootMF driveRoot = (SystemDriveRootMF) MagicFolder.get(157);
    boolean useSwingChooser = GuiEnvironment.getToolkitType() == 2;
    try {
      Class.forName("javax.swing.JFileChooser");
    } catch (ClassNotFoundException notFound) {
      useSwingChooser = false;
    }
    if ((!PlatformFlags.swingEnabled || PlatformFlags.consoleMode) || (!useSwingChooser)) {
      FileOpenDialog fileDialog = new FileOpenDialog(FrameUtil.getParentFrame(this.contentPanel),
          IAResourceBundle.getValue("ChooseJavaVMActionPanel.fileDialog.open"),
          0);
      fileDialog.setDirectory(driveRoot.getPath());
      fileDialog.setVisible(true);
      // In the dialog branch a cancel, or a file that does not exist, ends the method with no
      // change.
      if ((fileDialog.getFile() != null)
          && (new File(fileDialog.getDirectory(), fileDialog.getFile()).exists())) {
        this.selectedVMPath = fileDialog.getDirectory() + fileDialog.getFile();
      } else {
        return;
      }
    } else {
      JFileChooser chooser = new JFileChooser();
      chooser.setCurrentDirectory(new File(driveRoot.getPath()));
      int result = chooser.showOpenDialog(null);
      // Any result other than approval, such as a cancel, ends the method with no change.
      if (result == JFileChooser.APPROVE_OPTION) {
        this.selectedVMPath = chooser.getSelectedFile().getAbsolutePath();
      } else {
        return;
      }
    }
    // Only a non-empty path that fails isValidVM shows the error. A null or empty path goes to the
    // else branch, where addVMPath rejects it but the list is still enabled.
    if ((this.selectedVMPath != null)
        && (!this.selectedVMPath.equals("")) && (!this.isValidVM(this.selectedVMPath))) {
      new ErrorDialog(FrameUtil.getParentFrame(this.contentPanel),
          IAResourceBundle.getValue("ChooseJavaVMActionPanel.badVMDialog.title"),
          IAResourceBundle.getValue("ChooseJavaVMActionPanel.badVMDialog.label"),
          IAResourceBundle.getValue("ChooseJavaVMActionPanel.badVMDialog.narrative")).show();
    } else {
      this.selectedVMPath = BidiManager.getBidiUtil().normalizeExpression(this.selectedVMPath);
      boolean added = this.addVMPath(this.selectedVMPath, true);
      if (added) {
        // A new entry is appended, so it sits at the last index: with three entries after the add,
        // index 2 is selected. A duplicate was already selected inside addVMPath.
        this.selectedIndex = this.vmList.getEntryCount() - 1;
        this.vmList.selectEntry(this.selectedIndex);
      }
      this.setVMListEnabled(true);
      this.selectRadio.setSelected(true);
    }
  }

  /**
   * Validator runs only when VMSearch.isVMPath accepts the path, because && short-circuits.
   */
  private boolean isValidVM(String path) {
    return VMSearch.isVMPath(path,
        this.vmAction.getSearchCriteria()) && (new Validator().validateVM(path,
        this.vmAction.getValidationCriteria()));
  }

  /**
   * Synchronized because the search thread calls this through the listener while the UI thread may
   * call it from browseForVM. Duplicates are matched case-insensitively against the stored
   * entries' text, so "C:\Java\bin\java.exe" and "c:\java\BIN\java.exe" count as one. Returns true
   * only when an entry was added.
   */
  public synchronized boolean addVMPath(String path, boolean select) {
    if ((path == null) || (path.trim().equals(""))) {
      return false;
    }
    Object[] entries = this.vmList.getEntries();
    for (int index = 0; index < entries.length; index++) {
      if (path.equalsIgnoreCase(entries[index].toString())) {
        if (select) {
          this.vmList.selectEntry(index);
        }
        this.vmList.repaint();
        return false;
      }
    }
    this.vmList.addEntry(BidiManager.getBidiUtil().normalizeExpression(path));
    this.vmList.repaint();
    return true;
  }

  private void showNoVMDialog() {
    AlertDialog.create(FrameUtil.getParentFrame(this.contentPanel),
        IAResourceBundle.getValue("ChooseJavaVMActionPanel.noVMDialog.title"),
        IAResourceBundle.getValue("ChooseJavaVMActionPanel.noVMDialog.label"),
        IAResourceBundle.getValue("ChooseJavaVMActionPanel.noVMDialog.narrative")).setVisible(true);
  }

  /**
   * A null list means the widgets were never built, so no search is started.
   */
  private void refreshVMList() {
    if (this.vmList == null) {
      return;
    }
    this.startSearch();
  }

  /**
   * Returns false only when the select option is chosen and the list is empty, after showing the
   * no-VM alert. If nothing is highlighted, the first entry is used. An exception from the
   * installer is printed, and the method still returns true. Choosing the other option passes null
   * to clear any user choice.
   */
  public boolean applySelectedVM() {
    if (this.selectRadio.isSelected()) {
      if ((this.vmList.getSelectedIndex() == -1) && (this.vmList.getEntryCount() > 0)) {
        this.vmList.selectEntry(0);
      } else if (this.vmList.getEntryCount() == 0) {
        this.showNoVMDialog();
        return false;
      }
      Object selected = this.vmList.getSelectedEntry();
      String vmPath = selected != null ? selected.toString() : "";
      try {
        this.panelAction.getInstaller().setVMSelectedByUser(vmPath);
      } catch (Exception exception) {
        System.err.println(exception);
      }
    } else {
      this.panelAction.getInstaller().setVMSelectedByUser(null);
    }
    return true;
  }

  /**
   * The search button toggles on the searching flag: it stops a running search, and otherwise
   * prompts for a folder. A cancelled or blank prompt starts nothing.
   */
  public void actionPerformed(ActionEvent event) {
    Component source = (Component) event.getSource();
    if (source == this.chooseButton) {
      this.browseForVM();
    } else if ((source == this.searchButton) && (this.searching)) {
      this.stopSearch();
    } else if ((source == this.searchButton) && (!this.searching)) {
      String searchPath = this.promptForVMPath();
      if (searchPath != null) {
        this.runSearchThread(searchPath);
      }
    }
  }

  /**
   * The button stays disabled until the search thread finishes and re-enables it, which stops
   * repeated stop requests.
   */
  private void stopSearch() {
    this.searchButton.setEnabled(false);
    this.searchStatusLabel.setText(this.stoppingLabel);
    VMSearch.stopSearch();
  }

  private void startSearch() {
    this.runSearchThread(null);
  }

  /**
   * The button is disabled before the thread starts so that a second click cannot launch another
   * search before searching becomes true. A null searchPath makes performSearch run the action's
   * default search. After the search the thread restores the button label, clears the flag,
   * unlocks navigation, blanks the status and enables the list only if it has entries.
   */
  private void runSearchThread(final String searchPath) {
    this.searchButton.setEnabled(false);
    Thread searchThread = new Thread() {
          public void run() {
            searching = true;
            MnemonicString stopString = new MnemonicString(stopLabel);
            searchButton.setLabel(bidi.formatText(
                stopString.toString()));
            if (stopString.isMnemonicSpecified()) {
              searchButton.setMnemonic(stopString.getMnemonicChar());
            }
            searchButton.setEnabled(true);
            performSearch(searchPath);
            MnemonicString searchString = new MnemonicString(searchLabel);
            searchButton.setLabel(bidi.formatText(
                searchString.toString()));
            if (searchString.isMnemonicSpecified()) {
              searchButton.setMnemonic(searchString.getMnemonicChar());
            }
            searching = false;
            searchButton.setEnabled(true);
            setNavigationEnabled(true);
            searchStatusLabel.setText(" ");
            setVMListEnabled(vmList.getEntryCount() > 0);
          }
        };
    // Runs one step below the caller's priority, for example 5 becomes 4. The check for
    // Thread.MIN_PRIORITY avoids setPriority(0), which throws IllegalArgumentException.
    int priority = Thread.currentThread().getPriority();
    if (priority != Thread.MIN_PRIORITY) {
      searchThread.setPriority(priority - 1);
    }
    searchThread.start();
  }

  /**
   * The list's enabled state follows the select radio whichever radio fired.
   */
  public void itemStateChanged(ItemEvent event) {
    Component source = (Component) event.getSource();
    if ((source == this.installRadio) || (source == this.selectRadio)) {
      this.setVMListEnabled(this.selectRadio.isSelected());
    }
  }

  /**
   * Navigation is actually locked only if a search is already running, because
   * setNavigationEnabled(false) checks the searching flag.
   */
  public void onPanelShown() {
    this.panelShown = false;
    this.setNavigationEnabled(false);
    this.initializeSelection();
  }

  /**
   * A VM already chosen replaces the list with that single entry, and later search hits are
   * appended after it. Without a user choice the select option is forced and the list emptied.
   * Otherwise the first option is selected and the list disabled.
   */
  private void initializeSelection() {
    String selectedVM = this.panelAction.getInstaller().getVMSelectedByInstallerOrUser();
    if ((selectedVM != null)) {
      this.selectRadio.setSelected(true);
      this.vmList.clearEntries();
      this.vmList.addSelectedEntry(selectedVM);
      this.setVMListEnabled(
          (this.searching) || (this.vmList.getEntryCount() > 0));
    } else if (!this.vmAction.getUserHasVMChoice()) {
      this.selectRadio.setSelected(true);
      this.vmList.clearEntries();
      this.setVMListEnabled(
          (this.searching) || (this.vmList.getEntryCount() > 0));
    } else {
      this.installRadio.setSelected(true);
      this.setVMListEnabled(false);
    }
  }

  // Locks the wizard navigation while a search runs and restores it afterwards.
  private synchronized void setNavigationEnabled(boolean enabled) {
    // Locks only while searching and while the choose button is still enabled, so a second lock
    // call does not overwrite the saved Previous state with false.
    if (!enabled) {
      if ((this.searching) && (this.chooseButton.isEnabled())) {
        this.savedPreviousEnabled = AAMgr.getInstance().getAAFrame().getNavigationBar().getPreviousButton().isEnabled();
        AAMgr.getInstance().getAAFrame().getNavigationBar().getPreviousButton().setEnabled(false);
        AAMgr.getInstance().getAAFrame().getNavigationBar().getNextButton().setEnabled(false);
        this.chooseButton.setEnabled(false);
      }
    } else if (!this.chooseButton.isEnabled()) {
      // Only a lock is undone: Previous returns to its saved state, while Next and the choose
      // button are re-enabled.
      AAMgr.getInstance().getAAFrame().getNavigationBar().getPreviousButton().setEnabled(this.savedPreviousEnabled);
      AAMgr.getInstance().getAAFrame().getNavigationBar().getNextButton().setEnabled(true);
      this.chooseButton.setEnabled(true);
    }
  }

  /**
   * Runs on the search thread. The listener is registered only for this call and reports each
   * location and hit. Predefined VMs are added first, without changing the selection.
   */
  private void performSearch(String searchPath) {
    Date startTime = new Date();
    if (!this.panelShown) {
      this.setNavigationEnabled(false);
    }
    VMSearchListener searchListener = new VMSearchListener() {
          public void searchingLocation(String location) {
            showSearchStatus(location);
          }

          public void vmFound(String vmPath) {
            addVMPath(vmPath, false);
          }
        };
    VMSearch.getInstance().addSearchListener(searchListener);
    Vector knownVMs = this.vmAction.getPredefinedVMs();
    if (knownVMs != null) {
      Enumeration vmPaths = knownVMs.elements();
      while (vmPaths.hasMoreElements()) {
        this.addVMPath((String) vmPaths.nextElement(), false);
      }
    }
    // If a search is already in progress, its current location is shown right away instead of
    // waiting for the next callback.
    if (VMSearch.isSearching()) {
      this.showSearchStatus(VMSearch.getInstance().getCurrentLocation());
    }
    if (searchPath != null) {
      this.vmAction.searchForVMsIn(searchPath);
    } else {
      this.vmAction.searchForVMs();
    }
    VMSearch.getInstance().removeSearchListener(searchListener);
    Date endTime = new Date();
    // Whole seconds, truncated: 2500 ms logs as 2.
    long seconds = (endTime.getTime() - startTime.getTime()) / 1000L;
    InstallLog.log("Searching for VMs took " + seconds + " seconds in the Choose Java VM Panel");
  }

  /**
   * Returns null for a cancelled or blank entry. Otherwise the input is returned untrimmed, and
   * the wizard frame is brought back in front after the dialog closes.
   */
  private String promptForVMPath() {
    String searchPath = null;
    Frame frame = FrameUtil.getParentFrame(this.contentPanel);
    String input = new SearchLocationDialog(frame).showAndGetPath();
    if ((input != null) && (!input.trim().equals(""))) {
      searchPath = input;
    }
    if (frame != null) {
      frame.toFront();
    }
    return searchPath;
  }

  private void showSearchStatus(String location) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.searchingForVMsPrefix);
    buffer.append(location);
    int maxLength = 45;
    String status = buffer.toString();
    // Long status text is shortened by cutting out its middle.
    if (status.length() > maxLength) {
      int length = status.length();
      // Cuts about (length - 45) / 2 characters each side of the middle. For length 60, halfCut is
      // 7, which keeps characters 0–22 and 37–59 for 23 + 3 + 23 = 49 characters, so the result
      // can exceed 45.
      int halfCut = (length - maxLength) / 2;
      status = status.substring(0, length / 2 - halfCut) + "..." + status.substring(length / 2 + halfCut);
    }
    this.searchStatusLabel.setText(status);
  }

  public String getTitleProxy() {
    return this.vmAction.getTitle();
  }

  /**
   * Adds only the two buttons and two radios, whether or not layout placed them on screen.
   */
  public void collectComponents(List components) {
    components.add(this.chooseButton);
    components.add(this.searchButton);
    components.add(this.installRadio);
    components.add(this.selectRadio);
  }
}
